/*
 * Runs synchronous MediaStore queries over external images sorted by date added, newest first. One
 * query folds every image into per-bucket albums; the other lists one bucket's images as content
 * Uris. Cursors close through try-with-resources, and a null cursor yields an empty list.
 */
package com.norlavia.android.ui.multiselectgallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from MediaStore, newest first: grouped into albums (buckets), or the
 * images of one album.
 */
public class AlbumLoader {

	private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	private static final String ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";

	/**
	 * Albums in the order of their newest image; each album's cover is that image.
	 */
	public static List<Album> load(Context context) {
		// Keeps insertion order, and a bucket is first met at its newest image, so albums come out
		// ordered by their newest image.
		Map<String, Album> albums = new LinkedHashMap<>();
		String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
		try (Cursor cursor = context.getContentResolver().query(IMAGES, projection, null, null, ORDER)) {
			while (cursor != null && cursor.moveToNext()) {
				String bucketId = cursor.getString(1);
				Album album = albums.get(bucketId);
				// Album is immutable, so each later image replaces the entry with a copy one
				// higher in count; three images of a bucket give count 3, with the first, newest
				// one as cover.
				albums.put(bucketId, album == null
						? new Album(bucketId, cursor.getString(2), ContentUris.withAppendedId(IMAGES, cursor.getLong(0)), 1)
						: new Album(bucketId, album.name, album.cover, album.count + 1));
			}
		}
		return new ArrayList<>(albums.values());
	}

	/**
	 * Content Uris of the album's images, newest first.
	 */
	public static List<Uri> loadImages(Context context, Album album) {
		List<Uri> images = new ArrayList<>();
		String[] projection = {MediaStore.Images.Media._ID};
		try (Cursor cursor = context.getContentResolver().query(IMAGES, projection,
				MediaStore.Images.Media.BUCKET_ID + " = ?", new String[] {album.id}, ORDER)) {
			while (cursor != null && cursor.moveToNext()) {
				images.add(ContentUris.withAppendedId(IMAGES, cursor.getLong(0)));
			}
		}
		return images;
	}
}
