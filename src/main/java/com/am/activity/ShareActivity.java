/*
 * Lets the user share the last saved image, whose path comes from AppState.savedImagePath, to
 * Twitter, Facebook, Instagram or Gmail. Each button runs a ShareTask, which shows a loading
 * dialog, waits a second in the background, then builds a chooser of send intents filtered to apps
 * matching the target name. shareToApp records the outcome in shareSucceeded, and onPostExecute
 * reads it to decide whether to show an install hint. A seven-second countdown requests an AdMob
 * banner, which hides the StartApp banner when it loads.
 */
package com.am.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.am.dialog.LoadingDialog;
import com.am.until.AppState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pririvia.photoartstudio.R;
import com.pririvia.photoload.BaseActivity;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {
	ViewFlipper viewFlipper;
	EditText postText;
	String imagePath, appName;
	LoadingDialog waitDialog;
	BannerStandard banner;
	LinearLayout adContainer;
	Context context;
	AdView adView;
	CountDownTimer adTimer;
	/**
	 * Set to true when a chooser is started and to false when shareToApp throws; an empty activity
	 * query leaves the previous value in place.
	 */
	Boolean shareSucceeded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_share);
		// appName, not the text typed into postText, is what each ShareTask passes as the post
		// text.
		appName = getString(R.string.name_share_googlePlay);
		imagePath = AppState.savedImagePath;
		viewFlipper = (ViewFlipper) this
				.findViewById(R.id.activity_share_ViewF_postFb);
		postText = (EditText) this.findViewById(R.id.at_share_et_postFb);
		postText.setHint("What's on your mind?");
		context = this;
		
		banner = (BannerStandard) findViewById(R.id.startAppBanner);

		adContainer = (LinearLayout) findViewById(R.id.adViewArea);
		adView = new AdView(ShareActivity.this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.ADMOBID));
		adContainer.addView(adView);

		adTimer = new CountDownTimer(7000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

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
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	public void showToast(String str) {
		Toast.makeText(ShareActivity.this, str, Toast.LENGTH_LONG).show();
	}

	public void ShareTwitterOnclick(View v) {
		// Twitter and Instagram are checked by package name first, so a missing app gets a toast
		// without starting the task; Facebook and Gmail rely on the check after the task.
		if (isAppInstalled("com.twitter.android"))
			new ShareTask().execute("twitter");
		else
			showToast("Install Twitter to share your image");
	}

	public void ShareFbOnclick(View v) {
		new ShareTask().execute("facebook");
	}

	public void ShareIntagramOnclick(View v) {
		if (isAppInstalled("com.instagram.android"))
			new ShareTask().execute("instagram");
		else
			showToast("Install Instagram to share your image");

	}

	/**
	 * Returns true when PackageManager finds the package; NameNotFoundException is the only signal
	 * that it is not installed.
	 */
	private boolean isAppInstalled(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getApplicationInfo(uri, 0);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	public void ShareEmailOnclick(View v) {
		new ShareTask().execute("gmail");
	}

	// Opens a chooser limited to the apps whose package or activity name contains the given key
	@SuppressLint("DefaultLocale")
	private void shareToApp(String app, String path, String postText) {
		try {
			final List<Intent> shareIntents = new ArrayList<Intent>();

			final Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			sendIntent.setType("image/jpeg");
			final List<ResolveInfo> activities = getPackageManager()
					.queryIntentActivities(sendIntent, 0);
			if (!activities.isEmpty()) {
				// Matching is a lowercase substring test on package or activity name, so the key
				// must be lowercase, and one key can match several apps, each getting its own
				// targeted intent.
				for (final ResolveInfo info : activities) {
					final Intent targetIntent = new Intent(android.content.Intent.ACTION_SEND);
					targetIntent.setType("image/jpeg");
					if (info.activityInfo.packageName.toLowerCase().contains(app)
							|| info.activityInfo.name.toLowerCase().contains(app)) {

						targetIntent.putExtra(android.content.Intent.EXTRA_TEXT,
								postText);
						targetIntent
								.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
						targetIntent.setPackage(info.activityInfo.packageName);
						shareIntents.add(targetIntent);

					}
				}

				// The first match becomes the chooser's main intent and the rest are offered as
				// initial intents. If nothing matched, remove(0) throws IndexOutOfBoundsException,
				// which the catch turns into shareSucceeded = false and the install toast.
				final Intent chooserIntent = Intent.createChooser(
						shareIntents.remove(0), "Select app to share");

				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						shareIntents.toArray(new Parcelable[] {}));
				startActivity(chooserIntent);
				// Reaching this line only means the chooser was launched, not that the user
				// finished sharing.
				shareSucceeded = true;
			}

		} catch (final Exception e) {
			shareSucceeded = false;
		}
	}

	private class ShareTask extends AsyncTask<String, Void, Void> {
		String shareTarget;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// A failure to build or show the dialog is swallowed, so the background work still
				// runs.
				waitDialog = new LoadingDialog(context, "Please wait...");
				waitDialog.setCancelable(false);
				waitDialog.show();
			} catch (Exception ex) {

			}
		}

		
		private final ShareActivity activity = ShareActivity.this;
		@Override
		protected Void doInBackground(String... params) {
			try {
				// Waits one second before sharing, while the loading dialog stays up.
				Thread.sleep(1000);
				// Only the four keys used by the click handlers are handled; any other key leaves
				// shareTarget null and shares nothing.
				if (params[0].toString().equals("twitter")) {
					shareTarget="twitter";
					
					activity.shareToApp("twitter", activity.imagePath.toString(),
							activity.appName);
				} else if (params[0].toString().equals("gmail")) {
					shareTarget="gmail";
					activity.shareToApp("gmail", activity.imagePath.toString(),
							activity.appName);
				} else if (params[0].toString().equals("instagram")) {
					shareTarget="instagram";
					activity.shareToApp("instagram", activity.imagePath.toString(),
							activity.appName);
				} else if (params[0].toString().equals("facebook")) {
					shareTarget="facebook";
					activity.shareToApp("facebook", activity.imagePath.toString(),
							activity.appName);
				}
			} catch (Exception ex) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				waitDialog.dismiss();
				// If shareSucceeded is false, for example because no activity name contains
				// "facebook", the toast reads "Install facebook to share your image".
				if (!shareSucceeded)
				 showToast("Install "+shareTarget+" to share your image");
			} catch (Exception ex) {
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the countdown, so onFinish cannot request an ad once the activity is
		// destroyed.
		adTimer.cancel();
		System.gc();
	}

}
