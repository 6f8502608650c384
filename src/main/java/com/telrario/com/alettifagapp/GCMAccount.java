/*
 * Screen with four buttons that each open Messages with a fixed "name" and "email" pair as extras
 * and then close this screen. The four listeners are identical except for those two values.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class GCMAccount extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gcmaccount);

		// All four ids must exist in the gcmaccount layout. findViewById returns null otherwise,
		// and the setOnClickListener call below would throw.
		Button Student=(Button) findViewById(R.id.r1_button1);
		Button Teacher=(Button) findViewById(R.id.r1_button2);
		Button Parent=(Button) findViewById(R.id.r1_button3);
		Button Noname=(Button) findViewById(R.id.r1_button4);

		Student.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getApplicationContext is used as the intent's context here, while the other
				// screens use the clicked view's context. Either works for an explicit class
				// target.
				Intent intent = new Intent(getApplicationContext(), Messages.class);
		        intent.putExtra("name", "student");
		        intent.putExtra("email", "student@school.example");
		        startActivity(intent);
		        // finish() closes this chooser once Messages is started, so Back from Messages
		        // does not return to it.
		        finish();
	
			}
		});
		
		Teacher.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Messages.class);
		        intent.putExtra("name", "teacher");
		        intent.putExtra("email", "teacher@school.example");
		        startActivity(intent);
		        finish();
			}
		});
		
		Parent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Messages.class);
		        intent.putExtra("name", "parent");
		        intent.putExtra("email", "parent@school.example");
		        startActivity(intent);
		        finish();
			}
		});
		
		Noname.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Messages.class);
		        intent.putExtra("name", "noname");
		        intent.putExtra("email", "noname@school.example");
		        startActivity(intent);
		        finish();
			}
		});
		
	}

}
