/*
 * Decodes images from files or content URIs into bitmaps, subsampled to fit requested bounds and
 * rotated by the EXIF orientation plus an extra angle, and also rescales existing bitmaps.
 * decodeFile, decodeUri and decodeUriRotated all funnel into decodeUriWithExif. That method opens
 * the URI three times: once to read only the dimensions, once for the EXIF orientation and once
 * for the pixel decode. scaleBitmap reuses one cached Matrix shared by all threads.
 * getCacheDirectory picks external cache storage when it is usable and falls back to internal
 * cache storage.
 */
package com.norlavia.android.commons.util;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.norlavia.android.commons.Commons;
import com.norlavia.android.commons.exception.ExceptionHook;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Bitmaps {

    /**
     * Single spare Matrix reused by scaleBitmap. A caller takes it out of the slot under the lock,
     * leaving null, so no two threads scale with the same instance at once; it is put back
     * afterwards only if the slot is still empty.
     */
    private static volatile Matrix sharedMatrix;

    @Deprecated
    public static Bitmap createBitmap(
            Bitmap source,
            int x,
            int y,
            int width,
            int height,
            Matrix m,
            boolean filter) {

        // Plain passthrough to the platform Bitmap.createBitmap with the same arguments.
        return Bitmap.createBitmap(source, x, y, width, height, m, filter);
    }

    /**
     * Scales the whole source to exactly newWidth by newHeight, so the aspect ratio is not kept;
     * for example a 200x100 source scaled to 100x100 gets factors 0.5 horizontally and 1.0
     * vertically.
     */
    public static Bitmap scaleBitmap(
            Bitmap source,
            int newWidth,
            int newHeight,
            boolean filter) {

        final Matrix matrix;

        synchronized (Bitmap.class) {
            matrix = sharedMatrix;
            sharedMatrix = null;
        }

        // If another thread currently holds the cached matrix, a fresh one is allocated instead of
        // waiting.
        final Matrix final_matrix = (matrix == null ? new Matrix() : matrix);
        int width = source.getWidth();
        int height = source.getHeight();
        // setScale overwrites whatever transform a previous caller left in the reused matrix, so
        // no reset is needed first.
        final_matrix.setScale((float)newWidth / width, (float)newHeight / height);
        Bitmap result = createBitmap(source, 0, 0, width, height, final_matrix, filter);
        synchronized (Bitmap.class) {
            // Only an empty slot is refilled; if another thread returned its matrix first, this
            // one is dropped.
            if (sharedMatrix == null) {
                sharedMatrix = final_matrix;
            }
        }
        return result;
    }

    public static Bitmap decodeFile(final File file, final float maxWidth, final float maxHeight, final boolean fitOutSmallSide, final int rotation) {
        return decodeUriRotated(Uri.fromFile(file), maxWidth, maxHeight, fitOutSmallSide, rotation);
    }

    public static Bitmap decodeUri(final Uri uri, final float maxWidth, final float maxHeight, final boolean fitOutSmallSide) {
        return decodeUriRotated(uri, maxWidth, maxHeight, fitOutSmallSide, 0);
    }

    /**
     * Same as decodeUri but adds rotationAngle to the EXIF rotation, with EXIF reading always on.
     */
    public static Bitmap decodeUriRotated(
            final Uri uri,
            final float maxWidth,
            final float maxHeight,
            final boolean fitOutSmallSide,
            final int rotationAngle
    ) {
        return decodeUriWithExif(uri, maxWidth, maxHeight, fitOutSmallSide, rotationAngle, true);
    }

    public static Bitmap decodeUriWithExif(
            final Uri uri,
            final float maxWidth,
            final float maxHeight,
            final boolean fitOutSmallSide,
            final int rotationAngle,
            final boolean withExif
    ) {
        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        InputStream inputStream = null;
        try {
            // Any failure opening or bounds-decoding the URI, such as a missing file, is reported
            // and yields null before any pixels are decoded. The stream is then reopened because
            // the bounds pass has consumed it.
            inputStream = Commons.getApplication().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            inputStream = Commons.getApplication().getContentResolver().openInputStream(uri);
        } catch (Throwable t) {
            ExceptionHook.report(t);
            return null;
        }

        float scale;
        float photoW = options.outWidth;
        float photoH = options.outHeight;

        // Example: a 4000x3000 photo with bounds 1000x1000 gives ratios 4.0 and 3.0.
        // fitOutSmallSide takes the larger ratio 4.0, the factor needed for both sides to fit
        // inside the bounds; otherwise the smaller ratio 3.0 is used.
        if (fitOutSmallSide) {
            scale = Math.max(photoW / maxWidth, photoH / maxHeight);
        } else {
            scale = Math.min(photoW / maxWidth, photoH / maxHeight);
        }
        // Images already smaller than the bounds are never upscaled; the sample size just stays 1.
        if (scale < 1.0f) {
            scale = 1.0f;
        }
        options.inJustDecodeBounds = false;
        // The cast truncates, so 3.9 becomes 3. Only odd values are lowered to a power of two
        // below them (3 becomes 2, 5 becomes 4, 1 stays 1); even values such as 6 reach the
        // decoder unchanged.
        options.inSampleSize = (int) scale;
        if (options.inSampleSize % 2 != 0) {
            // largest power of two below the sample size, at least 1
            int sampleSize = 1;
            while (sampleSize * 2 < options.inSampleSize) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
        }
        // inPurgeable is requested only on versions before Lollipop.
        options.inPurgeable = (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
        final Matrix matrix = new Matrix();

        // EXIF is read from a third stream of its own, and any failure here is only reported,
        // leaving an identity matrix. rotationAngle is added only for the three EXIF rotation
        // values. With normal, flipped or missing orientation, or when withExif is false, the
        // result is not rotated.
        if (withExif) {
            try (InputStream exifStream = Commons.getApplication().getContentResolver().openInputStream(uri)) {
                ExifInterface exif = new ExifInterface(exifStream);
                if (exif != null) {
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.postRotate(rotationAngle + 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.postRotate(rotationAngle + 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix.postRotate(rotationAngle + 270);
                            break;
                    }
                }
            } catch (Throwable e) {
                ExceptionHook.report(e);
            }
        }

        try {
            // A null decode result leaves bitmap null, which is then what the method returns.
            final Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (originalBitmap != null) {
                try {
                    final Bitmap rotatedBitmap = Bitmap.createBitmap(
                            originalBitmap,
                            0,
                            0,
                            originalBitmap.getWidth(),
                            originalBitmap.getHeight(),
                            matrix,
                            true
                    );

                    // createBitmap can hand back the same instance when the matrix changes
                    // nothing, so the original is recycled only when a distinct rotated copy
                    // exists.
                    if (rotatedBitmap != originalBitmap) {
                        originalBitmap.recycle();
                        bitmap = rotatedBitmap;
                    } else {
                        bitmap = originalBitmap;
                    }
                } catch (Throwable e) {
                    // If the rotated copy cannot be created, for example when memory runs out, the
                    // unrotated decode is returned instead.
                    bitmap = originalBitmap;
                    ExceptionHook.report(e);
                }
            }
        } catch (Throwable e) {
            ExceptionHook.report(e);
        } finally {
            try {
                // The decode stream is closed whether decoding succeeded or not.
                inputStream.close();
            } catch (Throwable e) {
                ExceptionHook.report(e);
            }
        }

        return bitmap;
    }

    /**
     * Returns the external app cache directory when storage reports mounted, or when its state
     * could not be read. Otherwise it returns the internal cache, and if both are unavailable a
     * File with an empty path.
     */
    public static File getCacheDirectory() {
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            ExceptionHook.report(e);
        }
        File cacheDir = null;

        // startsWith also matches the read-only mounted state, whose value begins with the mounted
        // value.
        if (state == null || state.startsWith(Environment.MEDIA_MOUNTED)) {
            try {
                cacheDir = Commons.getApplication().getExternalCacheDir();
                if (cacheDir != null) {
                    return cacheDir;
                }
            } catch (Exception e) {
                ExceptionHook.report(e);
            }
        }
        try {
            cacheDir = Commons.getApplication().getCacheDir();
            if (cacheDir != null) {
                return cacheDir;
            }
        } catch (Exception e) {
            ExceptionHook.report(e);
        }
        return new File("");
    }

    /**
     * For a content URI, resolves a file path through the MediaStore DATA column; for a file URI,
     * uses its path; then opens EXIF from that path. Other schemes, or a content query with no
     * rows, give null.
     */
    private static ExifInterface readExif(Uri uri) throws IOException {
        String[] uriParts = uri.toString().split(":");
        if (uriParts[0].equals("content")) {
            Cursor cursor = Commons.getApplication().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
                return new ExifInterface(filePath);
            }
        } else if (uriParts[0].equals("file")) {
            String imagePath = uri.getEncodedPath();
            return new ExifInterface(imagePath);
        }

        return null;
    }
}
