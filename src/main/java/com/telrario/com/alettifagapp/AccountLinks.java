/*
 * Presents a menu of buttons for the logged-in user, each opening Marks or Subjects with a link
 * string under the "rssFeedlink" extra, or opening HomeWorkUpload. The user id, class and sector
 * are read from the static Login getters once, when the activity object is constructed. The link
 * strings are built from them in field initializers, so a later change to Login is not seen by an
 * open instance. Logout and home buttons behave as on the other screens.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class AccountLinks extends Activity
{

	private SharedPreferences userDetails;
private SharedPreferences.Editor edit;
	

	/**
	 * Field initializers run in declaration order at construction, so uid, sclass and ssector must
	 * stay above the link strings that concatenate them.
	 */
	private final int uid = Login.getUid();
	int	sid= Login.getstudentid();

	int rol=Login.getRol();

	private final int sclass = Login.getStudentClass();

	private final int ssector = Login.getStudentSector();
	
	String sfullname=Login.getStudentFullName();
	int pid=Login.getParentID();
	/**
	 * Both marks links are full addresses with the user id as a query parameter; if uid is 0, the
	 * parameter reads uid=0.
	 */
	private final String markslink= "https://www.school.example/student-marks-all?uid="+uid;
	private final String markslink2= "https://www.school.example/student-marks-second?uid="+uid;
	/**
	 * The other links are relative paths made of class, sector and a fixed section number: with
	 * sclass 7 and ssector 2 this gives "7/2/32", and the fields below differ only in that last
	 * number.
	 */
	private final String paperslink=sclass+"/"+ssector+"/"+32;
	private final String homworkslink=sclass+"/"+ssector+"/"+36;
	private final String scaduallink=sclass+"/"+ssector+"/"+33;
	private final String planslink=sclass+"/"+ssector+"/"+34;
	private final String examformslink=sclass+"/"+ssector+"/"+35;
	private final String advlink=sclass+"/"+ssector+"/"+31;
	private final String summarylink=sclass+"/"+ssector+"/"+71;
	private final String cocorscelink=sclass+"/"+ssector+"/"+73;


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_links);
		Button b =(Button)findViewById(R.id.logout);

		userDetails = getSharedPreferences("userdetails", MODE_PRIVATE);
		edit = userDetails.edit();
		String name = userDetails.getString("username", "");
		// A missing username reads as the empty default; both that and the literal "null" hide the
		// logout button, though its listener is still attached below.
		if(name.isEmpty()||name.equals("null")){
			b.setVisibility(View.GONE);
		}
		b.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Logout resets the static Login state before clearing the stored preferences. It
				// then opens the login screen with NO_HISTORY so that screen is not kept on the
				// back stack, and finishes this one.
				Login.setUid(0);
				Login.setLoggedin(false);
				edit.clear();
				edit.apply();
				Intent intent = new Intent(v.getContext(), LoginArea.class);
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);

				finish();

			}
		});
		
		Button fButton=(Button) findViewById(R.id.fbutton3);
		Button marks=(Button) findViewById(R.id.marks);

		Button marks2=(Button) findViewById(R.id.marks2);
		Button papers=(Button) findViewById(R.id.papers);

		Button homworks=(Button) findViewById(R.id.homworks);

		Button scadual=(Button) findViewById(R.id.scadual);

		Button plans=(Button) findViewById(R.id.plans);

		Button examforms=(Button) findViewById(R.id.examforms);

		Button adv=(Button) findViewById(R.id.adv);

 		Button summary=(Button) findViewById(R.id.summary);
		Button cocorsce=(Button) findViewById(R.id.cocorsce);
		Button projects=(Button) findViewById(R.id.projects);

		 fButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent home=new Intent(v.getContext(), Home_activity.class);
						// If Home_activity is already in the task, CLEAR_TOP closes the activities
						// above it, so repeated trips home do not pile up screens.
						home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(home);
					}
				});
		
		UpperMenuButtonsRegistrar.register(this);


		marks.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinks.this, Marks.class);
				// Marks gets the full address under the same extra key that the Subjects buttons
				// use for relative paths.
				home.putExtra("rssFeedlink", markslink);
				startActivity(home);	
			}
		});

		marks2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinks.this, Marks.class);
				home.putExtra("rssFeedlink", markslink2);
				startActivity(home);
			}
		});
		
		papers.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinks.this, Subjects.class);
				home.putExtra("rssFeedlink", paperslink);
				startActivity(home);	
			}
		});




		homworks.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinks.this, Subjects.class);
				home.putExtra("rssFeedlink", homworkslink);
				startActivity(home);
			}
		});

		scadual.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinks.this, Subjects.class);
				home.putExtra("rssFeedlink", scaduallink);
				startActivity(home);
			}
		});

		plans.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinks.this, Subjects.class);
				home.putExtra("rssFeedlink", planslink);
				startActivity(home);
			}
		});

		examforms.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinks.this, Subjects.class);
				home.putExtra("rssFeedlink", examformslink);
				startActivity(home);
			}
		});

		adv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinks.this, Subjects.class);
				home.putExtra("rssFeedlink", advlink);
				startActivity(home);
			}
		});

		summary.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinks.this, Subjects.class);
				home.putExtra("rssFeedlink", summarylink);
				startActivity(home);
			}
		});

		cocorsce.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinks.this, Subjects.class);
				home.putExtra("rssFeedlink", cocorscelink);
				startActivity(home);
			}
		});

		projects.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Unlike the other buttons, projects opens HomeWorkUpload with no extra.
				Intent home=new Intent(AccountLinks.this, HomeWorkUpload.class);
				startActivity(home);
			}
		});



	

	}



}
