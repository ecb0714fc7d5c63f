package com.am.model;

/**
 * One folder of images: its path, its name and the path of one image in it, shown as its cover.
 */
public class PhotoItem {
	private String path;
	private String name;
	private String coverPath;

	public PhotoItem(String path, String name, String coverPath) {
		this.path = path;
		this.name = name;
		this.coverPath = coverPath;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	public String getCoverPath() {
		return coverPath;
	}
}
