/*
 * Presents the same menu as AccountLinks, but for a class and sector passed in the launching
 * intent's "sclass" and "ssector" string extras rather than the logged-in user's own. Because of
 * that, the links are built inside onCreate once the extras are read. Each button opens Marks or
 * Subjects with its link under "rssFeedlink", and logout and home buttons sit alongside. The
 * shared upper menu is registered last.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class AccountLinksChild extends Activity
{

	private SharedPreferences userDetails;
	private SharedPreferences.Editor edit;
   TextView textrol,textsubject;
	
	/**
	 * uid is captured from Login when the instance is constructed, and it is what the marks link
	 * uses.
	 */
	private final int uid = Login.getUid();

	int rol=Login.getRol();

	private final int sclass = Login.getStudentClass();

	private final int ssector = Login.getStudentSector();
	
	String sfullname=Login.getStudentFullName();
	int pid=Login.getParentID();
	/**
	 * Set in onCreate from the intent extras; a missing key makes getString return null, which
	 * concatenation turns into the text "null" at the start of every class-based link.
	 */
	private String childClass,childSector;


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
		// The empty default and the literal "null" both count as no user and hide the logout
		// button.
		if(name.isEmpty()||name.equals("null")){
			b.setVisibility(View.GONE);
		}

		b.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Logout resets the static Login state, clears the stored preferences, opens the
				// login screen with NO_HISTORY so it stays off the back stack, and finishes this
				// screen.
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

		Bundle extras = getIntent().getExtras();

		// The extras are read before the link strings, so the final locals captured by the
		// listeners hold the passed class and sector.
		childClass=extras.getString("sclass");
		childSector=extras.getString("ssector");

		// Unlike AccountLinks, the marks link here is a relative path built from the logged-in
		// user's uid rather than from the extras; uid 12 gives "marks/12".
		final String markslink= "marks/"+uid;
		// The links use the class and sector from the extras. For example, "5" and "1" give
		// "5/1/32".
		final String paperslink=childClass+"/"+childSector+"/"+32;
		final String homworkslink=childClass+"/"+childSector+"/"+36;
		final String scaduallink=childClass+"/"+childSector+"/"+33;
		final String planslink=childClass+"/"+childSector+"/"+34;
		final String examformslink=childClass+"/"+childSector+"/"+35;
		final String advlink=childClass+"/"+childSector+"/"+31;
		final String summarylink=childClass+"/"+childSector+"/"+71;
		final String cocorscelink=childClass+"/"+childSector+"/"+73;

		TextView textView=(TextView)findViewById(R.id.textView1);
		// The font is loaded from the app assets on every creation and applied only to textView1.
		Typeface type=Typeface.createFromAsset(getAssets(),"fonts/GE_SS_Text_Light.otf");
		textView.setTypeface(type);






		Button fButton=(Button) findViewById(R.id.fbutton3);
		Button marks=(Button) findViewById(R.id.marks);

		Button papers=(Button) findViewById(R.id.papers);

		Button homworks=(Button) findViewById(R.id.homworks);

		Button scadual=(Button) findViewById(R.id.scadual);

		Button plans=(Button) findViewById(R.id.plans);

		Button examforms=(Button) findViewById(R.id.examforms);

		Button adv=(Button) findViewById(R.id.adv);

		Button summary=(Button) findViewById(R.id.summary);
		Button cocorsce=(Button) findViewById(R.id.cocorsce);

		 fButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent home=new Intent(v.getContext(), Home_activity.class);
						// Starts Home_activity for a result with request code 0, without the
						// CLEAR_TOP and NEW_TASK flags that AccountLinks adds.
						startActivityForResult(home, 0);
					}
				});
		
	
	


		marks.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinksChild.this, Marks.class);
				home.putExtra("rssFeedlink", markslink);
				startActivity(home);
			}
		});
		
		papers.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinksChild.this, Subjects.class);
				home.putExtra("rssFeedlink", paperslink);
				startActivity(home);
			}
		});




		homworks.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinksChild.this, Subjects.class);
				home.putExtra("rssFeedlink", homworkslink);
				startActivity(home);
			}
		});

		scadual.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinksChild.this, Subjects.class);
				home.putExtra("rssFeedlink", scaduallink);
				startActivity(home);
			}
		});

		plans.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinksChild.this, Subjects.class);
				home.putExtra("rssFeedlink", planslink);
				startActivity(home);
			}
		});

		examforms.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinksChild.this, Subjects.class);
				home.putExtra("rssFeedlink", examformslink);
				startActivity(home);
			}
		});

		adv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinksChild.this, Subjects.class);
				home.putExtra("rssFeedlink", advlink);
				startActivity(home);
			}
		});

		summary.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinksChild.this, Subjects.class);
				home.putExtra("rssFeedlink", summarylink);
				startActivity(home);
			}
		});

		cocorsce.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent home=new Intent(AccountLinksChild.this, Subjects.class);
				home.putExtra("rssFeedlink", cocorscelink);
				startActivity(home);
			}
		});

		// Registered after all the listeners are set, whereas AccountLinks registers before its
		// content buttons.
		UpperMenuButtonsRegistrar.register(this);

	

	}



}
