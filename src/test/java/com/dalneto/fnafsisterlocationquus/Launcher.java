/*
 * Drives the app screen by screen under Robolectric, using AppTest's server and text helpers, and
 * stops once a screen starts nothing within about six seconds.
 */
package com.dalneto.fnafsisterlocationquus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: serves stubs/config, starts the manifest's launcher activity, runs the
 * main looper, starts each activity the app asks for and prints each screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void run() throws Exception {
		AppTest.serve("stubs/config");
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so the run starts wherever
		// the app does.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		while (intent != null) {
			Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println("== " + screen.getLocalClassName());
			System.out.println(AppTest.texts(screen.getWindow().getDecorView()));
			intent = null;
			// Each round sleeps 100 ms of real time for background fetches and advances the looper
			// by 100 ms for posted delays such as the splash's five seconds. Up to 60 rounds give
			// each screen about 6 s. No clicks are made, so the run ends at the first screen that
			// waits for input.
			for (int i = 0; i < 60 && intent == null; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				intent = shadowOf(screen).getNextStartedActivity();
			}
		}
	}
}
