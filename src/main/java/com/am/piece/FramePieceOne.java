package com.am.piece;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

/**
 * One piece of a shaped frame: a frameSize square that holds one image view and draws it
 * clipped to the polygon through its corners. Pieces stacked in one FrameLayout fill the frame
 * side by side. Touches are not filtered here; the editor decides which piece is hit.
 */
public class FramePieceOne extends ViewGroup {

	private final int frameSize;
	private final Path clipPath = new Path();

	/** The corners are read now, so later changes to the TouchPoints do not move the piece. */
	public FramePieceOne(Context context, int frameSize, TouchPoint... corners) {
		super(context);
		this.frameSize = frameSize;
		for (int i = 0; i < corners.length; i++) {
			float x = (float) corners[i].getX();
			float y = (float) corners[i].getY();
			if (i == 0) {
				clipPath.moveTo(x, y);
			} else {
				clipPath.lineTo(x, y);
			}
		}
		clipPath.close();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int spec = MeasureSpec.makeMeasureSpec(frameSize, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(spec, spec);
		}
		setMeasuredDimension(frameSize, frameSize);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, 0, frameSize, frameSize);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.dispatchDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
