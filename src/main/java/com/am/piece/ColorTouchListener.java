package com.am.piece;

import android.content.Context;

/** A shaped frame piece; it draws like FramePieceOne. */
public class ColorTouchListener extends FramePieceOne {

	public ColorTouchListener(Context context, int frameSize, TouchPoint... corners) {
		super(context, frameSize, corners);
	}
}
