/*
 * Keeps one shared instance that caches the album list between calls. load reads the id, name,
 * path and bucket name of every external image, newest first. It then files each picture under its
 * bucket in a LinkedHashMap.
 */
package com.syvotor.mj.data.model;

import android.database.Cursor;
import android.provider.MediaStore;

import com.ex.lib.AppEx;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Loads the device's pictures from the media store as albums: one group per folder, newest
 * pictures first, each item holding the file path as its image url.
 */
public class CategoryLoader {

	private static CategoryLoader instance;

	private List<CategoryGroup> groups;

	public static synchronized CategoryLoader getInstance() {
		if (instance == null)
			instance = new CategoryLoader();
		return instance;
	}

	/**
	 * Queries the media store on the first call or when reload is true; otherwise returns the
	 * albums loaded before.
	 */
	public List<CategoryGroup> getGroups(boolean reload) {
		if (reload || groups == null)
			groups = load();
		return groups;
	}

	private List<CategoryGroup> load() {
		String[] proj = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		// Columns 0 to 3 below follow the order of proj.
		Cursor c = AppEx.contentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// Insertion order keeps the albums in the order of their newest picture: if the newest
		// shot is in Camera, Camera comes first.
		LinkedHashMap<String, CategoryGroup> albums = new LinkedHashMap<String, CategoryGroup>();
		if (c != null) {
			while (c.moveToNext()) {
				CategoryItem item = new CategoryItem();
				item.setId(c.getString(0));
				item.setName(c.getString(1));
				item.setImageUrl(c.getString(2));
				// Pictures with no bucket name share one group keyed by null, which LinkedHashMap
				// allows.
				CategoryGroup group = albums.get(c.getString(3));
				if (group == null) {
					group = new CategoryGroup();
					group.setName(c.getString(3));
					group.setItems(new ArrayList<CategoryItem>());
					albums.put(c.getString(3), group);
				}
				group.getItems().add(item);
				// the album list shows the id as the picture count
				group.setId(group.getItems().size());
			}
			c.close();
		}
		// A null cursor yields an empty list, not null.
		return new ArrayList<CategoryGroup>(albums.values());
	}

	/**
	 * Drops the loaded albums; the next getGroups queries again.
	 */
	public void release() {
		groups = null;
	}
}
