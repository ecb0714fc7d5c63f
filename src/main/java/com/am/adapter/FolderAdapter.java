/*
 * Supplies the folder grid's cells from a list of PhotoItem. Each cell is a vertical LinearLayout:
 * its first child is inflated from item_folder_image and its second is a centred single-line
 * TextView with the folder name. getView builds a cell only when the grid hands back none, and
 * otherwise reuses the one given, finding the name by child index 1 and the cover by id. Covers
 * are requested from an ImageLoader at 100 by 100. release clears that loader's cache and drops
 * the list, after which getCount reports 0.
 */
package com.am.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.am.model.PhotoItem;
import com.loader.image.ImageLoader;
import com.pririvia.photoartstudio.R;

import java.util.List;

/**
 * The folder grid of the photo picker: each cell shows the folder's cover image, small, and its
 * name.
 */
public class FolderAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<PhotoItem> photoItems;
	ImageLoader imageLoader;

	public FolderAdapter(Context context, List<PhotoItem> photoItems) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.photoItems = photoItems;
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return photoItems == null ? 0 : photoItems.size();
	}

	@Override
	public Object getItem(int position) {
		return photoItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			// With attachToRoot false the inflated view takes its layout params from cell but is
			// not yet added, so the explicit addView makes it child 0 and the name child 1.
			cell.addView(inflater.inflate(R.layout.item_folder_image, cell, false));
			name = new TextView(context);
			name.setGravity(Gravity.CENTER);
			name.setSingleLine(true);
			cell.addView(name);
			convertView = cell;
		} else {
			// A handed-back view is a cell built in the branch above, so the name is always its
			// second child.
			name = (TextView) ((ViewGroup) convertView).getChildAt(1);
		}
		PhotoItem item = photoItems.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.imageView1);
		imageLoader.displayImage(item.getCoverPath(), cover, 100, 100);
		name.setText(item.getName());
		return convertView;
	}

	/**
	 * Lets go of the list and the cached covers.
	 */
	public void release() {
		imageLoader.clearCache();
		photoItems = null;
	}
}
