package com.am.until;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

	/**
	 * Decodes the image file at path, sampled down by powers of two as far as it stays at least
	 * width x height, without decoding it whole first. A width or height of 0 decodes it at full
	 * size. Returns null when the file can't be decoded.
	 */
	public static Bitmap decodeScaled(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		if (width > 0 && height > 0) {
			while (options.outWidth / (sample * 2) >= width
					&& options.outHeight / (sample * 2) >= height)
				sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
