// Stand-in for the outside exit-dialog library's com.pririvia.hsexitapp.ExitAppHelper:
// show() asks whether to leave; Exit calls the callback, then finishes the activity;
// Cancel closes the dialog.
package com.pririvia.hsexitapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class ExitAppHelper {
	private Activity activity;
	private ExitAppCallback callback;
	private AlertDialog dialog;

	public ExitAppHelper(Activity activity, boolean flag) {
		this.activity = activity;
	}

	public void setCallback(ExitAppCallback callback) {
		this.callback = callback;
	}

	public void show() {
		if (dialog != null && dialog.isShowing())
			return;
		dialog = new AlertDialog.Builder(activity)
				.setMessage("Do you want to exit?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (callback != null)
							callback.onEvent();
						activity.finish();
					}
				})
				.setNegativeButton("Cancel", null)
				.create();
		dialog.show();
	}

	public void onActivityResult(int requestCode, int resultCode) {
	}

	public void release(Activity activity) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = null;
	}
}
