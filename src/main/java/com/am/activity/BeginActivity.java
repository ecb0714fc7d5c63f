/*
 * Acts as the start menu. It shows a StartApp banner and slider, and after a seven-second
 * countdown it requests an AdMob banner into the ad area, hiding the StartApp banner once AdMob
 * reports a load. The shared AppState.adShown flag is reset to false on create and on destroy, and
 * it decides whether resuming or pressing back opens the ExitAppHelper dialog. That helper also
 * receives activity results and is released on destroy. Three click handlers open the photo
 * editor, the about screen and the more-apps list.
 */
package com.am.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.am.until.AppState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pririvia.hsexitapp.ExitAppCallback;
import com.pririvia.hsexitapp.ExitAppHelper;
import com.pririvia.hsexitapp.MoreAppActivity;
import com.pririvia.photoartstudio.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

public class BeginActivity extends Activity {
	LinearLayout adContainer;
	Context context;
	AdView adView;
	CountDownTimer adTimer;
	BannerStandard banner;

	private StartAppAd startAppAd = new StartAppAd(this);
	ExitAppHelper exitDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// StartApp is initialised here, before the layout holding the StartApp banner is inflated
		// and before showSlider is called.
		StartAppAd.init(this, getString(R.string.startApp_dev),
				getString(R.string.startApp_App));
		setContentView(R.layout.activity_begin);

		AppState.adShown = false;
		context = this;
		banner = (BannerStandard) findViewById(R.id.startAppBanner);

		adContainer = (LinearLayout) findViewById(R.id.adViewArea);
		adView = new AdView(BeginActivity.this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.ADMOBID));
		adContainer.addView(adView);

		// Load the AdMob banner after a delay and hide the StartApp banner once it has loaded
		adTimer = new CountDownTimer(7000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			// Fires once, when the 7000 ms countdown ends; the 1000 ms ticks do nothing, so the
			// timer acts only as a delay.
			public void onFinish() {
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
						.build();
				adView.loadAd(adRequest);
				adView.setAdListener(new AdListener() {
					public void onAdClosed() {
					}

					public void onAdFailedToLoad(int errorCode) {
					}

					public void onAdLeftApplication() {
					}

					public void onAdOpened() {
					}

					@Override
					public void onAdLoaded() {
						banner.hideBanner();
					}
				});
			}
		}.start();
		StartAppAd.showSlider(this);

		exitDialog = new ExitAppHelper(this, true);

		exitDialog.setCallback(new ExitAppCallback() {

			@Override
			public void onEvent() {
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// When adShown is true on return, the exit dialog opens instead of resuming the StartApp
		// ad.
		if (AppState.adShown) {
			exitDialog.show();

		} else
			startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {

		// Back never finishes the activity directly: it only opens the exit dialog, and it does
		// nothing while adShown is true.
		if (!AppState.adShown)
			exitDialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		exitDialog.onActivityResult(requestCode, resultCode);

	}

	@Override
	protected void onDestroy() {
		AppState.adShown = false;
		// If the seven seconds have not yet passed, cancelling prevents onFinish from loading an
		// ad after the activity is gone.
		adTimer.cancel();
		exitDialog.release(this);
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	public void start_start_onclick(View v) {
		startActivity(new Intent(this, MainPhotoArtActivity.class));
	}

	public void start_about_onclick(View v) {

		startActivity(new Intent(this, AboutActivity.class));
	}

		public void start_more_onclick(View v) {
			Intent intent = new Intent(this, MoreAppActivity.class);
			startActivity(intent);

		}

}
