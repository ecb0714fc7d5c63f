package com.am.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * The filter strip: one thumbnail per bitmap of the list, which fills in the background after
 * the adapter is set.
 */
public class FilterAdapter extends ThumbnailAdapter {
	private List<Bitmap> bitmaps;

	public FilterAdapter(Context context, List<Bitmap> bitmaps) {
		super(context, new Integer[0]);
		this.bitmaps = bitmaps;
	}

	@Override
	public int getCount() {
		return bitmaps == null ? 0 : bitmaps.size();
	}

	@Override
	public Object getItem(int position) {
		return bitmaps.get(position);
	}

	@Override
	Bitmap getThumbnail(int position) {
		return bitmaps.get(position);
	}

	/**
	 * Lets go of the list.
	 */
	public void release() {
		bitmaps = null;
	}
}
