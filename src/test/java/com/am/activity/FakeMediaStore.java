package com.am.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store, as far as the app asks it: the image rows, newest first, answered
 * from the files a test made. A "like ?" selection keeps the rows whose path holds the argument.
 */
public class FakeMediaStore extends ContentProvider {
	static final List<String> images = new ArrayList<String>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int i = 0; i < images.size(); i++) {
			String path = images.get(i);
			if (selectionArgs != null && !path.contains(selectionArgs[0].replace("%", "")))
				continue;
			Object[] row = new Object[projection.length];
			for (int c = 0; c < projection.length; c++)
				row[c] = MediaStore.Images.Media.DATA.equals(projection[c]) ? path : (Object) i;
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
