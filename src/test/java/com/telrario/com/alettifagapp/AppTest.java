/*
 * Robolectric tests that start the app from its manifest launcher and move through it with the
 * Screens helpers, where each click returns the activity it started. They check the launcher's two
 * targets, the two upper menu buttons, the logout button's visibility and effect, and which URLs
 * MyAppWebViewClient keeps inside the WebView.
 */
package com.telrario.com.alettifagapp;

import static com.telrario.com.alettifagapp.Screens.click;
import static com.telrario.com.alettifagapp.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The launcher screen, the upper menu and the top bar. */
@RunWith(AppTestRunner.class)
public class AppTest {

	@Test
	public void launcherOpensLoginAndMessagesAccount() {
		Activity home = launch();
		assertTrue(home instanceof Home_activity);
		assertTrue(click(home, R.id.login) instanceof LoginArea);
		assertTrue(click(home, R.id.messages) instanceof GCMAccount);
	}

	/**
	 * With no Facebook app installed, fbutton2 sends a plain https view intent with no package, so
	 * any browser can handle it.
	 */
	@Test
	public void upperMenuOpensAboutAndFacebookInBrowserOrApp() {
		Activity home = launch();
		assertTrue(click(home, R.id.fbutton1) instanceof AboutActivity);

		home.findViewById(R.id.fbutton2).performClick();
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertNull(browser.getPackage());
		assertTrue(browser.getDataString().startsWith("https://www.facebook.com/"));

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		facebook.applicationInfo = new ApplicationInfo();
		facebook.applicationInfo.packageName = facebook.packageName;
		facebook.applicationInfo.enabled = true;
		shadowOf(home.getPackageManager()).installPackage(facebook);
		home.findViewById(R.id.fbutton2).performClick();
		Intent app = shadowOf(home).getNextStartedActivity();
		assertEquals("com.facebook.katana", app.getPackage());
		assertTrue(app.getDataString().startsWith("fb://"));
	}

	@Test
	public void topBarLogoutShowsOnlyForAUserAndClearsIt() {
		Activity home = launch();
		// About is used here as one screen that carries the top bar. With no stored username its
		// logout button must be GONE.
		Activity about = click(home, R.id.fbutton1);
		assertEquals(View.GONE, about.findViewById(R.id.logout).getVisibility());

		SharedPreferences userDetails = home.getSharedPreferences("userdetails", Activity.MODE_PRIVATE);
		// commit() writes synchronously, so the next screen's onCreate already sees the username.
		userDetails.edit().putString("username", "sara").putString("uid", "15").commit();
		Login.setUid(15);
		Login.setLoggedin(true);
		about = click(home, R.id.fbutton1);
		assertEquals(View.VISIBLE, about.findViewById(R.id.logout).getVisibility());
		assertTrue(click(about, R.id.fbutton3) instanceof Home_activity);
		// Logout must open LoginArea, leave userdetails empty, set uid to 0 and mark the user as
		// logged out.
		assertTrue(click(about, R.id.logout) instanceof LoginArea);
		assertTrue(userDetails.getAll().isEmpty());
		assertEquals(0, Login.getUid());
		assertFalse(Login.isLoggedin());
	}

	@Test
	public void webViewClientKeepsOnlyItsOwnSiteInside() {
		WebView view = new WebView(launch());
		MyAppWebViewClient client = new MyAppWebViewClient();
		// false means the WebView loads the URL itself and true means it does not. A host that
		// only ends with the same letters as the site is not treated as the site.
		assertFalse(client.shouldOverrideUrlLoading(view, "https://www.html5rocks.com/en/"));
		assertTrue(client.shouldOverrideUrlLoading(view, "https://evilhtml5rocks.com/"));
	}
}
