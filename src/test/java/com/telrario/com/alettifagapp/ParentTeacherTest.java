/*
 * Signs in with the parent and teacher accounts and follows the screens they reach. Through
 * @Config, the teacher test alone swaps in a WebView shadow that replaces postUrl.
 */
package com.telrario.com.alettifagapp;

import static com.telrario.com.alettifagapp.Screens.click;
import static com.telrario.com.alettifagapp.Screens.login;
import static com.telrario.com.alettifagapp.Screens.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** A parent's children and their menus, and the teacher area. */
@RunWith(AppTestRunner.class)
public class ParentTeacherTest {

	/** Robolectric's WebView does not record postUrl: this one does. */
	@Implements(WebView.class)
	public static class PostRecordingWebView extends ShadowWebView {
		/**
		 * These fields are static because Robolectric creates the shadow for each WebView and the
		 * test has no handle on it. Each postUrl call overwrites the previous values.
		 */
		static String url;
		static byte[] data;

		@Implementation
		protected void postUrl(String url, byte[] data) {
			PostRecordingWebView.url = url;
			PostRecordingWebView.data = data;
		}
	}

	@Test
	public void parentChoosesChildAndGetsItsLinks() {
		Activity parent = login("ahmad", "ahmad123");
		ListView list = (ListView) parent.findViewById(R.id.listview);
		// The answer for ahmad holds two children, and the list shows them in answer order.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Omar", list.getAdapter().getItem(1));
		shadowOf(list).performItemClick(1);
		// opened starts the AccountLinksChild intent that the tap sent.
		Activity child = opened(parent);
		assertTrue(child instanceof AccountLinksChild);
		// The child's menu builds class/sector/N from the class and sector handed over, so Omar's
		// links begin with 6/3.
		assertEquals("6/3/32", click(child, R.id.papers).getIntent().getStringExtra("rssFeedlink"));
		assertEquals("6/3/71", click(child, R.id.summary).getIntent().getStringExtra("rssFeedlink"));
	}

	@Test
	@Config(shadows = PostRecordingWebView.class)
	public void teacherAreaPostsTheLoginForm() {
		assertTrue(login("mona", "mona & co") instanceof LoginTeacher);
		assertEquals("https://school.example/?q=user/login", PostRecordingWebView.url);
		// Uri.encode turned each space into %20 and the ampersand into %26.
		assertEquals("name=mona&passwd=mona%20%26%20co", new String(PostRecordingWebView.data, StandardCharsets.UTF_8));
	}
}
