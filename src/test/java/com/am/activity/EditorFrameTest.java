/*
 * Checks frame selection and slot interaction: the chooser grid's column count, how many slots or
 * shaped pieces a chooser position builds, which piece a touch selects, drag and pinch on a filled
 * slot's image matrix, the White and Black overlay cycles, and the order in which back closes
 * things. Piece counts are read from the static MainPhotoArtActivity.pieceCount right after the
 * chooseFrame that set it. Slots are found with EditorDriver.slot, which looks up imageview1 to
 * imageview6 under mainFrame, while shaped pieces are reached as the children of mainFrame's first
 * child.
 */
package com.am.activity;

import static com.am.activity.EditorDriver.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.pririvia.photoartstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorFrameTest {

	@Test
	public void choosingAFrameShowsItsSlotsAndTheShapedFramesBuildTheirPieces() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		GridView chooser = (GridView) editor.findViewById(R.id.view_choose_frame_gv);
		// 320 px across fit three 100dp columns at mdpi.
		assertEquals(3, chooser.getNumColumns());

		// Position 9 is a five-slot frame: imageview1 to imageview5 exist under mainFrame and
		// imageview6 does not, so slot 6 is null.
		chooseFrame(editor, 9);
		assertEquals(View.GONE, editor.findViewById(R.id.main_vf_chooseframe).getVisibility());
		assertEquals(5, MainPhotoArtActivity.pieceCount);
		for (int i = 1; i <= 5; i++)
			assertNotNull(slot(editor, i));
		assertNull(slot(editor, 6));

		// Position 53 is a shaped frame; its three pieces are the children of mainFrame's first
		// child rather than imageview slots.
		chooseFrame(editor, 53);
		assertEquals(3, MainPhotoArtActivity.pieceCount);
		ViewGroup pieces = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.mainFrame)).getChildAt(0);
		assertEquals(3, pieces.getChildCount());
	}

	@Test
	public void aTouchInsideAShapedPieceSelectsItsSlotForThePickedPhoto() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		// Position 51 builds four shaped pieces, each a ViewGroup whose first child is the photo
		// ImageView checked at the end.
		chooseFrame(editor, 51);
		assertEquals(4, MainPhotoArtActivity.pieceCount);
		ViewGroup canvas = (ViewGroup) editor.findViewById(R.id.mainFrame);
		ViewGroup pieces = (ViewGroup) canvas.getChildAt(0);

		// Inside the third piece of the 320 px frame, right of the fourth piece's edge.
		canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 290, 260));
		// The touch goes to the canvas, which must map (290, 260) to piece three; the source
		// choice then appears as an in-layout panel, not the AlertDialog that chooseCamera
		// answers.
		canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 290, 260));
		ViewGroup sourcePanel = (ViewGroup) editor.findViewById(R.id.main_view_changeColor_frame);
		assertEquals(View.VISIBLE, sourcePanel.getVisibility());
		withText(sourcePanel, "Camera").performClick();
		// answerCamera writes a 240×180 blue photo to the request's EXTRA_OUTPUT path and returns
		// RESULT_OK.
		answerCamera(editor, android.app.Activity.RESULT_OK, Color.BLUE);

		for (int i = 0; i < 4; i++) {
			ImageView photo = (ImageView) ((ViewGroup) pieces.getChildAt(i)).getChildAt(0);
			// Only index 2, the third piece, may hold a bitmap; the message numbers pieces from
			// one.
			assertEquals("piece " + (i + 1), i == 2, bitmapOf(photo.getDrawable()) != null);
		}
	}

	@Test
	public void draggingAFilledSlotMovesItsImageAndTwoFingersScaleIt() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		chooseFrame(editor, 0);
		ImageView slot = slot(editor, 1);
		fillSlotFromCamera(editor, slot, Color.RED);
		// A tap on the filled slot hands it the gesture listener.
		slot.performClick();
		settle();

		// A one-finger drag from (50, 50) to (80, 70) has a delta of (30, 20), which the
		// translation below must match, so the image starts untranslated.
		slot.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		slot.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 70));
		slot.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 70));
		float[] values = new float[9];
		slot.getImageMatrix().getValues(values);
		assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(20f, values[Matrix.MTRANS_Y], 0.01f);

		slot.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The pointer-down action carries pointer index 1 in its shifted bits; the fingers start
		// 50 px apart (100 to 150) and the move spreads them to 100 px (100 to 200), a ratio of 2.
		slot.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				100, 100, 150, 100));
		slot.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 200, 100));
		slot.getImageMatrix().getValues(values);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
	}

	@Test
	public void whiteAndBlackCycleTheOverlayThroughTheirThreeStyles() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		chooseFrame(editor, 1);
		View overlay = editor.findViewById(R.id.mainFrame).findViewById(R.id.imageviewFrame2);
		// Four White presses show three styles and then the first again, so the cycle wraps after
		// three.
		int[] white = { R.drawable.tron2, R.drawable.vuong2, R.drawable.frames2, R.drawable.tron2 };
		for (int i = 0; i < white.length; i++) {
			press(editor, "White");
			assertTrue("white " + i, shows(overlay, white[i]));
		}
		// Three Black presses then show bframes2, bvuong2 and btron2 in turn.
		int[] black = { R.drawable.bframes2, R.drawable.bvuong2, R.drawable.btron2 };
		for (int i = 0; i < black.length; i++) {
			press(editor, "Black");
			assertTrue("black " + i, shows(overlay, black[i]));
		}
	}

	/**
	 * Compares the overlay's background, not its image drawable; bitmapOf yields null for a
	 * non-bitmap background, which would make sameAs throw.
	 */
	private static boolean shows(View overlay, int drawableId) {
		Bitmap expected = BitmapFactory.decodeResource(overlay.getResources(), drawableId);
		return bitmapOf(overlay.getBackground()).sameAs(expected);
	}

	@Test
	public void backClosesAPanelThenReturnsToTheChooserThenLeaves() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		chooseFrame(editor, 0);
		press(editor, "Background");
		View backgrounds = editor.findViewById(R.id.viewFBackground);
		View chooser = editor.findViewById(R.id.main_vf_chooseframe);
		assertEquals(View.VISIBLE, backgrounds.getVisibility());

		// The first back closes only the open panel; the chooser stays hidden.
		back(editor);
		assertEquals(View.GONE, backgrounds.getVisibility());
		assertEquals(View.GONE, chooser.getVisibility());
		// The second back reopens the chooser without finishing.
		back(editor);
		assertEquals(View.VISIBLE, chooser.getVisibility());
		assertFalse(editor.isFinishing());
		// Only a third back, with the chooser already showing, finishes the activity.
		back(editor);
		assertTrue(editor.isFinishing());
	}

	/**
	 * Calls onKeyDown directly and requires it to report the key as handled at every stage,
	 * including the one that finishes.
	 */
	private static void back(MainPhotoArtActivity editor) {
		assertTrue(editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}
}
