// Stand-in for the outside ad library's banner view
// com.startapp.android.publish.banner.bannerstandard.BannerStandard, which layouts name:
// a plain bar showing the word "Ad"; hideBanner() hides it.
package com.startapp.android.publish.banner.bannerstandard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BannerStandard extends TextView {
	public BannerStandard(Context context) {
		super(context);
		init();
	}

	public BannerStandard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
	}

	public void hideBanner() {
		setVisibility(View.GONE);
	}
}
