/*
 * Replaces the media store with MediaRows, a ContentProvider under the "media" authority backed by
 * an in-memory SQLite table, so the gallery's queries on Media.EXTERNAL_CONTENT_URI reach rows the
 * test inserts. The test then walks the whole flow. The gallery lists albums grouped by bucket,
 * and a click starts AlbumActivity for result. Two images are picked there, and the album's result
 * is handed back to the gallery, which finishes with the picked URIs.
 */
package com.norlavia.android.ui.multiselectgallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.commons.util.UriUtils;

import java.util.Arrays;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ru.mibevia.reviews.auth.ui.StartedApp;
import stub.server.ApiServer;

/** Albums and images from the device's media store; several picked in an album are returned. */
@RunWith(RobolectricTestRunner.class)
public class MultiselectGalleryActivityTest {

    /** The device's media store: image rows in SQLite, queried as MediaStore is. */
    public static class MediaRows extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so rows last only as long as this provider
            // instance.
            db = SQLiteDatabase.create(null);
            // The column names match the Media constants the image helper writes.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored and the projection, selection, arguments and sort order go
            // straight to SQLite, so every column the gallery asks for must exist in this table.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the content URI with the new row id appended; these are the URIs the picker
            // later returns.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StartedApp.pointApiHostHere();
        server = StartedApp.server("{}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Inserts through the content resolver so the row goes to MediaRows, and returns the new
     * image's URI.
     */
    private static Uri image(String bucketId, String bucket, long dateAdded) {
        ContentValues row = new ContentValues();
        row.put(Media.BUCKET_ID, bucketId);
        row.put(Media.BUCKET_DISPLAY_NAME, bucket);
        row.put(Media.DATE_ADDED, dateAdded);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, row);
    }

    @Test
    public void imagesPickedInAnAlbumAreReturned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering under "media" must happen before any insert, or the resolver has no provider
        // for the media URIs.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        // Two Camera images in bucket 1, dated 100 and 200, plus one Downloads image make two
        // albums, with Camera holding 2.
        Uri oldCar = image("1", "Camera", 100);
        image("2", "Downloads", 150);
        Uri newCar = image("1", "Camera", 200);

        Activity gallery = Robolectric.buildActivity(MultiselectGalleryActivity.class,
                MultiselectGalleryActivity.createIntent(app, 5)).setup().get();
        RecyclerView albums = gallery.findViewById(R.id.recycler_view);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its rows before the
        // child count is read.
        albums.measure(1080, 1920);
        albums.layout(0, 0, 1080, 1920);
        assertEquals(2, albums.getChildCount());
        TextView first = albums.getChildAt(0).findViewById(R.id.multiselectgallery_album_title);
        // The album title combines the bucket name with its image count, here "Camera" and 2.
        assertEquals(app.getString(R.string.multiselectgallery_album_title, "Camera", 2), first.getText().toString());

        albums.getChildAt(0).performClick();
        ShadowActivity shadowGallery = shadowOf(gallery);
        // The click must have started an activity for result; its intent is replayed to build
        // AlbumActivity.
        ShadowActivity.IntentForResult toAlbum = shadowGallery.getNextStartedActivityForResult();
        Activity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum.intent).setup().get();
        RecyclerView images = album.findViewById(R.id.recycler_view);
        images.measure(1080, 1920);
        images.layout(0, 0, 1080, 1920);
        assertEquals(2, images.getChildCount());
        // Both Camera images are selected, second row first, and the asserted list fixes the order
        // they come back in.
        images.getChildAt(1).performClick();
        images.getChildAt(0).performClick();
        album.findViewById(R.id.load_button).performClick();

        ShadowActivity shadowAlbum = shadowOf(album);
        // Activities built separately do not pass results to each other, so the album's result
        // code and intent are handed to the gallery here.
        shadowGallery.receiveResult(toAlbum.intent, shadowAlbum.getResultCode(), shadowAlbum.getResultIntent());
        // The gallery finishes on its own once it has the result, and then its result carries
        // RESULT_OK and the URIs under result_selected_images.
        StartedApp.until(gallery::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowGallery.getResultCode());
        assertEquals(Arrays.asList(oldCar, newCar), new ArrayList<>(
                UriUtils.getUriSet(shadowGallery.getResultIntent(), "result_selected_images")));
    }
}
