package com.am.CustomViewBitmap;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.am.activity.MainPhotoArtActivity;

/**
 * The layer over the canvas that holds the stickers and text images. Each image keeps its
 * centre as a fraction of the view's size, so one added while the view is still unmeasured
 * lands in the middle once it is laid out. One finger drags the image it went down on, a
 * second finger scales it; a touch that starts on no image is left to the views below.
 */
public class PhotoSortrView extends View {

	private static final int MODE_NONE = 0;
	private static final int MODE_DRAG = 1;
	private static final int MODE_ZOOM = 2;
	private static final float MIN_SCALE = 0.02f;
	private static final float MAX_SCALE = 10f;

	private final ArrayList<Sticker> images = new ArrayList<Sticker>();
	private final Matrix drawMatrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	private Sticker selected;
	private int mode = MODE_NONE;
	private int activePointerId;
	private float lastX;
	private float lastY;
	private float startSpacing;
	private float startScale;

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds the bitmap at the centre, scaled by the factor, and selects it. */
	public void addImage(Context context, Bitmap bitmap, double scale) {
		if (bitmap == null) {
			return;
		}
		Sticker sticker = new Sticker(bitmap, (float) scale);
		images.add(sticker);
		selected = sticker;
		invalidate();
	}

	/** Removes the selected image; once none is left the trash button is hidden. */
	public void deleteSelectedSticker() {
		if (selected == null) {
			return;
		}
		images.remove(selected);
		selected = images.isEmpty() ? null : images.get(images.size() - 1);
		mode = MODE_NONE;
		invalidate();
		if (images.isEmpty()) {
			MainPhotoArtActivity.hideTrash();
		}
	}

	/** Removes every image. The bitmaps stay the caller's. */
	public void clear() {
		images.clear();
		selected = null;
		mode = MODE_NONE;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < images.size(); i++) {
			Sticker sticker = images.get(i);
			if (sticker.bitmap.isRecycled()) {
				continue;
			}
			drawMatrix.reset();
			drawMatrix.postTranslate(-sticker.bitmap.getWidth() / 2f, -sticker.bitmap.getHeight() / 2f);
			drawMatrix.postScale(sticker.scale, sticker.scale);
			drawMatrix.postTranslate(sticker.centerX * getWidth(), sticker.centerY * getHeight());
			canvas.drawBitmap(sticker.bitmap, drawMatrix, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			Sticker hit = findImageAt(event.getX(), event.getY());
			if (hit == null) {
				mode = MODE_NONE;
				return false;
			}
			selected = hit;
			mode = MODE_DRAG;
			activePointerId = event.getPointerId(0);
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (selected != null && event.getPointerCount() >= 2) {
				startSpacing = spacing(event);
				startScale = selected.scale;
				mode = MODE_ZOOM;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (selected == null) {
				return true;
			}
			if (mode == MODE_ZOOM && event.getPointerCount() >= 2) {
				if (startSpacing > 0f) {
					float scale = startScale * spacing(event) / startSpacing;
					selected.scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
					invalidate();
				}
			} else if (mode == MODE_DRAG && getWidth() > 0 && getHeight() > 0) {
				int index = event.findPointerIndex(activePointerId);
				if (index < 0) {
					return true;
				}
				float x = event.getX(index);
				float y = event.getY(index);
				selected.centerX = clamp(selected.centerX + (x - lastX) / getWidth());
				selected.centerY = clamp(selected.centerY + (y - lastY) / getHeight());
				lastX = x;
				lastY = y;
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_POINTER_UP:
			// Back to dragging with a finger still down, from where that finger is now; a
			// finger put down again starts a new pinch.
			int upIndex = event.getActionIndex();
			int keepIndex = upIndex == 0 ? 1 : 0;
			activePointerId = event.getPointerId(keepIndex);
			lastX = event.getX(keepIndex);
			lastY = event.getY(keepIndex);
			mode = MODE_DRAG;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = MODE_NONE;
			return true;
		default:
			return true;
		}
	}

	/** The topmost image whose scaled bounds hold the point, or null. */
	private Sticker findImageAt(float x, float y) {
		for (int i = images.size() - 1; i >= 0; i--) {
			Sticker sticker = images.get(i);
			float halfWidth = sticker.bitmap.getWidth() * sticker.scale / 2f;
			float halfHeight = sticker.bitmap.getHeight() * sticker.scale / 2f;
			float centerX = sticker.centerX * getWidth();
			float centerY = sticker.centerY * getHeight();
			if (Math.abs(x - centerX) <= halfWidth && Math.abs(y - centerY) <= halfHeight) {
				return sticker;
			}
		}
		return null;
	}

	private static float spacing(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/** Keeps an image's centre on the view, so it cannot be dragged out of reach. */
	private static float clamp(float fraction) {
		return Math.max(0f, Math.min(1f, fraction));
	}

	/** One image on the layer: its centre as fractions of the view's size and its scale. */
	private static class Sticker {
		final Bitmap bitmap;
		float centerX = 0.5f;
		float centerY = 0.5f;
		float scale;

		Sticker(Bitmap bitmap, float scale) {
			this.bitmap = bitmap;
			this.scale = scale;
		}
	}
}
