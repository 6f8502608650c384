/*
 * Shows a category's items in two steps. onCreate wires the top bar and the list, then, if a
 * network is up, starts MyTask with the category path appended to the site address. MyTask fetches
 * the items through LoginDataFetcher on a worker thread and stores them in arrayOfList. Back on
 * the main thread it gives the list one title per item, in the same order, so a tapped position
 * opens that item's link.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the items of the school's category named by the "rssFeedlink" extra ("class/sector/N").
 * A tap opens the item's link.
 */
public class Subjects extends Activity {
	private ListView listView;
	private SharedPreferences userDetails;
	private SharedPreferences.Editor edit;
	/**
	 * Written in MyTask's background step and read in onPostExecute and the click listener. It
	 * stays null until the fetch finishes.
	 */
	private List<Item> arrayOfList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		Button loggingout=(Button) findViewById(R.id.logout);
		userDetails = getSharedPreferences("userdetails",MODE_PRIVATE);
		edit = userDetails.edit();
		String regStatus =userDetails.getString("username", "");
		// The literal "null" counts as no user as well, and the logout button is then hidden.
		if(regStatus.isEmpty()|| regStatus.equals("null"))
		{
			loggingout.setVisibility(View.GONE);
		}
		loggingout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Login.setUid(0);
				Login.setLoggedin(false);
				// Logout wipes every userdetails key and resets the static Login state before
				// LoginArea opens.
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

		listView = (ListView) findViewById(R.id.listview);
		// The list has no adapter until the fetch succeeds, so no row can be tapped before then.
		// position indexes arrayOfList because the titles were built in the same order.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ACTION_VIEW lets the system pick an app for the link by its scheme, such as a
				// browser for http.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arrayOfList.get(position).getLink())));
			}
		});

		String rssFeedlink = getIntent().getExtras().getString("rssFeedlink");
		// Offline, no task is started: only the toast appears, and the list stays empty.
		if (Utils.isNetworkAvailable(this)) {
			new MyTask().execute("http://school.example/" + rssFeedlink);
		} else {
			Toast.makeText(getBaseContext(), "غير متصل بالانترنت !!!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Fetches the category's items off the main thread, then lists their titles.
	 */
	class MyTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... urls) {
			// Runs off the main thread and uses only the first URL. AsyncTask makes this field
			// write visible to onPostExecute.
			arrayOfList = new LoginDataFetcher().getData(urls[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A null result and an empty result both lead to the toast, and the list then keeps no
			// adapter.
			if (arrayOfList != null && arrayOfList.size() != 0) {
				List<String> titles = new ArrayList<String>();
				for (Item item : arrayOfList) {
					titles.add(item.getTitle());
				}
				listView.setAdapter(new ArrayAdapter<String>(Subjects.this, android.R.layout.simple_list_item_1, titles));
			} else {
				Toast.makeText(getBaseContext(), "No items found", Toast.LENGTH_LONG).show();
			}
		}
	}
}
