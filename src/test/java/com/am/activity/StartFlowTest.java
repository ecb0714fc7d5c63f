/*
 * Checks the app's start flow under Robolectric: the splash hands off to the start menu, the
 * menu's buttons each launch their screen, back asks before finishing, and the About screen shows
 * one ad banner. Each test builds its activity with setup(), which runs it through to resumed,
 * then checks the intents queued on its shadow.
 */
package com.am.activity;

import static com.am.activity.EditorDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.pririvia.hsexitapp.MoreAppActivity;
import com.pririvia.photoartstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	@Test
	public void theSplashOpensTheStartMenuAfterItsWaitAndLeavesTheBackStack() throws Exception {
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Nothing has been started yet, so the hand-off waits until settle() has run.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		settle();
		assertEquals(BeginActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void theStartMenuOpensEachScreenAndBackAsksBeforeLeaving() throws Exception {
		BeginActivity menu = Robolectric.buildActivity(BeginActivity.class).setup().get();
		assertOpens(menu, "Start", MainPhotoArtActivity.class);
		assertOpens(menu, "About", AboutActivity.class);
		assertOpens(menu, "More apps", MoreAppActivity.class);

		menu.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// The prompt alone does not end the menu; only the Exit button does.
		assertFalse(menu.isFinishing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs any work posted to the main thread before checking whether the menu is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	private static void assertOpens(Activity menu, String button, Class<?> screen) throws Exception {
		press(menu, button);
		// getNextStartedActivity removes the intent it returns, so each call sees only the screen
		// opened by this press.
		assertEquals(screen.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theAboutScreenOpensWithItsBanner() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		LinearLayout adArea = (LinearLayout) about.findViewById(R.id.adViewArea);
		// The ad area must hold exactly one child, the banner.
		assertEquals(1, adArea.getChildCount());
		View banner = adArea.getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
