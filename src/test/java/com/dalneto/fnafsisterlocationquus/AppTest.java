/*
 * Robolectric tests for start-up and page flow. A local ConfigServer answers the splash's config
 * request, and the tests check that the splash copies the reply into CHMStartActivity's static
 * fields and opens SVNFirstActivity once five seconds have passed, also when the server is down or
 * a key is missing. Helpers walk the view tree to read texts and to click by label. Static fields
 * and JVM proxy properties outlive each test, so defaults() resets the config fields first, and
 * every test that needs a server calls serve() before it starts an activity.
 */
package com.dalneto.fnafsisterlocationquus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;
import configserver.ConfigServer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * CHMStartActivity's fields are static, so without this reset a config loaded by one test
	 * would mask a failed load in the next; the unreachable-server and missing-key tests assert
	 * exactly these defaults.
	 */
	@Before
	public void defaults() {
		CHMStartActivity.admob_go = "none";
		CHMStartActivity.admob_app_id = "";
	}

	/** Serves the config from the folder, reached through the JVM's http proxy setting. */
	static HttpServer serve(String folder) throws Exception {
		// Port 0 lets the OS choose a free port, which is read back below for the proxy setting.
		HttpServer server = ConfigServer.start(0, folder);
		// With these properties, URLConnection sends plain http requests for any host to this
		// server, so the splash's own request reaches it; they stay set for later tests.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	/**
	 * Depth first, parent before children: a layout holding A then B gives [layout, A, B].
	 */
	static List<View> views(View view) {
		List<View> all = new ArrayList<>(List.of(view));
		// The instanceof test in the condition means a leaf never enters the loop and returns a
		// list holding only itself.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.addAll(views(((ViewGroup) view).getChildAt(i)));
		}
		return all;
	}

	static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		for (View view : views(root)) {
			// Buttons extend TextView, so their labels are collected too, which is why Back and
			// Next head page1's list.
			if (view instanceof TextView) {
				texts.add(((TextView) view).getText().toString());
			}
		}
		return texts;
	}

	private static Intent click(Activity activity, String text) {
		for (View view : views(activity.findViewById(android.R.id.content))) {
			// Every view with the label is clicked, not only the first; if none matches, nothing
			// is clicked.
			if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
				view.performClick();
			}
		}
		// Robolectric records startActivity instead of performing it; this returns the recorded
		// intent, or null if none was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static CHMPageActivity page(String page) {
		// setup() takes the activity through create, start and resume, so its views exist when
		// this returns.
		return Robolectric.buildActivity(CHMPageActivity.class, new Intent().putExtra("page", page)).setup().get();
	}

	/** Starts the splash and runs it until its config reply is in. */
	private static CHMStartActivity splash() throws Exception {
		CHMStartActivity start = Robolectric.setupActivity(CHMStartActivity.class);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Polls every 10 ms, for at most about 10 s, until the main looper holds a task, which the
		// splash posts once its reply is in; idle() then runs what is due without moving the
		// clock.
		for (int i = 0; i < 1000 && looper.getNextScheduledTaskTime().isZero(); i++) {
			Thread.sleep(10);
		}
		looper.idle();
		return start;
	}

	private static void opensFirstScreen(CHMStartActivity start) {
		// isFinishing shows the splash closed itself, so Back from the first screen does not
		// return to it.
		assertEquals(SVNFirstActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	/** Runs the splash through its 5 s; checks the first screen opens then and not before. */
	private static CHMStartActivity start() throws Exception {
		CHMStartActivity start = splash();
		// Nothing at 4 s and a started screen at 5 s bound the delay to more than 4 s and at most
		// 5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(start).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		opensFirstScreen(start);
		return start;
	}

	@Test
	public void configLandsAndInterstitialClosesIntoFirstScreen() throws Exception {
		serve("stubs/config");
		CHMStartActivity start = start();
		assertEquals("go", CHMStartActivity.admob_go);
		assertEquals("app-1", CHMStartActivity.admob_app_id);
		assertEquals("interstitial-1", CHMStartActivity.admob_interst_id);
		// The stub ad loads as soon as loadAd is called, so it is loaded by the time the first
		// screen has opened.
		assertTrue(start.mInterstitialAd.isLoaded());
	}

	@Test
	public void interstitialNotLoadedAtFiveSecondsShowsWhenLoadedOrGoesOnWhenItFailed() throws Exception {
		serve("stubs/config");
		CHMStartActivity start = splash();
		// Reports loading forever and stays unloaded until loadAd below, modelling an ad still in
		// flight when the 5 s are up.
		InterstitialAd slow = new InterstitialAd(start) {
			@Override
			public boolean isLoading() {
				return true;
			}
		};
		// Swapped in after the reply, replacing the ad the splash built, so the 5 s check sees
		// this one.
		start.mInterstitialAd = slow;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(start).getNextStartedActivity());
		// The first screen must open on this load alone, with no further looper time.
		slow.loadAd(new AdRequest.Builder().build());
		opensFirstScreen(start);

		CHMStartActivity failed = splash();
		// A fresh stub ad is neither loading nor loaded, which stands for a failed load; the
		// splash must move on at 5 s.
		failed.mInterstitialAd = new InterstitialAd(failed);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		opensFirstScreen(failed);
	}

	@Test
	public void unreachableServerStillOpensFirstScreen() throws Exception {
		// Stopping at once frees the port, so the proxied request fails to connect.
		serve("stubs/config").stop(0);
		start();
		// The app ID keeps the value defaults() set, so a failed fetch leaves the fields
		// untouched.
		assertEquals("", CHMStartActivity.admob_app_id);
	}

	@Test
	public void configLackingAKeyStillOpensFirstScreen() throws Exception {
		// ConfigServer answers the file named after the request's app parameter; a config holding
		// only admob_go must leave even that key unapplied, as the assertion below shows.
		Files.writeString(folder.getRoot().toPath().resolve("com.dalneto.fnafsisterlocationquus.json"), "{\"admob_go\": \"go\"}");
		serve(folder.getRoot().getPath());
		start();
		assertEquals("none", CHMStartActivity.admob_go);
	}

	@Test
	public void firstScreenOpensPage1() {
		Intent next = click(Robolectric.setupActivity(SVNFirstActivity.class), "Start");
		assertEquals(CHMPageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("page1", next.getStringExtra("page"));
	}

	@Test
	public void eachPageShowsTitleTextAndImage() {
		for (int i = 1; i <= 4; i++) {
			View content = page("page" + i).findViewById(android.R.id.content);
			assertEquals(4, texts(content).size());
			if (i == 1) {
				assertEquals(List.of("Back", "Next", "Welcome", "This guide walks you through the map, one place a page. Press Next to go on."), texts(content));
			}
			// Each ImageView must have a drawable set; a page with no ImageView passes this loop
			// unchecked.
			for (View view : views(content)) {
				if (view instanceof ImageView) {
					assertNotNull(((ImageView) view).getDrawable());
				}
			}
		}
	}

	@Test
	public void nextAndBackGoRound() {
		// The pages wrap: Next on page4 leads to page1, Back on page1 leads to page4, and each
		// click closes the current page.
		CHMPageActivity page4 = page("page4");
		assertEquals("page1", click(page4, "Next").getStringExtra("page"));
		assertTrue(page4.isFinishing());
		CHMPageActivity page1 = page("page1");
		assertEquals("page4", click(page1, "Back").getStringExtra("page"));
		assertTrue(page1.isFinishing());
	}
}
