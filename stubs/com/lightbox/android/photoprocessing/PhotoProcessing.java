// Stand-in for the outside filter library com.lightbox.android.photoprocessing.PhotoProcessing:
// a(source, filter, flag) returns a new bitmap with colour filter 0-11 applied in plain Java.
// 0 is an unchanged copy. The source is left as it is; the flag (callers pass false) is unused.
package com.lightbox.android.photoprocessing;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PhotoProcessing {
	public static Bitmap a(Bitmap source, int filter, boolean flag) {
		if (source == null)
			throw new IllegalArgumentException("source bitmap is null");
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = filterPixel(pixels[i], filter);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	private static int filterPixel(int color, int filter) {
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		int grey = (r * 30 + g * 59 + b * 11) / 100;
		switch (filter) {
		case 1: // grey
			r = grey; g = grey; b = grey;
			break;
		case 2: // sepia
			r = (grey * 112) / 100;
			g = grey;
			b = (grey * 80) / 100;
			break;
		case 3: // invert
			r = 255 - r; g = 255 - g; b = 255 - b;
			break;
		case 4: // brighter
			r += 50; g += 50; b += 50;
			break;
		case 5: // darker
			r -= 50; g -= 50; b -= 50;
			break;
		case 6: // more contrast
			r = (r - 128) * 3 / 2 + 128; g = (g - 128) * 3 / 2 + 128; b = (b - 128) * 3 / 2 + 128;
			break;
		case 7: // warm
			r += 40; b -= 40;
			break;
		case 8: // cool
			r -= 40; b += 40;
			break;
		case 9: // red boost
			r += 70;
			break;
		case 10: // green boost
			g += 70;
			break;
		case 11: // blue boost
			b += 70;
			break;
		default: // 0: unchanged
			break;
		}
		return Color.argb(Color.alpha(color), clamp(r), clamp(g), clamp(b));
	}

	private static int clamp(int v) {
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}
}
