/*
 * Shared by all the test classes. The static block runs once per JVM, when a helper is first used,
 * and every activity is started through start(), which routes its AsyncTasks into TASKS. click and
 * opened follow the intent an activity has just sent, so a flow chains as click(click(launch(),
 * a), b).
 */
package com.telrario.com.alettifagapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import java.io.IOException;
import java.net.BindException;
import java.security.GeneralSecurityException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: starts the school stand-in once, starts the app from its launcher and follows the
 * screens it opens. AsyncTasks wait in TASKS until runTasks().
 */
class Screens {
	/**
	 * Shared by every test in the JVM. A task queued here does nothing until runTasks() runs it.
	 */
	static final PausedExecutorService TASKS = new PausedExecutorService();

	static {
		try {
			school.SchoolServer.start("stubs/school.data");
		} catch (BindException e) {
			// a stand-in started earlier in this JVM already serves
		} catch (IOException | GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The activity that the manifest names as the launcher, started. */
	static Activity launch() {
		return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	static Activity start(Intent intent) {
		// Set again before each activity is built, so any AsyncTask started in its onCreate waits
		// in TASKS instead of running.
		ShadowPausedAsyncTask.overrideExecutor(TASKS);
		try {
			// The intent must name a component, and that class must be an Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() runs create, start, post-create, resume and visible, so the screen is ready
			// for clicks.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks the view and starts the screen that the click opened. */
	static Activity click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return opened(activity);
	}

	static Activity opened(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each call follows the next
		// screen that was started.
		return start(shadowOf(activity).getNextStartedActivity());
	}

	static void runTasks() {
		// Background work runs first. Idling the main looper then delivers the onPostExecute calls
		// that work posted.
		TASKS.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void offline() {
		// With no active network info, Utils.isNetworkAvailable reports offline.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Types the name and password into the login screen and presses sign-in. */
	static void signIn(Activity loginArea, String name, String password) {
		((EditText) loginArea.findViewById(R.id.userNameTextField)).setText(name);
		((EditText) loginArea.findViewById(R.id.passwordTextField)).setText(password);
		loginArea.findViewById(R.id.signinButton).performClick();
		runTasks();
	}

	/** Logs in from the app's start and returns the screen that the login opened. */
	static Activity login(String name, String password) {
		Activity loginArea = click(launch(), R.id.login);
		signIn(loginArea, name, password);
		// signIn has already run the login request, so the next started activity is the screen for
		// the account's role.
		return opened(loginArea);
	}
}
