// Stand-in for the outside ad library's obfuscated full-screen ad com.google.android.gms.a.e.
// No network: after a request it reports onAdLoaded, posted to the main thread, to whatever
// listener is set when the message runs. Showing it shows nothing.
package com.google.android.gms.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class e {
	private String adUnitId;
	private AdListener adListener;

	public e(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String unitId) {
		adUnitId = unitId;
	}

	/** Sets the listener. */
	public void a(AdListener listener) {
		adListener = listener;
	}

	/** Sends a request. */
	public void a(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	/** Shows the ad: does nothing here. */
	public void a() {
	}
}
