package com.am.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pririvia.photoartstudio.R;

/**
 * The background strip: one small thumbnail per image resource id, drawable or raw.
 */
public class ThumbnailAdapter extends BaseAdapter {
	/**
	 * Thumbnails are decoded sampled down to about this many pixels across.
	 */
	private static final int THUMB_SIZE = 100;

	Context context;
	LayoutInflater inflater;
	Integer[] resIds;

	public ThumbnailAdapter(Context context, Integer[] resIds) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.resIds = resIds;
	}

	@Override
	public int getCount() {
		return resIds.length;
	}

	@Override
	public Object getItem(int position) {
		return resIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_folder_image, parent, false);
		ImageView thumbnail = (ImageView) convertView.findViewById(R.id.imageView1);
		thumbnail.setImageBitmap(getThumbnail(position));
		return convertView;
	}

	/**
	 * Decodes the resource at position sampled down by powers of two to about THUMB_SIZE.
	 */
	Bitmap getThumbnail(int position) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resIds[position], options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= THUMB_SIZE
				&& options.outHeight / (sample * 2) >= THUMB_SIZE)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeResource(context.getResources(), resIds[position], options);
	}
}
