package com.pririvia.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.am.model.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's images from the media store off the main thread and groups them by the
 * folder that holds them.
 */
public class PhotoLoader {

	public interface PhotoListener {
		void onPhotosLoaded(List<PhotoItem> items);
	}

	/**
	 * Hands the listener one PhotoItem per folder, newest images first, on the main thread. When
	 * the query fails the listener gets the folders read before the failure, or none.
	 */
	public static void load(final Context context, final PhotoListener listener) {
		new AsyncTask<Void, Void, List<PhotoItem>>() {
			@Override
			protected List<PhotoItem> doInBackground(Void... params) {
				LinkedHashMap<String, PhotoItem> folders = new LinkedHashMap<String, PhotoItem>();
				Cursor cursor = null;
				try {
					cursor = context.getContentResolver().query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[] { MediaStore.Images.Media.DATA }, null, null,
							MediaStore.Images.Media.DATE_ADDED + " DESC");
					while (cursor.moveToNext()) {
						String imagePath = cursor.getString(0);
						File folder = new File(imagePath).getParentFile();
						if (folder != null && !folders.containsKey(folder.getPath()))
							folders.put(folder.getPath(), new PhotoItem(folder.getPath(),
									folder.getName(), imagePath));
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null)
						cursor.close();
				}
				return new ArrayList<PhotoItem>(folders.values());
			}

			@Override
			protected void onPostExecute(List<PhotoItem> items) {
				listener.onPhotosLoaded(items);
			}
		}.execute();
	}
}
