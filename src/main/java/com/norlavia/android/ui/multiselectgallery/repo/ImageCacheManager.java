/*
 * Makes picked images readable from local storage and removes the copies afterwards. cacheUri
 * leaves a URI alone unless it starts with a string-resource prefix. A matching URI is read
 * through the content resolver, decoded, re-encoded as JPEG in the app cache directory under a
 * temp_photo name, and replaced by a file URI. clearTempFiles deletes cache files by that same
 * name prefix, so both methods depend on one naming rule.
 */
package com.norlavia.android.ui.multiselectgallery.repo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.norlavia.android.ui.multiselectgallery.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCacheManager {

  private final Context context;

  public ImageCacheManager(final Context context) {
    this.context = context;
  }

  public void clearTempFiles() {
    final File cacheDir = context.getCacheDir();
    for (File file : cacheDir.listFiles()) {
      // Matches the prefix that cacheUri gives its files; other cache entries are left in place.
      if (file.getName().startsWith("temp_photo")) {
        file.delete();
      }
    }
  }

  /**
   * Если загруженное фото является фото с google-диска(облако),
   * то необходимо подгрузить фоображенения и сохранить в кеш.
   */
  public Uri cacheUri(Uri uri) {
    if (!isGooglePhotoUri(uri)) {
      return uri;
    }
    try {
      final InputStream input = context.getContentResolver().openInputStream(uri);
      if (input == null) {
        throw new FileNotFoundException("Не удалось подтянуть фото с сети");
      }
      Bitmap bitmap = BitmapFactory.decodeStream(input);
      if (bitmap == null) {
        throw new IOException("Не удалось декодировать фото");
      }
      final File cacheDir = context.getCacheDir();

      // The millisecond time is only part of the prefix. createTempFile adds its own unique part,
      // so two calls in the same millisecond still get distinct files.
      final File cacheFile = File.createTempFile("temp_photo" + System.currentTimeMillis(), ".jpg", cacheDir);
      final FileOutputStream out = new FileOutputStream(cacheFile);
      // Quality 75 on the 0–100 scale. The source format is dropped, so every cached copy is a
      // JPEG.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
      out.close();
      uri = Uri.fromFile(cacheFile);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return uri;
  }

  private boolean isGooglePhotoUri(final Uri uri) {
    return uri.toString().startsWith(context.getString(R.string.multiselectgallery_google_photo_prefix));
  }

}
