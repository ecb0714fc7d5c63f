/*
 * Shares the saved image, with a store-link text, to Twitter, Facebook, Instagram or mail apps,
 * and shows banner ads. Each share button starts an AsynTask_Share, which shows a loading dialog,
 * waits a second, then calls share with a target keyword. share builds one ACTION_SEND intent for
 * each installed activity whose package or class name contains that keyword, and opens a chooser.
 * Its outcome goes into the shared testShare field, which onPostExecute reads to decide whether to
 * show an install hint. An AdMob banner is loaded after a seven-second countdown and hides the
 * StartApp banner once it loads.
 */
package com.pririvia.photoartstudio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.pririvia.photoload.BaseActivity;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {
	String path;
	
	ViewFlipper mVFPostFb;

	String linkshareGooglePlay;
	EditText mEtPostFb;
	AdView adView;
	CountDownTimer adTimer;
	Context mContext;
	static final int AUTHORIZE_ACTIVITY_RESULT_CODE = 1;
	LinearLayout mAdView;
	BannerStandard mBanner;
	LoadingDialog dialogprogress;
	Handler mHandler;
	Boolean testShare = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		

		setContentView(R.layout.activity_share);
		
		

		linkshareGooglePlay = getString(R.string.name_share_googlePlay);
		// The image path is read once here, so later changes to AppState.savedImagePath are not
		// picked up by this screen.
		path = AppState.savedImagePath;

		mVFPostFb = (ViewFlipper) findViewById(R.id.activity_share_ViewF_postFb);
		mEtPostFb = (EditText) findViewById(R.id.at_share_et_postFb);
		mEtPostFb.setHint("What's on your mind?");
		mContext = this;

		mBanner = (BannerStandard) findViewById(R.id.startAppBanner);
		mAdView = (LinearLayout) findViewById(R.id.adViewArea);
		
		adView = new AdView(this);

		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.ADMOBID));
		mAdView.addView(adView);

		// onTick does nothing, so this timer's only effect is onFinish running about 7000 ms after
		// creation, which is when the ad request is built and loaded.
		adTimer = new CountDownTimer(7000, 1000) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						AdRequest.DEVICE_ID_EMULATOR).addTestDevice(
						"5D15318140588D1B5E2ACBCC699FE188").build();
				adView.loadAd(adRequest);

				// Only onAdLoaded acts: it hides the StartApp banner once the AdMob banner has
				// content. Load failures leave the StartApp banner showing.
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						mBanner.hideBanner();
					}

					@Override
					public void onAdClosed() {
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
					}

					@Override
					public void onAdLeftApplication() {
					}

					@Override
					public void onAdOpened() {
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

	public void showToast(String mg) {
		Toast.makeText(this, mg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Twitter and Instagram are checked for installation before the task starts and get an
	 * immediate toast if missing. Facebook and email skip this check and rely on the toast in
	 * onPostExecute instead.
	 */
	public void ShareTwitterOnclick(View v) {
		boolean installed = verificaInstagram("com.twitter.android");
		if (installed) {
			new AsynTask_Share().execute("twitter");
		} else {
			showToast("Install Twitter to share your image");
		}
	}

	public void ShareFbOnclick(View v) {
		new AsynTask_Share().execute("facebook");

	}

	public void ShareIntagramOnclick(View v) {
		boolean installed = verificaInstagram("com.instagram.android");
		if (installed) {
			new AsynTask_Share().execute("instagram");
		} else {
			showToast("Install Instagram to share your image");
		}
	}

	/**
	 * The name is taken as an exact package name. The result is true when the package manager
	 * knows it, and false when it throws NameNotFoundException.
	 */
	private boolean verificaInstagram(String nameApp) {
		boolean instalado = false;
		try {
			getPackageManager().getApplicationInfo(nameApp, 0);
			instalado = true;
		} catch (PackageManager.NameNotFoundException e) {
			instalado = false;
		}
		return instalado;
	}

	public void ShareEmailOnclick(View v) {
		new AsynTask_Share().execute("gmail");

	}

	@SuppressLint("DefaultLocale")
    private void share(String nameApp, String imagePath, String text) {
		try {
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("image/jpeg");
			List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
			// When no activity accepts image/jpeg, nothing is launched and testShare keeps
			// whatever value it already had.
			if (!resInfo.isEmpty()) {
				for (ResolveInfo info : resInfo) {
					Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
					targetedShare.setType("image/jpeg"); // put here your mime type
					if (info.activityInfo.packageName.toLowerCase().contains(nameApp) || info.activityInfo.name.toLowerCase().contains(nameApp)) {
						targetedShare.putExtra(Intent.EXTRA_TEXT,
								text);
						targetedShare.putExtra(Intent.EXTRA_STREAM,
								Uri.fromFile(new File(imagePath)));
						targetedShare.setPackage(info.activityInfo.packageName);
						targetedShareIntents.add(targetedShare);
					}
				}
				// Throws when no matching app was found, which marks the share as failed
				Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
				startActivity(chooserIntent);
				// This is set only after startActivity returns without throwing.
				testShare = true;
			}
		} catch (Exception e) {
			testShare = false;
		}
	}

	private class AsynTask_Share extends AsyncTask<String, Void, Void> {
		/**
		 * This is set only when the parameter is one of the four known keywords, and onPostExecute
		 * uses it in the hint text.
		 */
		String targetName;
		Context mcontext = ShareActivity.this;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				dialogprogress = new LoadingDialog(mcontext,
						"Please wait...");
				// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
				dialogprogress.setCancelable(false);
				dialogprogress.show();
			} catch (Exception e) {
			}

		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				// This one-second pause runs before the share is attempted, so the loading dialog
				// is visible at least that long.
				Thread.sleep(1000);
				if (params[0].toString().equals("twitter")) {
					targetName = "twitter";
					share("twitter", path.toString(), linkshareGooglePlay);
				} else if (params[0].toString().equals("gmail")) {
					targetName = "gmail";
					share("gmail", path.toString(),
							linkshareGooglePlay);
				} else if (params[0].toString().equals("instagram")) {
					targetName = "instagram";
					share("instagram", path.toString(),
							linkshareGooglePlay);
				} else if (params[0].toString().equals("facebook")) {
					targetName = "facebook";
					share("facebook", path.toString(),
							linkshareGooglePlay);
				}
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				dialogprogress.dismiss();
				// This runs on the UI thread after doInBackground has finished, so it sees the
				// testShare value written by share. It is false when share threw, for example
				// because no app matched.
				if (!testShare) {
					showToast("Install "+targetName+" to share your image");
				}
			} catch (Exception e) {
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the pending timer, so onFinish cannot load an ad into the view that is
		// destroyed next.
		adTimer.cancel();
		adView.destroy();
		System.gc();
	}
}
