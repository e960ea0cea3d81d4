/*
 * Default image steps: rotation draws the whole bitmap through a rotation matrix into a new
 * bitmap, and compression writes it into a fresh in-memory stream that the caller reads.
 */
package com.norlavia.android.httpbox.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * Rotates with a Matrix and compresses with Bitmap.compress.
 */
public class BaseImageFileProcessor implements ImageFileProcessor {

    /**
     * Turns the whole bitmap clockwise by rotation degrees; width and height are the image specs
     * it was made with.
     */
    @Override
    public Bitmap rotate(Bitmap input, int width, int height, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // Filtering is on for smoother pixels, and the result takes the rotated bounds, so a
        // 400x300 bitmap turned 90 degrees comes out 300x400.
        return Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, true);
    }

    @Override
    public ByteArrayOutputStream compress(Bitmap input, int quality, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        input.compress(format, quality, out);
        return out;
    }
}
