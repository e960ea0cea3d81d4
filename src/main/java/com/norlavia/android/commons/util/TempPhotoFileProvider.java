/*
 * Hands out a Uri for a new, uniquely named JPEG path that another app, such as a camera, can
 * write to. getUri asks createTempFile for a File, which in turn asks getPhotoDirectory for a
 * folder chosen by API level: the folder from Bitmaps.getCacheDirectory on M and later, or a
 * subfolder of the public Pictures directory on external storage before that. Only the path is
 * built; no file is created on disk. The File is then wrapped as a file Uri before N or as a
 * FileProvider content Uri under the given authority from N on, and a failure in folder lookup or
 * naming yields null.
 */
package com.norlavia.android.commons.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.norlavia.android.commons.exception.ExceptionHook;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TempPhotoFileProvider {

    /**
     * Shared by all instances and bumped for every name, so two names made in the same millisecond
     * still differ.
     */
    private static int filesCounter = 0;

    private final Context context;
    private final String authority;
    private final String directory;

    public TempPhotoFileProvider(Context context, String authority, String directory) {
        this.context = context;
        this.authority = authority;
        this.directory = directory;
    }

    @Nullable
    public Uri getUri() {
        File file = createTempFile(directory);
        Uri uri;
        if (file == null) {
            uri = null;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            // The file must lie under a path that the FileProvider registered for this authority
            // serves.
            uri = FileProvider.getUriForFile(context, authority, file);
        }
        return uri;
    }

    @Nullable
    private static File createTempFile(String directory) {
        try {
            File photoDir = getPhotoDirectory(directory);
            if (photoDir == null) {
                return null;
            }
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
            // Names look like IMG_<timestamp>_0.jpg, then IMG_<timestamp>_1.jpg for the next call.
            return new File(photoDir, "IMG_" + timeStamp + "_" + (filesCounter++) + ".jpg");
        } catch (Exception e) {
            // Any exception is reported to ExceptionHook and turned into null, so callers only see
            // a missing Uri.
            ExceptionHook.report(e);
            return null;
        }
    }

    @Nullable
    private static File getPhotoDirectory(String directory) {
        File imagesFolder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imagesFolder = Bitmaps.getCacheDirectory();
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File rootFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // A null directory name falls back to ExampleApp; the directory argument is read
                // only on this pre-M path.
                imagesFolder = new File(rootFolder, directory == null ? "ExampleApp" : directory);
                boolean created = imagesFolder.mkdirs();
                if (!created) {
                    // mkdirs also returns false when the folder already exists, so only a folder
                    // that is still absent counts as failure.
                    if (!imagesFolder.exists()) {
                        Log.d("TempPhotoFileProvider", "failed to create directory");
                        return null;
                    }
                }
            } else {
                Log.d("TempPhotoFileProvider", "External storage is not mounted READ/WRITE.");
                imagesFolder = null;
            }
        }

        return imagesFolder;
    }

}
