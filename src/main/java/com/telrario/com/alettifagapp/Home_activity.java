/*
 * The first screen. Its two buttons open LoginArea and GCMAccount as new screens on top of this
 * one, and the shared upper menu is wired once the home layout is set.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher screen: opens the login area or the messages account, with the upper menu.
 */
public class Home_activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		Button login = (Button) findViewById(R.id.login);
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(v.getContext(), LoginArea.class));
			}
		});

		Button messages = (Button) findViewById(R.id.messages);
		messages.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(v.getContext(), GCMAccount.class));
			}
		});

		// Must come after setContentView, because the registrar looks up fbutton1 and fbutton2 in
		// this layout.
		UpperMenuButtonsRegistrar.register(this);
	}
}
