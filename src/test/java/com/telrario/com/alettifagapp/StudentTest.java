/*
 * Signs in as the student sara and checks the links the student menu builds from the login answer.
 * It also covers the Subjects list filled from the server, the Marks screen's loading dialog, and
 * the About page.
 */
package com.telrario.com.alettifagapp;

import static com.telrario.com.alettifagapp.Screens.app;
import static com.telrario.com.alettifagapp.Screens.click;
import static com.telrario.com.alettifagapp.Screens.launch;
import static com.telrario.com.alettifagapp.Screens.login;
import static com.telrario.com.alettifagapp.Screens.runTasks;
import static com.telrario.com.alettifagapp.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The student menu and the screens it opens. */
@RunWith(AppTestRunner.class)
public class StudentTest {

	/**
	 * Returns null when the WebView has never loaded a URL.
	 */
	private static String lastLoaded(Activity activity, int webView) {
		return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
	}

	@Test
	public void studentMenuOpensMarksCategoriesAndUpload() {
		Activity links = login("sara", "sara123");
		Activity marks = click(links, R.id.marks);
		assertTrue(marks instanceof Marks);
		// The uid 15 from the login is appended to the marks link.
		assertEquals("https://www.school.example/student-marks-all?uid=15", marks.getIntent().getStringExtra("rssFeedlink"));
		Activity papers = click(links, R.id.papers);
		assertTrue(papers instanceof Subjects);
		// 7 and 2 are the student's stored class and sector, and 32 is the N part of
		// class/sector/N.
		assertEquals("7/2/32", papers.getIntent().getStringExtra("rssFeedlink"));
		assertEquals("7/2/73", click(links, R.id.cocorsce).getIntent().getStringExtra("rssFeedlink"));
		Activity upload = click(links, R.id.projects);
		assertEquals("https://school.example/?q=node/33949", lastLoaded(upload, R.id.webView1));
		// The upload page needs JavaScript switched on in its WebView.
		assertTrue(((WebView) upload.findViewById(R.id.webView1)).getSettings().getJavaScriptEnabled());
	}

	@Test
	public void subjectsListsTheCategoryAndOpensAnItem() {
		Activity subjects = click(login("sara", "sara123"), R.id.papers);
		// Subjects.onCreate queued the fetch; runTasks runs it and delivers the titles to the
		// list.
		runTasks();
		ListView list = (ListView) subjects.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Maths paper", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(1);
		Intent item = shadowOf(subjects).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, item.getAction());
		// Row 1 opens the second item's link unchanged.
		assertEquals("http://school.example/files/science.pdf", item.getDataString());
	}

	@Test
	public void subjectsWithoutItemsOrNetworkShowsToast() {
		// 7/2/99 names a category with no items, so the empty-result branch shows its toast.
		Intent empty = new Intent(app(), Subjects.class).putExtra("rssFeedlink", "7/2/99");
		start(empty);
		runTasks();
		assertEquals("No items found", ShadowToast.getTextOfLatestToast());

		Screens.offline();
		start(empty);
		// An empty queue shows that no fetch was started while offline.
		assertFalse(Screens.TASKS.hasQueuedTasks());
		assertEquals("غير متصل بالانترنت !!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void marksLoadsItsLinkUntilThePageFinishes() {
		Activity marks = click(login("sara", "sara123"), R.id.marks2);
		assertEquals("https://www.school.example/student-marks-second?uid=15", lastLoaded(marks, R.id.webView_mark));
		// Marks shows a dialog while the page loads, and its WebViewClient dismisses it once the
		// page finishes.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		WebView page = (WebView) marks.findViewById(R.id.webView_mark);
		shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
		assertFalse(loading.isShowing());
		// A later onStart must not bring the dialog back.
		new Instrumentation().callActivityOnStart(marks);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Screens.offline();
		// Restarting the same intent offline loads nothing, shows no dialog, and only raises the
		// toast.
		Activity offline = start(marks.getIntent());
		assertNull(lastLoaded(offline, R.id.webView_mark));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("غير متصل بالانترنت !!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutLoadsTheSchoolPage() {
		// About loads the school page in its own WebView.
		assertEquals("http://school.example/?q=node/34448", lastLoaded(click(launch(), R.id.fbutton1), R.id.webView1));
	}
}
