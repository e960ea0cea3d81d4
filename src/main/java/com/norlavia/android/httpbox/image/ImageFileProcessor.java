/*
 * Abstracts the bitmap rotation and compression that ImageFileConverter applies before an upload.
 */
package com.norlavia.android.httpbox.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public interface ImageFileProcessor {

    Bitmap rotate(Bitmap input, int width, int height, int rotation);

    ByteArrayOutputStream compress(Bitmap input, int quality, Bitmap.CompressFormat format);
}
