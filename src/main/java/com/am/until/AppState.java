package com.am.until;

import android.content.Context;

/**
 * Static state shared by the screens.
 */
public class AppState {
	/**
	 * Set once a photo slot has been tapped in the editor; BeginActivity reads it to choose
	 * whether its exit dialog is shown.
	 */
	public static boolean adShown = false;
	/**
	 * The display height in pixels, set by the editor.
	 */
	public static int screenHeight;
	/**
	 * Full path of the last saved image, set by the editor's save and read by the share screen.
	 */
	public static String savedImagePath;

	/**
	 * Called by the editor when a photo slot is tapped.
	 */
	public static void markChosen(Context context) {
		adShown = true;
	}
}
