// Stand-in for the outside ad library's full-screen ad com.google.android.gms.ads.InterstitialAd.
// No network: after a request it reports onAdLoaded, posted to the main thread, to whatever
// listener is set when the message runs. Showing it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String unitId) {
		adUnitId = unitId;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	/** Shows the ad: does nothing here. */
	public void show() {
	}
}
