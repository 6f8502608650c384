/*
 * Attaches the two shared menu listeners to whatever activity is passed in. It keeps no state, so
 * each screen calls register once, after its layout is set.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Wires the upper menu that each screen includes: fbutton1 opens the about page and fbutton2 the
 * school's Facebook page.
 */
class UpperMenuButtonsRegistrar {

	/**
	 * The activity's layout must contain fbutton1 and fbutton2; otherwise findViewById returns
	 * null and the call throws.
	 */
	static void register(final Activity activity) {
		activity.findViewById(R.id.fbutton1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, AboutActivity.class));
			}
		});
		activity.findViewById(R.id.fbutton2).setOnClickListener(new FaceBookButtonClickListener(activity));
	}
}
