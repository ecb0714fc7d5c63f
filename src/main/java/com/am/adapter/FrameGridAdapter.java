package com.am.adapter;

import android.content.Context;

/**
 * The frame chooser grid: one thumbnail per frame drawable.
 */
public class FrameGridAdapter extends ThumbnailAdapter {

	public FrameGridAdapter(Context context, int[] frameThumbIds) {
		super(context, new Integer[frameThumbIds.length]);
		for (int i = 0; i < frameThumbIds.length; i++)
			resIds[i] = frameThumbIds[i];
	}
}
