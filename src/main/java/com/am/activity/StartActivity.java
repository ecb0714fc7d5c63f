/*
 * Splash screen: it adds a centred AdMob banner, raises the ad area above the other views and
 * requests an ad right away. A SplashTask then sleeps three seconds off the main thread and opens
 * the start menu.
 */
package com.am.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pririvia.photoartstudio.R;

public class StartActivity extends Activity {
	Context context;
	LinearLayout adContainer;
	AdView adView;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		context = this;
		adContainer = (LinearLayout) findViewById(R.id.adViewArea);
		adView = new AdView(StartActivity.this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.ADMOBID));
		adContainer.addView(adView);
		adContainer.setGravity(Gravity.CENTER);
		adContainer.bringToFront();
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);
		new SplashTask().execute();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		System.gc();
	}

	/**
	 * Back is swallowed during the splash, so only SplashTask leaves this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	// Waits on the splash screen, then opens the start menu
	private class SplashTask extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				// An interruption just logs and ends the wait early; onPostExecute still runs.
				Thread.sleep(3000);
			} catch (InterruptedException e) {

				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Intent i = new Intent(StartActivity.this, BeginActivity.class);
			StartActivity.this.startActivity(i);
			// Finishing removes the splash from the back stack, so pressing back in the start menu
			// does not reopen it.
			StartActivity.this.finish();
		}

	}

}
