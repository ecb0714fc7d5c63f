// Stand-in for the outside ad library's obfuscated size class com.google.android.gms.a.a_2:
// its static field a is the banner size that the screens pass to c.a(a_2).
package com.google.android.gms.a;

public final class a_2 {
	public static final a_2 a = new a_2();

	private a_2() {
	}
}
