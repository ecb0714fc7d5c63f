package com.am.piece;

import android.content.Context;

/** A shaped frame piece; it draws like FramePieceOne. */
public class FramePieceTwo extends FramePieceOne {

	public FramePieceTwo(Context context, int frameSize, TouchPoint... corners) {
		super(context, frameSize, corners);
	}
}
