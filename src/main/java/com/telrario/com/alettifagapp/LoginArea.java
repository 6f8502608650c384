/*
 * Login screen that posts the entered user name and password to a fixed authentication service on
 * a background task, then routes the user by role. onClick starts LoginTask when a network is
 * available. The task covers the screen with a progress view, reads the whole response body, and
 * on success copies regex-extracted fields into Login's static state and the "userdetails"
 * preferences before opening the screen for role 4, 1 or 3. A receiver registered in onCreate and
 * removed in onDestroy shows pushed messages as toasts while this screen exists.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class LoginArea extends Activity implements View.OnClickListener {

	private EditText userNameTextField;
	private EditText passwordTextField;
	private Button signinButton;

	/**
	 * Holds the most recently started task so onDestroy can cancel it. A second click replaces it,
	 * and only the newer task is then cancelled.
	 */
	private AsyncTask<Void, Void, Void> mLoginTask;
	private static final String authenticationUrl = "https://school.example/user/authentication/service";
	private int authnumber;
	private String str_uid;
	private String str_role;

	private SharedPreferences userDetails;
	private SharedPreferences.Editor edit;

	String regId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_area);

		Button loggingout=(Button) findViewById(R.id.logout);
		userDetails = getSharedPreferences("userdetails",MODE_PRIVATE);
		edit = userDetails.edit();
		String regStatus =userDetails.getString("username", "");
		if(regStatus.isEmpty()|| regStatus.equals("null"))
		{
			loggingout.setVisibility(View.GONE);
		}
		
		loggingout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Login.setUid(0);
				Login.setLoggedin(false);
				edit.clear();
				edit.apply();
				Intent intent = new Intent(arg0.getContext(),LoginArea.class);
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
				 finish();
			}
		});

		// clear only marks the editor. It takes effect at the commit after a successful login,
		// where Android applies the clear before that edit's puts, so keys from an earlier session
		// are dropped. A failed login commits nothing and leaves stored values as they were.
		edit.clear();
		
		TextView rightt1=(TextView)findViewById(R.id.textViewrightt1);
		TextView rightt2=(TextView)findViewById(R.id.textViewrightt2);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/GE_SS_Text_Light.otf");
		rightt1.setTypeface(font);
		rightt2.setTypeface(font);

		userNameTextField = (EditText) findViewById(R.id.userNameTextField);
		passwordTextField = (EditText) findViewById(R.id.passwordTextField);
		signinButton = (Button) findViewById(R.id.signinButton);
		signinButton.setOnClickListener(this);
		
		
		Button fButton = (Button) findViewById(R.id.fbutton3);
		fButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(),Home_activity.class);
				LoginArea.this.startActivityForResult(intent, 0);
				
			}
		});
		
		UpperMenuButtonsRegistrar.register(this);

		IntentFilter displayMessageFilter = new IntentFilter("com.telrario.com.alettifagapp.DISPLAY_MESSAGE");
		// From API 33, a receiver for non-system broadcasts must declare whether it is exported,
		// and RECEIVER_NOT_EXPORTED accepts only this app's broadcasts. Before that, a sender must
		// hold this package's C2D_MESSAGE permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mHandleMessageReceiver, displayMessageFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mHandleMessageReceiver, displayMessageFilter, getPackageName() + ".permission.C2D_MESSAGE", null);
		}
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, but only the sign-in button uses them.
		String userName = userNameTextField.getText().toString();
		String password = passwordTextField.getText().toString();

		if (v == signinButton) {
			if (Utils.isNetworkAvailable(this)) {
				mLoginTask = new LoginTask(userName, password).execute();
			} else {
				showToast("No Network Connection!!!");
			}
		}
	}

	private void showToast(String message) {
		Toast.makeText(this.getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onDestroy() {
		// After cancel, AsyncTask runs onCancelled instead of onPostExecute, so the task never
		// touches this destroyed screen's views.
		if (mLoginTask != null) {
			mLoginTask.cancel(true);
		}
		// Must pair with the registration in onCreate. unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered.
		unregisterReceiver(mHandleMessageReceiver);
		super.onDestroy();
	}

		/**
		 * An inner, non-static class, so it can reach the activity's fields, editor, layout
		 * inflater and startActivity.
		 */
		class LoginTask extends AsyncTask<Void, Void, Void>
		{
			private final String username;
			private final String password;
			/**
			 * Stays null when the request throws. onPostExecute uses that null to tell a network
			 * failure apart from wrong credentials.
			 */
			private String response;
			private View view;
			 
			LoginTask(String username,String password)
			{
				this.username=username;
				this.password=password;
				
			}
			@Override
			protected void onPreExecute() {
				LayoutInflater inflater=getLayoutInflater();
				// Inflated with no parent and laid over the full content via addContentView.
				// onPostExecute removes it again through its parent.
				view=inflater.inflate(R.layout.progresslayout, null);
				ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
				addContentView(view, params);
				
			}
			
			@Override
			protected Void doInBackground(Void... params) {
				HttpClient client =new DefaultHttpClient();
				ArrayList<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("name",username));
				nameValuePairs.add(new BasicNameValuePair("passwd",password));
	 
				HttpPost httpPost=new HttpPost(authenticationUrl);
	 
				try {
					// Sends the form body name=...&passwd=... encoded as UTF-8.
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
					HttpResponse response=client.execute(httpPost);
					HttpEntity entity= response.getEntity();
					InputStream inpStr=entity.getContent();
	                BufferedReader rd = new BufferedReader(new InputStreamReader(inpStr));
	                StringBuilder sb = new StringBuilder();
	                String inputLine;
	                // readLine drops line breaks, so the body is joined into one line. For
	                // example, "<uid>12" followed by "</uid>" on the next line becomes
	                // "<uid>12</uid>".
	                while ((inputLine = rd.readLine()) != null) {
	                    sb.append(inputLine);
	                }
	                rd.close();

	                this.response=sb.toString();
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
				// Runs after both success and failure and releases the client's connections.
				client.getConnectionManager().shutdown();
				
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				((ViewGroup) view.getParent()).removeView(view);
				// Success requires the literal text "<result>1</result>" somewhere in the body. A
				// null or any other body takes the else branch.
				if(response != null && response.contains("<result>1</result>"))
				{
					// find is called once per pattern, so only the first occurrence counts. For
					// example, the body "<uid>57</uid><role>3</role>" gives uid 57 and role 3.
					Pattern uidpattern = Pattern.compile("<uid>(\\d+)</uid>");
					Pattern rolepattern = Pattern.compile("<role>(\\d+)</role>");
					Pattern student_sectorpattern = Pattern.compile("<student_sector>(\\d+)</student_sector>");
					Pattern student_classpattern = Pattern.compile("<student_class>(\\d+)</student_class>");
					Pattern parent_namepattern = Pattern.compile("<field_parent_name>([^<]*)</field_parent_name>");
					Pattern studentidpattern = Pattern.compile("<student_id>(\\d+)</student_id>");
					Matcher uidMatch = uidpattern.matcher(response);
					Matcher roleMatch = rolepattern.matcher(response);
					Matcher sectorMatch = student_sectorpattern.matcher(response);
					Matcher classMatch = student_classpattern.matcher(response);
					Matcher parentNameMatch = parent_namepattern.matcher(response);
					Matcher studentIdMatch = studentidpattern.matcher(response);
					// The puts below stay pending until the commit inside the uid branch. If the
					// body has no uid tag, nothing is saved, no flag is set, nothing opens and no
					// toast appears.
					Login.setresponse(response);
					edit.putString("response", response);
					edit.putString("username", username);
					edit.putString("password", password);
					
					if (roleMatch.find())
					{
						// \d+ matches only digits, so parseInt can fail only on a number beyond
						// int range. That NumberFormatException would escape onPostExecute.
						Login.setRol(Integer.parseInt(roleMatch.group(1)));
						edit.putString("role", roleMatch.group(1));
					}
					if (sectorMatch.find())
					{
						Login.setStudentSector(Integer.parseInt(sectorMatch.group(1)));
						edit.putString("Sector", sectorMatch.group(1));
					}
					if (classMatch.find())
					{
						Login.setStudentClass(Integer.parseInt(classMatch.group(1)));
						edit.putString("Class", classMatch.group(1));
					}
					if (parentNameMatch.find())
					{
						// [^<]* also accepts an empty name, which is stored as "".
						Login.setStudentFullName(parentNameMatch.group(1));
						edit.putString("FullName", parentNameMatch.group(1));
					}
					if (studentIdMatch.find())
					{
						Login.setstudentid(Integer.parseInt(studentIdMatch.group(1)));
						edit.putString("studentid", studentIdMatch.group(1));
					}
					
					// The uid is checked last, so the logged-in flag, the commit and navigation
					// happen only when a uid is present.
					if (uidMatch.find())
					{
						Login.setLoggedin(true);
						Login.setUid(Integer.parseInt(uidMatch.group(1)));

						edit.putString("uid", uidMatch.group(1));
						// commit writes synchronously on the main thread, applying the pending
						// clear from onCreate together with every put above.
						edit.commit();

						str_role = String.valueOf(Login.getRol());
						str_uid = String.valueOf(Login.getUid());

						// Pick the next screen by role; unknown roles stay on the login screen
						Intent intent = null;
						// Roles 4 and 1 receive the raw response as the extra "tooost", and role 3
						// receives the credentials instead. Only one branch can match a single
						// role value.
						if(Login.getRol()==4)
						{
							intent=new Intent(LoginArea.this,AccountLinks.class);
							intent.putExtra("tooost", response);
						}	
						if(Login.getRol()==1)
						{
							intent=new Intent(LoginArea.this,AccountLinksParent.class);
							intent.putExtra("tooost", response);
						}	
						if(Login.getRol()==3)
						{
							intent=new Intent(LoginArea.this,LoginTeacher.class);

							intent.putExtra("username", username);
							intent.putExtra("password", password);
						}
						if(intent!=null){
							startActivity(intent);
							finish();
						}
					}
				}
				else
				{
					// Both fields are emptied. The toast tells a request that produced no body
					// apart from a body without the success marker.
					userNameTextField.setText("");
					passwordTextField.setText("");
					
					Toast.makeText(getBaseContext(), response == null ? "No Network Connection!!!" : "UserName or Password Wrong", Toast.LENGTH_SHORT).show();
				}
			}
		}

		private final BroadcastReceiver mHandleMessageReceiver =
				new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				// A broadcast without extras makes getExtras() return null, and this line then
				// throws.
				String newMessage = intent.getExtras().getString("message");

				WakeLocker.acquire(getApplicationContext());

				// Shows the message text after a fixed prefix, with WakeLocker acquired before the
				// toast and released after it.
				Toast.makeText(getApplicationContext(), "رسالة جديدة: " + newMessage, Toast.LENGTH_LONG).show();

				WakeLocker.release();
			}
		};

}
