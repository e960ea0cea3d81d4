/*
 * Turns an image FilePart into an upload body. A File or Uri is decoded at the size in imageSpecs
 * with its rotation applied during decoding. A Bitmap or ByteBuffer is taken from memory and
 * rotated afterwards by the ImageFileProcessor. The bitmap is then compressed by the processor
 * into bytes, and the body's media type is taken from the compression settings, or from the
 * default JPEG.
 */
package com.norlavia.android.httpbox.image;

import android.graphics.Bitmap;
import android.net.Uri;

import com.norlavia.android.commons.util.Bitmaps;
import com.norlavia.android.httpbox.FilePart;
import com.norlavia.android.httpbox.annotation.CompressionSpecs;
import com.norlavia.android.httpbox.annotation.ImageSpecs;
import com.norlavia.android.httpbox.annotation.RotationSpecs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImageFileConverter {

    private ImageFileProcessor processor;

    public ImageFileConverter(ImageFileProcessor processor) {
        this.processor = processor;
    }

    public RequestBody convert(FilePart filePart) {
        ImageSpecs imageSpecs = filePart.imageSpecs;
        Bitmap bitmap = null;

        if (filePart.file instanceof File) {
            // imageSpecs is read here with no null check, so File, Uri and ByteBuffer sources need
            // it set.
            bitmap = Bitmaps.decodeFile(
                    (File) filePart.file, imageSpecs.width(), imageSpecs.height(), true,
                    filePart.rotationSpecs != null ? filePart.rotationSpecs.degrees() : 0
            );
        } else if (filePart.file instanceof Uri) {
            bitmap = Bitmaps.decodeUriRotated(
                    (Uri) filePart.file, imageSpecs.width(), imageSpecs.height(), true,
                    filePart.rotationSpecs != null ? filePart.rotationSpecs.degrees() : 0
            );
        } else {
            if (filePart.file instanceof Bitmap) {
                bitmap = (Bitmap) filePart.file;
            } else if (filePart.file instanceof ByteBuffer) {
                // The buffer must hold raw ARGB_8888 pixels at exactly the spec size, 4 bytes
                // each: 100x50 needs 20000 bytes, and a smaller buffer makes copyPixelsFromBuffer
                // throw.
                final Bitmap.Config config = Bitmap.Config.ARGB_8888;
                bitmap = Bitmap.createBitmap(imageSpecs.width(), imageSpecs.height(), config);
                bitmap.copyPixelsFromBuffer((ByteBuffer) filePart.file);
            }
            // Decoded files are already rotated; in-memory sources are rotated here
            final RotationSpecs rotationSpecs = filePart.rotationSpecs;
            // A zero or missing rotation skips this step. Without imageSpecs, the rotated target
            // keeps the bitmap's own width and height.
            if (rotationSpecs != null && rotationSpecs.degrees() != 0) {
                bitmap = processor.rotate(
                        bitmap,
                        imageSpecs != null ? imageSpecs.width() : bitmap.getWidth(),
                        imageSpecs != null ? imageSpecs.height() : bitmap.getHeight(),
                        rotationSpecs.degrees()
                );
            }
        }

        MediaType mediaType;
        ByteArrayOutputStream out;

        if (filePart.compressionSpecs != null) {
            final CompressionSpecs compression = filePart.compressionSpecs;
            // The media subtype is the CompressFormat name as written, for example "image/"
            // followed by the enum's name.
            String type = "image/" + filePart.compressionSpecs.format().toString();
            mediaType = MediaType.parse(type);

            out = processor.compress(bitmap, compression.quality(), compression.format());
        } else {
            // Without compression settings the image is always re-encoded as JPEG at quality 85.
            out = processor.compress(bitmap, 85, Bitmap.CompressFormat.JPEG);
            mediaType = MediaType.parse("image/jpeg");
        }

        byte[] bytes = out.toByteArray();
        return RequestBody.create(mediaType, bytes);
    }
}
