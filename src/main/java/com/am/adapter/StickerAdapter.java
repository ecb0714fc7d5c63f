package com.am.adapter;

import android.content.Context;

/**
 * The sticker strip: one thumbnail per raw sticker image.
 */
public class StickerAdapter extends ThumbnailAdapter {

	public StickerAdapter(Context context, Integer[] stickerResIds) {
		super(context, stickerResIds);
	}
}
