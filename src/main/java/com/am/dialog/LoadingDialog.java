package com.am.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal progress dialog that shows the given message.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context, String message) {
		super(context);
		setMessage(message);
	}
}
