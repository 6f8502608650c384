/*
 * Shows an about page in a WebView alongside a logout button and a home button. The logout button
 * is hidden when no username is stored. Logging out resets the static Login state, clears the
 * "userdetails" preferences and opens the login screen, and the shared upper menu buttons are
 * wired through UpperMenuButtonsRegistrar.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

public class AboutActivity extends Activity {
	private SharedPreferences userDetails;
	private SharedPreferences.Editor edit;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		Button b =(Button)findViewById(R.id.logout);

		userDetails = getSharedPreferences("userdetails", MODE_PRIVATE);
		edit = userDetails.edit();
		String name = userDetails.getString("username", "");
		// An absent username reads as the empty default, and the literal text "null" is treated
		// the same way, so either one hides the logout button.
		if(name.isEmpty()||name.equals("null")){
			b.setVisibility(View.GONE);
		}

		b.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Login.setUid(0);
				Login.setLoggedin(false);
				edit.clear();
				// Login is reset before the preferences are cleared, so both the in-memory state
				// and the stored username are gone before the login screen opens.
				edit.apply();
				Intent intent = new Intent(v.getContext(), LoginArea.class);
				// NO_HISTORY keeps the login screen off the back stack once the user leaves it,
				// and finish() then removes this screen as well.
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);

				finish();

			}
		});
		Button fButton=(Button) findViewById(R.id.fbutton3);
		fButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(v.getContext(), Home_activity.class);
				home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(home);
			}
		});
		UpperMenuButtonsRegistrar.register(this);



		webView = (WebView)findViewById(R.id.webView1);
		webView.loadUrl("http://school.example/?q=node/34448");
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

	}
}
