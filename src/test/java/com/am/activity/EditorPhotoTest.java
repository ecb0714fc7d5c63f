/*
 * Covers getting photos into slots and changing them: from the in-app gallery backed by
 * FakeMediaStore, from the camera, through colour filters, and through PhotoLoader on its own.
 * Before each case real JPEG files are written in two folders under external storage and their
 * paths are listed in FakeMediaStore.images, which is registered for MediaStore.AUTHORITY. That
 * provider returns rows in list order and, for a like-argument, keeps paths containing it with the
 * % signs stripped. Colour checks sample the lower-right quarter because writePhoto paints the
 * top-left quarter white.
 */
package com.am.activity;

import static com.am.activity.EditorDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.am.model.PhotoItem;
import com.pririvia.loader.PhotoLoader;
import com.pririvia.photoartstudio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPhotoTest {
	private String trip;
	private String pets;

	@Before
	public void makeTheDevicesPhotos() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		trip = new File(root, "DCIM/Trip").getPath();
		pets = new File(root, "Pictures/Pets").getPath();
		// images is static and outlives each case, so it is cleared first; otherwise paths from
		// earlier cases would come back as duplicate rows.
		FakeMediaStore.images.clear();
		// Rows come back in this order, b, c, a, which the provider serves as newest first, so
		// Trip is seen first and b.jpg is its first photo.
		addPhoto(trip + "/b.jpg", Color.GREEN);
		addPhoto(pets + "/c.jpg", Color.BLUE);
		addPhoto(trip + "/a.jpg", Color.RED);
		// Registered before startEditor, so the editor's image queries reach this provider.
		Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
	}

	private static void addPhoto(String path, int color) throws Exception {
		writePhoto(new File(path), 240, 180, color);
		FakeMediaStore.images.add(path);
	}

	@Test
	public void aGalleryPhotoGoesIntoTheTappedSlot() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		chooseFrame(editor, 1);
		slot(editor, 2).performClick();
		// BUTTON_POSITIVE in the source dialog opens the gallery picker; chooseCamera presses
		// BUTTON_NEGATIVE for the camera.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		View picker = editor.findViewById(R.id.main_vf_choose_image);
		assertEquals(View.VISIBLE, picker.getVisibility());

		GridView folders = (GridView) editor.findViewById(R.id.chooseImage_LvFolder);
		// Two folders, Trip then Pets, in the order their first rows appear.
		assertEquals(2, folders.getAdapter().getCount());
		assertEquals(trip, ((PhotoItem) folders.getAdapter().getItem(0)).getPath());
		assertEquals(pets, ((PhotoItem) folders.getAdapter().getItem(1)).getPath());
		folders.performItemClick(null, 0, 0);
		GridView images = (GridView) editor.findViewById(R.id.chooseImageGrid);
		// Trip holds b.jpg and a.jpg, so its grid has two images.
		assertEquals(2, images.getAdapter().getCount());

		// Position 1 is a.jpg, the red photo; it must land in slot 2, the one tapped, and leave
		// slot 1 empty.
		images.performItemClick(null, 1, 1);
		settle();
		assertEquals(View.GONE, picker.getVisibility());
		assertNull(slot(editor, 1).getDrawable());
		assertColour(Color.RED, bitmapOf(slot(editor, 2).getDrawable()));
	}

	@Test
	public void aCameraPhotoGoesIntoTheSlotUnlessTheCameraIsCancelled() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		chooseFrame(editor, 0);
		ImageView slot = slot(editor, 1);
		chooseCamera(slot);
		// A cancelled result writes no file and leaves the slot empty.
		answerCamera(editor, Activity.RESULT_CANCELED, Color.BLUE);
		assertNull(slot.getDrawable());

		fillSlotFromCamera(editor, slot, Color.BLUE);
		assertColour(Color.BLUE, bitmapOf(slot.getDrawable()));
	}

	@Test
	public void aColourFilterAndAnOverlayChangeTheChosenSlotsPixels() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		chooseFrame(editor, 0);
		ImageView slot = slot(editor, 1);
		fillSlotFromCamera(editor, slot, Color.rgb(200, 120, 40));
		Bitmap photo = bitmapOf(slot.getDrawable());
		View strip = editor.findViewById(R.id.view_filter_lv_horizon);

		// Filter positions 1 and 13 must each give the slot a new bitmap whose pixel three
		// quarters across and down differs, e.g. (180, 135) in an unscaled 240×180 photo.
		for (int filter : new int[] { 1, 13 }) {
			((android.widget.AdapterView<?>) strip).performItemClick(null, filter, filter);
			settle();
			Bitmap shown = bitmapOf(slot.getDrawable());
			assertNotSame("filter " + filter, photo, shown);
			int x = photo.getWidth() * 3 / 4;
			int y = photo.getHeight() * 3 / 4;
			assertNotEquals("filter " + filter, photo.getPixel(x, y), shown.getPixel(x, y));
		}
	}

	@Test
	public void theLoaderGroupsTheImagesByFolderNewestFirst() throws Exception {
		// A one-element array lets the anonymous listener hand back the list; settle runs the
		// loader's task and its posted callback before the checks.
		final List<?>[] delivered = new List<?>[1];
		PhotoLoader.load(RuntimeEnvironment.getApplication(), new PhotoLoader.PhotoListener() {
			@Override
			public void onPhotosLoaded(List<PhotoItem> items) {
				delivered[0] = items;
			}
		});
		settle();
		// Three files in two folders become two items, and b.jpg, the first row, is Trip's cover.
		assertEquals(2, delivered[0].size());
		PhotoItem first = (PhotoItem) delivered[0].get(0);
		PhotoItem second = (PhotoItem) delivered[0].get(1);
		assertEquals(trip, first.getPath());
		assertEquals("Trip", first.getName());
		assertEquals(trip + "/b.jpg", first.getCoverPath());
		assertEquals(pets, second.getPath());
		assertEquals("Pets", second.getName());
	}

	/** The photo's lower right quarter, away from its white corner, has the colour. */
	private static void assertColour(int expected, Bitmap shown) {
		// Each channel may differ by up to 40, allowing for JPEG loss at quality 95 and any
		// scaling on decode.
		int pixel = shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() * 3 / 4);
		assertEquals(Color.red(expected), Color.red(pixel), 40);
		assertEquals(Color.green(expected), Color.green(pixel), 40);
		assertEquals(Color.blue(expected), Color.blue(pixel), 40);
	}
}
