// Stand-in for the outside ad library's com.startapp.android.publish.StartAppAd: every call
// does nothing. The constructor does not touch the Context, since BeginActivity creates one
// in a field initializer before onCreate.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
	}

	public static void showSlider(Activity activity) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
