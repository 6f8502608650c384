/*
 * Builds the parent's screen in one pass of onCreate: it wires the shared top bar (logout and home
 * buttons) and the upper menu, then parses the login answer into Login objects kept in children,
 * next to a list of their names. Both lists are filled in the same order, so a list position picks
 * the same child from each. Only the chosen child's class and sector are passed on to the next
 * screen; the name stays here.
 */
package com.telrario.com.alettifagapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists a parent's children from the login answer in the "tooost" extra. A tap opens that child's
 * links in AccountLinksChild.
 */
public class AccountLinksParent extends Activity {
	private SharedPreferences userDetails;
	private SharedPreferences.Editor edit;
	/**
	 * Holds one Login per matched child element, in answer order. The click listener indexes this
	 * list by list position.
	 */
	private final List<Login> children = new ArrayList<Login>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		Button loggingout=(Button) findViewById(R.id.logout);
		userDetails = getSharedPreferences("userdetails",MODE_PRIVATE);
		edit = userDetails.edit();
		String regStatus =userDetails.getString("username", "");
		// No stored username, or the literal text "null", counts as nobody signed in, so the
		// logout button is removed (GONE also frees its space).
		if(regStatus.isEmpty()|| regStatus.equals("null"))
		{
			loggingout.setVisibility(View.GONE);
		}
		loggingout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Logging out resets the static Login state and wipes every key in userdetails,
				// not just the username; apply() writes to disk in the background.
				Login.setUid(0);
				Login.setLoggedin(false);
				edit.clear();
				edit.apply();
				Intent intent = new Intent(arg0.getContext(),LoginArea.class);
				// NO_HISTORY keeps LoginArea off the back stack once the user leaves it, and
				// finish() below removes this screen as well, so Back cannot return to a signed-in
				// page.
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
				// With CLEAR_TOP, a Home_activity already in the task is brought forward and every
				// screen above it is closed, rather than a new home screen being stacked on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		UpperMenuButtonsRegistrar.register(this);

		// getExtras() is null when the intent carries no extras, so this screen must be started
		// with the tooost extra set to the full login answer.
		String response = getIntent().getExtras().getString("tooost");
		// Each child must appear as name, class and sector tags in exactly that order, with
		// nothing between them. The lazy groups stop at the first closing tag, and . does not
		// cross line breaks. For example
		// "<child><name>Omar</name><class>6</class><sector>3</sector></child>" yields name Omar,
		// class 6 and sector 3.
		Matcher match = Pattern.compile("<child><name>(.*?)</name><class>(.*?)</class><sector>(.*?)</sector></child>").matcher(response);
		List<String> names = new ArrayList<String>();
		while (match.find()) {
			Login child = new Login();
			child.setparentstudentname(match.group(1));
			child.setParentstudentclass(match.group(2));
			child.setParentstudentsector(match.group(3));
			children.add(child);
			names.add(child.getparentstudentname());
		}

		ListView listView = (ListView) findViewById(R.id.listview);
		// Each name is shown as plain text. An answer with no child elements gives an empty list
		// with nothing to tap.
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AccountLinksParent.this, AccountLinksChild.class);
				// position matches the index in names, so it selects the Login that was parsed for
				// the tapped row.
				intent.putExtra("sclass", children.get(position).getParentstudentclass());
				intent.putExtra("ssector", children.get(position).getParentstudentsector());
				startActivity(intent);
			}
		});
	}
}
