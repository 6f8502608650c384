/*
 * Shows a fixed school web page in a WebView, with a home button and a logout button above it. The
 * logout button is shown only when the "userdetails" preferences hold a username. Logging out
 * resets the static Login state, wipes those preferences and opens the login screen.
 */
package com.telrario.com.alettifagapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

public class HomeWorkUpload extends Activity {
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
		// A missing username (default "") and the literal text "null" both count as logged out.
		if(regStatus.isEmpty()|| regStatus.equals("null"))
		{
			loggingout.setVisibility(View.GONE);
		}
		
		loggingout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Login.setUid(0);
				Login.setLoggedin(false);
				// clear followed by apply removes every key in the "userdetails" file, not only
				// the username. apply writes to disk asynchronously.
				edit.clear();
				edit.apply();
				Intent intent = new Intent(arg0.getContext(),LoginArea.class);
				// FLAG_ACTIVITY_NO_HISTORY keeps the login screen out of the back stack once the
				// user leaves it.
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
			// CLEAR_TOP reuses an existing Home_activity in the task and closes the screens above
			// it, rather than stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			
		}
	});
	
	UpperMenuButtonsRegistrar.register(this);
    
    
	    webView = (WebView)findViewById(R.id.webView1);
	    webView.loadUrl("https://school.example/?q=node/33949");
	    WebSettings webSettings = webView.getSettings();
	    // JavaScript and zoom are enabled so the loaded page can run its scripts and be
	    // pinch-zoomed.
	    webSettings.setJavaScriptEnabled(true);
	    webSettings.setSupportZoom(true);
	    webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	     webSettings.setAllowFileAccess(true);
    
}
    
		  }
