/*
 * Checks rules that do not depend on a single screen: allPhotosChosen across frames of one to six
 * slots, the point-in-polygon checks of PieceHitTester, the removeChar string helper, and how
 * BitmapUtils.decodeScaled picks its sample size. Only the first case drives the editor; the
 * others call static helpers directly.
 */
package com.am.activity;

import static com.am.activity.EditorDriver.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import com.am.piece.PieceHitTester;
import com.am.piece.TouchPoint;
import com.am.until.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorRulesTest {

	@Test
	public void allPhotosChosenOnlyOnceEverySlotOfTheFrameHoldsAPhoto() throws Exception {
		MainPhotoArtActivity editor = startEditor();
		// Frame chooser positions with 1, 2, 3, 4, 5 and 6 slots.
		int[] positions = { 0, 1, 3, 7, 9, 27 };
		// For each slot count, allPhotosChosen must be false before every fill and true only once
		// the last slot is filled.
		for (int slots = 1; slots <= 6; slots++) {
			chooseFrame(editor, positions[slots - 1]);
			assertEquals(slots, MainPhotoArtActivity.pieceCount);
			for (int i = 1; i <= slots; i++) {
				assertFalse(slots + " slots, " + (i - 1) + " filled", editor.allPhotosChosen());
				fillSlotFromCamera(editor, slot(editor, i), Color.GREEN);
			}
			assertTrue(slots + " slots filled", editor.allPhotosChosen());
			// Back to the chooser, which drops the photos.
			editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
	}

	@Test
	public void aPointIsInsideAPieceOnlyWithinItsCorners() {
		TouchPoint inside = new TouchPoint(0, 0);
		TouchPoint a = new TouchPoint(0, 0), b = new TouchPoint(100, 0), c = new TouchPoint(100, 100);
		TouchPoint d = new TouchPoint(0, 100), e = new TouchPoint(-50, 50), f = new TouchPoint(50, 50);

		// Triangle a, b, c is the half of the square where x > y: (80, 20) lies in it, while (20,
		// 80) is past the diagonal yet inside the full square a, b, c, d.
		inside.set(80, 20);
		assertTrue(PieceHitTester.containsTriangle(a, b, c, inside));
		inside.set(20, 80);
		assertFalse(PieceHitTester.containsTriangle(a, b, c, inside));
		assertTrue(PieceHitTester.containsQuad(a, b, c, d, inside));
		inside.set(150, 50);
		assertFalse(PieceHitTester.containsQuad(a, b, c, d, inside));
		// Point e adds a wedge left of the square; at x = -20 the wedge spans y from 20 to 80, so
		// (-20, 50) is inside and (-20, 5) is not.
		inside.set(-20, 50);
		assertTrue(PieceHitTester.containsPentagon(a, b, c, d, e, inside));
		inside.set(-20, 5);
		assertFalse(PieceHitTester.containsPentagon(a, b, c, d, e, inside));
		// A concave hexagon: the notch at (50, 50) cuts into its top edge.
		TouchPoint top = new TouchPoint(60, 0);
		// (20, 80) lies in the solid lower part, while (50, 20) falls in the cut-out triangle (40,
		// 0), (50, 50), (60, 0), so it is outside.
		inside.set(20, 80);
		assertTrue(PieceHitTester.containsHexagon(a, new TouchPoint(40, 0), f, top, c, d, inside));
		inside.set(50, 20);
		assertFalse(PieceHitTester.containsHexagon(a, new TouchPoint(40, 0), f, top, c, d, inside));
	}

	@Test
	public void removeCharDropsEveryOccurrenceOfTheCharacter() {
		// Every dash goes and the other characters keep their order; a string made only of the
		// character, or an empty one, yields empty.
		assertEquals("20261216_08:30:05", MainPhotoArtActivity.removeChar("2026-12-16_08:30:05", '-'));
		assertEquals("abc", MainPhotoArtActivity.removeChar("abc", ':'));
		assertEquals("", MainPhotoArtActivity.removeChar("::", ':'));
		assertEquals("", MainPhotoArtActivity.removeChar("", ':'));
	}

	@Test
	public void decodeScaledSamplesDownOnlyAsFarAsTheSlotAllows() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		// For a 400×300 photo, halving to 200×150 still covers 100×100 and 150×150, but 201 wide
		// would be undercut (200 < 201), so full size is kept, as it is for 0×0.
		writePhoto(photo, 400, 300, Color.RED);
		assertSize(200, 150, BitmapUtils.decodeScaled(photo.getPath(), 100, 100));
		assertSize(200, 150, BitmapUtils.decodeScaled(photo.getPath(), 150, 150));
		assertSize(400, 300, BitmapUtils.decodeScaled(photo.getPath(), 201, 100));
		assertSize(400, 300, BitmapUtils.decodeScaled(photo.getPath(), 0, 0));
	}

	private static void assertSize(int width, int height, Bitmap bitmap) {
		assertEquals(width, bitmap.getWidth());
		assertEquals(height, bitmap.getHeight());
	}
}
