/*
 * Prints the launcher screen as text: the activity's class name, then every visible TextView found
 * depth first from the decor view down.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Example, outside the default test run: starts the launcher activity that the manifest names, in
 * Robolectric, and prints what its screen shows. mvn test -Dtest=StartApp
 */
@RunWith(AppTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity activity = Screens.launch();
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// An invisible or gone view hides its whole subtree, so its children are skipped too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and EditTexts are TextViews too, so their labels and contents are printed.
		if (view instanceof TextView) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
