/*
 * Tests the GCMAccount screen's four account buttons and the Messages screen they open. That
 * screen lists messages kept in the StudentDB database and adds new ones that arrive by broadcast.
 */
package com.telrario.com.alettifagapp;

import static com.telrario.com.alettifagapp.Screens.app;
import static com.telrario.com.alettifagapp.Screens.click;
import static com.telrario.com.alettifagapp.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The messages account and the Messages screen. */
@RunWith(AppTestRunner.class)
public class MessagesTest {

	/**
	 * Adds one row to the student table of StudentDB, creating the table if needed. The ? binding
	 * stores the text exactly as given, quotes included.
	 */
	private static void store(String message) {
		SQLiteDatabase db = app().openOrCreateDatabase("StudentDB", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS student(name VARCHAR);");
		db.execSQL("INSERT INTO student VALUES (?)", new Object[] {message});
		db.close();
	}

	private static Activity messages() {
		// Goes from the launcher to the messages account, then opens Messages through the first
		// account button.
		return click(click(launch(), R.id.messages), R.id.r1_button1);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void accountButtonsOpenMessagesWithNameAndEmail() {
		Activity account = click(launch(), R.id.messages);
		// buttons and names are parallel arrays: button i must send the name names[i] and the
		// email names[i]@school.example.
		int[] buttons = {R.id.r1_button1, R.id.r1_button2, R.id.r1_button3, R.id.r1_button4};
		String[] names = {"student", "teacher", "parent", "noname"};
		for (int i = 0; i < buttons.length; i++) {
			Intent intent = click(account, buttons[i]).getIntent();
			assertEquals(names[i], intent.getStringExtra("name"));
			assertEquals(names[i] + "@school.example", intent.getStringExtra("email"));
		}
	}

	@Test
	public void showsStoredAndNewMessages() {
		store("Exam on Sunday");
		Activity messages = messages();
		// Each stored message is shown followed by a newline.
		assertEquals("Exam on Sunday\n", text(messages, R.id.preMessage));

		messages.sendBroadcast(new Intent("com.telrario.com.alettifagapp.DISPLAY_MESSAGE")
				.setPackage(messages.getPackageName()).putExtra("message", "Trip on Monday"));
		shadowOf(Looper.getMainLooper()).idle();
		// A new message goes to lblMessage, not preMessage, and also raises a toast.
		assertEquals("Trip on Monday\n", text(messages, R.id.lblMessage));
		assertEquals("رسالة جديدة: Trip on Monday", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noStoredMessagesShowsToast() {
		messages();
		// With no stored rows, the screen shows only a toast.
		assertEquals("No messages found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineShowsAlertAndLoadsNothing() {
		store("Exam on Sunday");
		Screens.offline();
		Activity messages = messages();
		// Offline, the screen shows an alert and leaves preMessage empty, even though a row is
		// stored.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("", text(messages, R.id.preMessage));
	}
}
