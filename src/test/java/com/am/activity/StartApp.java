/*
 * Launches the app as a launcher would and prints the screen the splash leads to. It resolves the
 * package's launch intent, builds that activity, then polls every 100 ms for up to 100 tries,
 * idling the main looper until the splash starts another activity. That activity is built from the
 * started intent, and the text of its visible TextViews is gathered depth-first into one printed
 * line.
 */
package com.am.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: launches the app as a launcher would, lets the splash run, and prints the
 * screen it opens. Run with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		Intent next = null;
		// The loop stops at the first started intent or after 100 tries, about ten seconds; if
		// nothing started, next stays null.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		StringBuilder words = new StringBuilder();
		collect(screen.getWindow().getDecorView(), words);
		System.out.println("Screen: " + screen.getClass().getName() + "\nWords:" + words);
	}

	private static void collect(View view, StringBuilder words) {
		// Only a view whose own visibility is VISIBLE is listed; the children of a hidden group
		// are still visited.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			words.append(" [").append(((TextView) view).getText()).append("]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), words);
	}
}
