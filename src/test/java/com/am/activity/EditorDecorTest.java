/*
 * Exercises the editor's decoration panels through EditorDriver. Each case starts the activity,
 * picks a frame from the chooser grid, then presses on-screen buttons by their label and checks
 * view visibility and drawn pixels. The background case taps the horizontal strip with built touch
 * events and compares the frame's bitmap to a decoded drawable. The sticker and text cases first
 * fill slots by answering the camera request with a solid-colour photo, then read the overlay
 * layer back by drawing it into a bitmap. The driver's press, chooseFrame and camera helpers call
 * settle, so queued tasks and posted UI work finish before each assertion.
 */
package com.am.activity;

import static com.am.activity.EditorDriver.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririvia.photoartstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorDecorTest {

	@Test
	public void aTapOnTheBackgroundStripSetsTheCanvasBackground() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		chooseFrame(editor, 0);
		press(editor, "Background");
		assertEquals(View.VISIBLE, editor.findViewById(R.id.viewFBackground).getVisibility());
		// A tap on the third square cell of the strip.
		View strip = editor.findViewById(R.id.list_gallery);
		// x is 2.5 times the strip height, the middle of cell index 2 when cells 0 to 2 span 0 to
		// 3h; for a 60 px strip the tap lands at x = 150, with y = 10 near its top.
		float x = strip.getHeight() * 2.5f;
		// DOWN and UP at the same point make one complete tap with no movement between them.
		strip.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, 10));
		strip.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, 10));
		// bitmapOf gives null for any drawable that is not a BitmapDrawable, so sameAs below would
		// throw rather than fail in that case.
		Bitmap shown = bitmapOf(((ImageView) editor.findViewById(R.id.imageviewFrame)).getDrawable());
		// sameAs needs equal size and pixels, so this holds only when the frame shows bg2 as
		// decoded from resources.
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg2)));
	}

	@Test
	public void stickersNeedEveryPhotoThenATapAddsOneAndTrashRemovesTheSelected() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		chooseFrame(editor, 1);
		// Position 1 is a two-slot frame; with only slot 1 filled, the Sticker press is refused
		// with a toast and the panel stays hidden.
		fillSlotFromCamera(editor, slot(editor, 1), Color.RED);
		press(editor, "Sticker");
		assertEquals("Please choose all photo", ShadowToast.getTextOfLatestToast());
		View panel = editor.findViewById(R.id.viewFSticker);
		assertEquals(View.GONE, panel.getVisibility());

		// Now both slots hold photos, so the same press opens the sticker panel.
		fillSlotFromCamera(editor, slot(editor, 2), Color.BLUE);
		press(editor, "Sticker");
		assertEquals(View.VISIBLE, panel.getVisibility());
		AdapterView<?> strip = (AdapterView<?>) editor.findViewById(R.id.view_gv_horizon_Gridview);
		// Item clicks at positions 0 and 30 add two stickers; a null view still reaches the
		// strip's item click listener.
		strip.performItemClick(null, 0, 0);
		strip.performItemClick(null, 30, 30);
		View layer = editor.findViewById(R.id.main_photoview);
		View trash = editor.findViewById(R.id.main_bt_trash_sticker);
		assertEquals(View.VISIBLE, layer.getVisibility());
		assertEquals(View.VISIBLE, trash.getVisibility());
		// Centre pixel with both stickers present; after one removal it must change yet stay
		// non-transparent, showing the other sticker still covers the centre.
		int face = centre(layer);
		// A touch on a sticker is the layer's; one beside them is left to the photo below.
		assertTrue(layer.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, layer.getWidth() / 2f, layer.getHeight() / 2f)));
		// (20, 20) misses every sticker, so dispatchTouchEvent returns false and the event is free
		// for the view beneath.
		assertFalse(layer.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 20)));

		// The first trash press removes only the selected sticker, and the button stays because
		// one sticker is left.
		trash.performClick();
		assertEquals(View.VISIBLE, trash.getVisibility());
		assertNotEquals(face, centre(layer));
		assertNotEquals(Color.TRANSPARENT, centre(layer));
		// The second press removes the last sticker, so trash hides and the centre becomes fully
		// transparent.
		trash.performClick();
		assertEquals(View.GONE, trash.getVisibility());
		assertEquals(Color.TRANSPARENT, centre(layer));
	}

	/**
	 * At xhdpi the density is 2, so the 50dp sizes checked below come to 100 px.
	 */
	@Test
	@Config(qualifiers = "xhdpi")
	public void emptyTextOnlyClosesThePanelWhileTextAddsOneImage() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		chooseFrame(editor, 0);
		fillSlotFromCamera(editor, slot(editor, 1), Color.RED);
		View panel = editor.findViewById(R.id.viewFAddText);
		View layer = editor.findViewById(R.id.main_photoview);
		View trash = editor.findViewById(R.id.main_bt_trash_sticker);
		press(editor, "Text");
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Done with an empty box closes the panel and adds nothing, so the layer stays hidden.
		withText(panel, "Done").performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.GONE, layer.getVisibility());

		press(editor, "Text");
		((EditText) editor.findViewById(R.id.photo_edittext)).setText("Hello");
		// A typeface and the Red colour are picked before Done renders the typed text into the
		// layer.
		editor.findViewById(R.id.font_text_1).performClick();
		withText(panel, "Red").performClick();
		withText(panel, "Done").performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, layer.getVisibility());
		assertEquals(View.VISIBLE, trash.getVisibility());
		// hasRed looks for any pixel with alpha and red above 200 and green below 60, so any red
		// glyph drawn in the layer passes.
		assertTrue(hasRed(draw(layer)));
		// The box and the preview go back to 50dp, 100 px at xhdpi.
		assertEquals(100f, ((EditText) editor.findViewById(R.id.photo_edittext)).getTextSize(), 0.5f);
		assertEquals(100f, ((TextView) editor.findViewById(R.id.main_tv)).getTextSize(), 0.5f);
		// The text image is the layer's only item, so one trash press hides the button.
		trash.performClick();
		assertEquals(View.GONE, trash.getVisibility());
	}

	/**
	 * draw idles the main looper, then renders the layer into an ARGB bitmap of its size; the
	 * pixel at half width and height is read, e.g. (160, 160) for a 320 px square layer.
	 */
	private static int centre(View layer) {
		return draw(layer).getPixel(layer.getWidth() / 2, layer.getHeight() / 2);
	}
}
