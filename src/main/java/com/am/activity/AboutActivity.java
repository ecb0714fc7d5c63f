/*
 * Shows the about screen without a title bar and fills its ad area with an AdMob banner, which is
 * requested as soon as the screen is created.
 */
package com.am.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pririvia.photoartstudio.R;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay above
		// the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);

		LinearLayout adContainer = (LinearLayout) findViewById(R.id.adViewArea);

		AdView adView = new AdView(AboutActivity.this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.ADMOBID));
		adContainer.addView(adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);
	}
}
