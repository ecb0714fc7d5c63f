/*
 * Shows a dialog with the message "Choose a photo" and two buttons. The positive Gallery button
 * calls onGalleryClick and the negative Camera button calls onCameraClick on the listener given to
 * the constructor.
 */
package com.am.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks where a slot's photo comes from: Gallery or Camera, each reported to the listener.
 */
public class ImageSourceDialog extends AlertDialog {

	/**
	 * The caller implements both methods; each runs when its button is clicked, and AlertDialog
	 * then dismisses the dialog by default.
	 */
	public interface ImageSourceListener {
		void onGalleryClick();

		void onCameraClick();
	}

	public ImageSourceDialog(Context context, final ImageSourceListener listener) {
		super(context);
		setMessage("Choose a photo");
		setButton(BUTTON_POSITIVE, "Gallery", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onGalleryClick();
			}
		});
		setButton(BUTTON_NEGATIVE, "Camera", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onCameraClick();
			}
		});
	}
}
