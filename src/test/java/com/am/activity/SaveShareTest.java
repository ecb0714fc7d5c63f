/*
 * Checks the Save and Share buttons end to end. Save is refused with a toast until every slot
 * holds a photo; then it writes one JPEG into the nameSaveSdcard folder under external storage and
 * records the path in AppState.savedImagePath. Share saves the same way and opens ShareActivity,
 * whose app buttons send an ACTION_SEND chooser to an installed app or show an install prompt.
 * installSharingApp seeds Robolectric's package manager so that exactly one target resolves.
 */
package com.am.activity;

import static com.am.activity.EditorDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.am.until.AppState;
import com.pririvia.photoartstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

	@Test
	public void saveNeedsEveryPhotoThenWritesTheCanvasAsAJpeg() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		chooseFrame(editor, 1);
		fillSlotFromCamera(editor, slot(editor, 1), Color.RED);
		press(editor, "Save");
		assertEquals("Please choose all photo", ShadowToast.getTextOfLatestToast());
		File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.nameSaveSdcard));
		// A refused save does not even create the folder.
		assertFalse(folder.exists());

		fillSlotFromCamera(editor, slot(editor, 2), Color.BLUE);
		// The canvas is taken as it stands at the tap, though it changes before the file is written.
		final CountDownLatch hold = new CountDownLatch(1);
		// A blocking task queued first on the serial executor keeps the save's background work
		// from starting until hold is released.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					hold.await();
				} catch (InterruptedException e) {
				}
			}
		});
		// Clicked directly rather than through press, because press would settle and wait on the
		// blocked executor.
		withText(editor.getWindow().getDecorView(), "Save").performClick();
		slot(editor, 1).setImageDrawable(null);
		// Released only after slot 1 is cleared, so the write runs afterwards; settle then drains
		// the executor and shows the toast.
		hold.countDown();
		settle();
		assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		assertEquals(saved[0].getPath(), AppState.savedImagePath);
		Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
		// A 320×320 image in which hasRed finds the cleared slot's red photo shows the capture
		// came before the change.
		assertEquals(320, image.getWidth());
		assertEquals(320, image.getHeight());
		assertTrue(hasRed(image));
	}

	@Test
	public void shareSavesThenSharesToAMatchingAppOrAsksToInstallOne() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		chooseFrame(editor, 0);
		fillSlotFromCamera(editor, slot(editor, 1), Color.RED);
		// Share saves first, so savedImagePath names an existing file by the time ShareActivity is
		// started.
		press(editor, "Share");
		Intent opened = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(new File(AppState.savedImagePath).exists());

		// Built from the captured intent, so any extras the editor set reach ShareActivity.
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
		installSharingApp(share, "com.twitter.android");
		press(share, "Twitter");
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The chooser wraps a send intent pinned to the installed package, carrying the saved
		// file's URI and the store-link text.
		assertEquals("com.twitter.android", target.getPackage());
		assertEquals(Uri.fromFile(new File(AppState.savedImagePath)), target.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(share.getString(R.string.name_share_googlePlay), target.getStringExtra(Intent.EXTRA_TEXT));

		// Cleared so the next read sees only what the Facebook press starts, which must be
		// nothing.
		shadowOf(share).clearNextStartedActivities();
		press(share, "Facebook");
		assertNull(shadowOf(share).getNextStartedActivity());
		assertEquals("Install facebook to share your image", ShadowToast.getTextOfLatestToast());
	}

	private static void installSharingApp(ShareActivity share, String packageName) {
		PackageInfo app = new PackageInfo();
		app.packageName = packageName;
		app.applicationInfo = new ApplicationInfo();
		app.applicationInfo.packageName = packageName;
		// installPackage makes the package known; Facebook is never installed, so its press can
		// only show the toast.
		shadowOf(share.getPackageManager()).installPackage(app);
		ResolveInfo sender = new ResolveInfo();
		sender.activityInfo = new ActivityInfo();
		sender.activityInfo.packageName = packageName;
		sender.activityInfo.name = packageName + ".SendActivity";
		// This makes an image/jpeg ACTION_SEND resolve to the package's activity.
		shadowOf(share.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("image/jpeg"), sender);
	}
}
