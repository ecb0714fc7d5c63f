package com.am.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririvia.photoartstudio.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Drives the editor as a user would, and stands in for the host's parts: the camera app and
 * the photo files it writes.
 */
class EditorDriver {

	static MainPhotoArtActivity startEditor() throws Exception {
		MainPhotoArtActivity editor = Robolectric.buildActivity(MainPhotoArtActivity.class).setup().get();
		settle();
		return editor;
	}

	/**
	 * Waits until every queued AsyncTask has run, then runs what they posted to the main thread.
	 */
	static void settle() throws Exception {
		for (int i = 0; i < 3; i++) {
			final CountDownLatch done = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					done.countDown();
				}
			});
			done.await(30, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Taps the frame chooser's cell at position. */
	static void chooseFrame(Activity editor, int position) throws Exception {
		GridView grid = (GridView) editor.findViewById(R.id.view_choose_frame_gv);
		grid.performItemClick(null, position, position);
		settle();
	}

	/** The slot view of a frame layout, imageview1 … imageview6. */
	static ImageView slot(Activity editor, int number) {
		int[] ids = { R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4,
				R.id.imageview5, R.id.imageview6 };
		return (ImageView) editor.findViewById(R.id.mainFrame).findViewById(ids[number - 1]);
	}

	/** Taps the slot and picks Camera in the image source dialog. */
	static void chooseCamera(View slot) throws Exception {
		slot.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle();
	}

	/**
	 * Plays the camera app for the request the editor started: writes a photo where it asked
	 * and returns the result.
	 */
	static void answerCamera(Activity editor, int resultCode, int color) throws Exception {
		ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
		Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (resultCode == Activity.RESULT_OK)
			writePhoto(new File(output.getPath()), 240, 180, color);
		shadowOf(editor).receiveResult(request.intent, resultCode, new Intent());
		settle();
	}

	static void fillSlotFromCamera(Activity editor, View slot, int color) throws Exception {
		chooseCamera(slot);
		answerCamera(editor, Activity.RESULT_OK, color);
	}

	static void writePhoto(File file, int width, int height, int color) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		new Canvas(photo).drawRect(0, 0, width / 2, height / 2, paint(Color.WHITE));
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
	}

	private static android.graphics.Paint paint(int color) {
		android.graphics.Paint paint = new android.graphics.Paint();
		paint.setColor(color);
		return paint;
	}

	static Bitmap bitmapOf(Drawable drawable) {
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	/** Draws the view as it shows on screen. */
	static Bitmap draw(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Whether some pixel is a strong, opaque red. */
	static boolean hasRed(Bitmap bitmap) {
		for (int y = 0; y < bitmap.getHeight(); y++)
			for (int x = 0; x < bitmap.getWidth(); x++) {
				int pixel = bitmap.getPixel(x, y);
				if (Color.alpha(pixel) > 200 && Color.red(pixel) > 200 && Color.green(pixel) < 60)
					return true;
			}
		return false;
	}

	/** Presses the editor's button with that word on it. */
	static void press(Activity activity, String word) throws Exception {
		withText(activity.getWindow().getDecorView(), word).performClick();
		settle();
	}

	/** A touch event of one or two fingers at the given x, y pairs. */
	static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** The first view under root whose text is the given word. */
	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
