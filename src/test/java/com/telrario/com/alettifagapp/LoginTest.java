/*
 * Drives LoginArea through real sign-ins, answered by the server that Screens starts, and checks
 * where each role lands and what state the login leaves behind. Login requests run only when
 * Screens.runTasks() flushes the paused executor, which signIn does after each attempt.
 */
package com.telrario.com.alettifagapp;

import static com.telrario.com.alettifagapp.Screens.click;
import static com.telrario.com.alettifagapp.Screens.launch;
import static com.telrario.com.alettifagapp.Screens.login;
import static com.telrario.com.alettifagapp.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Logging in through LoginArea against the school stand-in, and its message receiver. */
@RunWith(AppTestRunner.class)
public class LoginTest {

	@Test
	public void eachRoleReachesItsScreen() {
		// A student login stores the answer's username, uid, class and full name in userdetails
		// and sets the static Login sector and student id.
		Activity student = login("sara", "sara123");
		assertTrue(student instanceof AccountLinks);
		SharedPreferences userDetails = student.getSharedPreferences("userdetails", Activity.MODE_PRIVATE);
		assertEquals("sara", userDetails.getString("username", ""));
		assertEquals("15", userDetails.getString("uid", ""));
		assertEquals("7", userDetails.getString("Class", ""));
		assertEquals("Sara Khalil", userDetails.getString("FullName", ""));
		assertTrue(Login.isLoggedin());
		assertEquals(2, Login.getStudentSector());
		assertEquals(301, Login.getstudentid());

		// A parent login forwards the raw answer as the tooost extra, which AccountLinksParent
		// parses into its child list.
		Activity parent = login("ahmad", "ahmad123");
		assertTrue(parent instanceof AccountLinksParent);
		assertTrue(parent.getIntent().getStringExtra("tooost").contains("<child><name>Lina</name>"));

		// The password's spaces and ampersand reach LoginTeacher unchanged; encoding happens only
		// when that screen posts the form.
		Activity teacher = login("mona", "mona & co");
		assertTrue(teacher instanceof LoginTeacher);
		assertEquals("mona", teacher.getIntent().getStringExtra("username"));
		assertEquals("mona & co", teacher.getIntent().getStringExtra("password"));
	}

	@Test
	public void wrongPasswordClearsBothFields() {
		Activity loginArea = click(launch(), R.id.login);
		signIn(loginArea, "sara", "wrong");
		assertEquals("", ((EditText) loginArea.findViewById(R.id.userNameTextField)).getText().toString());
		assertEquals("", ((EditText) loginArea.findViewById(R.id.passwordTextField)).getText().toString());
		assertEquals("UserName or Password Wrong", ShadowToast.getTextOfLatestToast());
		// null means no screen was started after the failed attempt.
		assertNull(shadowOf(loginArea).getNextStartedActivity());
	}

	@Test
	public void noNetworkPostsNothing() {
		Activity loginArea = click(launch(), R.id.login);
		// offline() is called after LoginArea has started, so only the sign-in click sees the
		// missing network.
		Screens.offline();
		((EditText) loginArea.findViewById(R.id.userNameTextField)).setText("sara");
		loginArea.findViewById(R.id.signinButton).performClick();
		// An empty queue shows that the click checked the network before starting any request.
		assertFalse(Screens.TASKS.hasQueuedTasks());
		assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newMessageShowsToastOnLoginScreen() {
		Activity loginArea = click(launch(), R.id.login);
		// setPackage keeps the broadcast inside the app. Idling the main looper then lets the
		// receiver run, and it shows the message after a fixed Arabic prefix.
		loginArea.sendBroadcast(new Intent("com.telrario.com.alettifagapp.DISPLAY_MESSAGE")
				.setPackage(loginArea.getPackageName()).putExtra("message", "Exam moved"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("رسالة جديدة: Exam moved", ShadowToast.getTextOfLatestToast());
	}
}
