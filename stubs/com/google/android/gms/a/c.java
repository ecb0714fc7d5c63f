// Stand-in for the outside ad library's obfuscated banner view com.google.android.gms.a.c.
// It shares the work of the AdView stand-in: a plain "Ad" bar that reports onAdLoaded after
// a request.
package com.google.android.gms.a;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class c extends AdView {
	public c(Context context) {
		super(context);
	}

	/** Sets the banner size. */
	public void a(a_2 size) {
		setAdSize(AdSize.BANNER);
	}

	/** Sets the ad unit id. */
	public void b(String unitId) {
		setAdUnitId(unitId);
	}

	/** Sends a request. */
	public void a(AdRequest request) {
		loadAd(request);
	}

	/** Sets the listener. */
	public void a(AdListener listener) {
		setAdListener(listener);
	}
}
