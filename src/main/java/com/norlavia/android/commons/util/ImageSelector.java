/*
 * Runs a photo request for a host activity or fragment: takePhoto or pickPhoto starts an intent,
 * the host forwards onRequestPermissionsResult and onActivityResult, and the outcome reaches the
 * Callback as selected, cancelled or error, tagged with the request code. The camera's output Uri
 * lives in photoUri between start and result, so hosts call saveState and restoreState to keep it
 * across recreation. Exactly one of activity and fragment is set, and starts and permission
 * requests go through the fragment when it is present. loadImage then turns a chosen Uri into JPEG
 * bytes.
 */
package com.norlavia.android.commons.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;

/**
 * Picks one photo from the gallery or takes it with the camera for an activity or a fragment,
 * which forward their activity and permission results here.
 */
public class ImageSelector {

    /**
     * Request codes of the camera and the gallery; also passed to the Callback.
     */
    public static final int CAMERA_REQUEST = 700;
    public static final int GALLERY_REQUEST = 701;

    /**
     * Reasons given to onImageSelectionError.
     */
    public static final int ERROR_NO_PERMISSION = 0;
    public static final int ERROR_NO_IMAGE = 1;

    /**
     * Bundle key under which saveState stores photoUri and restoreState reads it back.
     */
    private static final String KEY_PHOTO_URI = "image_selector_photo_uri";

    private final Activity activity;
    /**
     * Null when built with an activity; every method checks it first and otherwise uses activity.
     */
    private final Fragment fragment;
    private final TempPhotoFileProvider tempPhotoFileProvider;
    private final Callback callback;

    /**
     * Where the camera writes the photo; its result carries no Uri of its own.
     */
    private Uri photoUri;

    public ImageSelector(Activity activity, TempPhotoFileProvider tempPhotoFileProvider, Callback callback) {
        this(activity, null, tempPhotoFileProvider, callback);
    }

    public ImageSelector(Fragment fragment, TempPhotoFileProvider tempPhotoFileProvider, Callback callback) {
        this(null, fragment, tempPhotoFileProvider, callback);
    }

    /**
     * Each public constructor passes one host and null for the other.
     */
    private ImageSelector(Activity activity, Fragment fragment,
                          TempPhotoFileProvider tempPhotoFileProvider, Callback callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.tempPhotoFileProvider = tempPhotoFileProvider;
        this.callback = callback;
    }

    /**
     * When the manifest requests CAMERA, the camera may be started only once it is granted.
     */
    public void takePhoto() {
        // Without CAMERA in the manifest the runtime check is skipped and the camera starts at
        // once; with it but not granted, a request is made and the camera starts later from
        // onRequestPermissionsResult.
        if (AndroidUtils.hasPermission(Manifest.permission.CAMERA)
                && ContextCompat.checkSelfPermission(context(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CAMERA};
            if (fragment != null) {
                // Requesting through the fragment sends the result to the fragment, which must
                // pass it on to this class.
                fragment.requestPermissions(permissions, CAMERA_REQUEST);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, CAMERA_REQUEST);
            }
            return;
        }
        startCamera();
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, GALLERY_REQUEST);
    }

    private void startCamera() {
        // A null Uri from the provider ends the request with ERROR_NO_IMAGE under CAMERA_REQUEST,
        // without starting any activity.
        photoUri = tempPhotoFileProvider.getUri();
        if (photoUri == null) {
            callback.onImageSelectionError(CAMERA_REQUEST, ERROR_NO_IMAGE);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Grants the camera app write access to the output Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, CAMERA_REQUEST);
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, ERROR_NO_IMAGE is reported with the same request
            // code instead of throwing.
            callback.onImageSelectionError(requestCode, ERROR_NO_IMAGE);
        }
    }

    private Context context() {
        // requireContext throws when the fragment is not attached.
        return fragment != null ? fragment.requireContext() : activity;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other codes belong to the host and are left alone.
        if (requestCode != CAMERA_REQUEST) {
            return;
        }
        // An interrupted request comes back with no results
        boolean granted = grantResults.length > 0;
        // Every result must be granted: {GRANTED, DENIED} gives false, and an empty array stays
        // false from the length check.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            callback.onImageSelectionError(requestCode, ERROR_NO_PERMISSION);
            return;
        }
        startCamera();
    }

    /**
     * Results of other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAMERA_REQUEST && requestCode != GALLERY_REQUEST) {
            return;
        }
        // Any result other than RESULT_OK, including the user backing out, is reported as
        // cancelled, not as an error.
        if (resultCode != Activity.RESULT_OK) {
            callback.onImageCancelled(requestCode);
            return;
        }
        // Camera results use the stored photoUri, which is null after recreation if restoreState
        // was not called; gallery results take the Uri from the returned intent.
        Uri uri = requestCode == CAMERA_REQUEST ? photoUri : (data == null ? null : data.getData());
        if (uri == null) {
            callback.onImageSelectionError(requestCode, ERROR_NO_IMAGE);
        } else {
            callback.onImageSelected(requestCode, uri);
        }
    }

    public void saveState(Bundle out) {
        // Writes nothing while photoUri is null, and restoreState then leaves the current value as
        // it is.
        if (photoUri != null) {
            UriUtils.putUri(out, KEY_PHOTO_URI, photoUri);
        }
    }

    public void restoreState(Bundle state) {
        // A null bundle or one without the key leaves photoUri unchanged.
        if (state != null && state.containsKey(KEY_PHOTO_URI)) {
            photoUri = UriUtils.getUri(state, KEY_PHOTO_URI);
        }
    }

    /**
     * The image as JPEG bytes, scaled to fit 1080x1080 and turned upright.
     *
     * @throws IllegalArgumentException when the image cannot be read
     */
    public static byte[] loadImage(Uri uri) {
        // Decodes within 1080 by 1080; a null bitmap from decodeUri becomes the exception.
        Bitmap bitmap = Bitmaps.decodeUri(uri, 1080f, 1080f, true);
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot read image " + uri);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 out of 100, written to an in-memory stream that grows as needed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static byte[] getImage(Uri uri) {
        return loadImage(uri);
    }

    public interface Callback {

        /**
         * Gets CAMERA_REQUEST or GALLERY_REQUEST with a Uri that is never null.
         */
        void onImageSelected(int requestCode, Uri uri);

        /**
         * @param reason ERROR_NO_PERMISSION or ERROR_NO_IMAGE
         */
        void onImageSelectionError(int requestCode, int reason);

        /**
         * Called when the started activity returns any result other than RESULT_OK.
         */
        void onImageCancelled(int requestCode);
    }
}
