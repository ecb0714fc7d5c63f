package com.pririvia.photoload;

import android.app.Activity;

import com.am.dialog.LoadingDialog;

/**
 * The activity that the editor and both share screens extend. It holds the loading dialog that
 * the editor shows while the folder list of the gallery is read.
 */
public class BaseActivity extends Activity {
	private LoadingDialog loadingDialog = null;

	/**
	 * Shows the loading dialog; called before the folder list is read.
	 */
	public void prepareGallery() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, "Loading...");
			loadingDialog.setCancelable(false);
		}
		loadingDialog.show();
	}

	/**
	 * Dismisses the loading dialog once the folder list is in, or has failed.
	 */
	public void onPhotoListReady() {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}
}
