// Stand-in for the outside ad library's com.google.android.gms.ads.AdSize: only the BANNER
// size that the screens pass.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
