// Stand-in for the outside image loader com.loader.image.ImageLoader: decodes an image file
// sampled down to about the asked size, shows it in the view and keeps it in a memory cache
// keyed by path. Synchronous.
package com.loader.image;

import java.util.HashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.am.until.BitmapUtils;

public class ImageLoader {
	private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public ImageLoader(Context context) {
	}

	public void displayImage(String path, ImageView view, int width, int height) {
		Bitmap bitmap = cache.get(path);
		if (bitmap == null && path != null) {
			bitmap = BitmapUtils.decodeScaled(path, width, height);
			if (bitmap != null)
				cache.put(path, bitmap);
		}
		view.setImageBitmap(bitmap);
	}

	public void clearCache() {
		cache.clear();
	}
}
