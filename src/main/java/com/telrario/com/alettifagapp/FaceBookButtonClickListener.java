/*
 * Opens a fixed Facebook page when the view is clicked, trying the installed Facebook app first
 * and falling back to the browser. onClick calls openApp, and when that throws because the app
 * package is absent, the catch passes the plain web address to openBrowser.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

class FaceBookButtonClickListener implements
		android.view.View.OnClickListener {

	private final Activity context;

	public FaceBookButtonClickListener(Activity c) {
		context = c;
	}

	@Override
	public void onClick(View v) {
		try {
			openApp("fb://facewebmodal/f?href=" + "https://www.facebook.com/pages/Sample-School/100000000000000", "com.facebook.katana");
		} catch (PackageManager.NameNotFoundException e) {
			openBrowser("https://www.facebook.com/pages/Sample-School/100000000000000");
			e.printStackTrace();
		}

	}

	private void openApp(String uri, String appPackage)
			throws PackageManager.NameNotFoundException {
		Uri pageUri = Uri.parse(uri);
		Intent facebookIntent = new Intent(Intent.ACTION_VIEW, pageUri);
		facebookIntent.setPackage(appPackage);

		// getApplicationInfo throws NameNotFoundException when the package is not installed, which
		// is what sends onClick to the browser. An installed but disabled app opens nothing at
		// all.
		if (context
				.getApplicationContext()
				.getPackageManager()
				.getApplicationInfo(appPackage, 0)
				.enabled) {
			context.startActivity(facebookIntent);
		}
	}

	private void openBrowser(String uri){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		context.startActivity(browserIntent);
	}
}
