/*
 * Sets up the same top bar and upper menu as the other signed-in screens. It then posts the name
 * and password from the intent extras as a login form into an embedded WebView, so the rest of the
 * teacher area runs as the site's own pages inside that view.
 */
package com.telrario.com.alettifagapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

/**
 * The teacher area: the WebView signs in on the school's site with the "username" and "password"
 * extras.
 */
public class LoginTeacher extends Activity {
	private WebView webView;
	private SharedPreferences userDetails;
	private SharedPreferences.Editor edit;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		Button loggingout=(Button) findViewById(R.id.logout);
		userDetails = getSharedPreferences("userdetails",MODE_PRIVATE);
		edit = userDetails.edit();
		String regStatus =userDetails.getString("username", "");
		// The literal text "null" also counts as no user, and the logout button is then hidden.
		if(regStatus.isEmpty()|| regStatus.equals("null"))
		{
			loggingout.setVisibility(View.GONE);
		}
		loggingout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Login.setUid(0);
				Login.setLoggedin(false);
				// clear() drops every userdetails key, and the static Login state is reset with
				// it.
				edit.clear();
				edit.apply();
				Intent intent = new Intent(arg0.getContext(),LoginArea.class);
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
				finish();
			}
		});

		Button fButton = (Button) findViewById(R.id.fbutton3);
		fButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(),Home_activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		UpperMenuButtonsRegistrar.register(this);

		// Both extras must be present. Uri.encode percent-escapes spaces and symbols, so "mona &
		// co" becomes "mona%20%26%20co" and cannot split the form into extra fields.
		Bundle extras = getIntent().getExtras();
		String postData = "name=" + Uri.encode(extras.getString("username"))
				+ "&passwd=" + Uri.encode(extras.getString("password"));
		webView = (WebView) findViewById(R.id.webView1);
		// WebView leaves JavaScript off by default; it is switched on here for the pages the site
		// returns after login.
		webView.getSettings().setJavaScriptEnabled(true);
		// postUrl sends the body as a POST. The encoded string is plain ASCII, so the default
		// charset of getBytes() leaves it unchanged.
		webView.postUrl("https://school.example/?q=user/login", postData.getBytes());
	}
}
