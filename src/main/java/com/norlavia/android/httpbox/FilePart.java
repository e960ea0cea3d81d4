/*
 * Holds one file to be sent as a multipart part, with its field name, a file name, a content type
 * and optional image resize, compression and rotation settings. The constructor fills in a missing
 * file name or content type from the file object. A File gives its own name and a content type
 * looked up from that name in the JDK file name map. A Uri gives the last segment of its path and
 * no content type. Any other object leaves both null unless they were passed in.
 */
package com.norlavia.android.httpbox;

import android.net.Uri;
import android.text.TextUtils;

import com.norlavia.android.httpbox.annotation.CompressionSpecs;
import com.norlavia.android.httpbox.annotation.ImageSpecs;
import com.norlavia.android.httpbox.annotation.RotationSpecs;

import java.io.File;
import java.net.URLConnection;

public class FilePart {

    public final String name;
    public final String fileName;
    public final Object file;
    public final String contentType;
    public final ImageSpecs imageSpecs;
    public final CompressionSpecs compressionSpecs;
    public final RotationSpecs rotationSpecs;

    public FilePart(String name,
                    String fileName,
                    Object file,
                    String contentType,
                    ImageSpecs imageSpecs,
                    CompressionSpecs compressionSpecs,
                    RotationSpecs rotationSpecs) {
        this.name = name;

        // TextUtils.isEmpty is true for both null and "", so an explicitly empty file name is
        // replaced in the same way as a missing one.
        if (TextUtils.isEmpty(fileName)) {
            if (file instanceof File) {
                fileName = ((File) file).getName();
            } else if (file instanceof Uri) {
                fileName = extractFileName((Uri) file);
            } else {
                fileName = null;
            }
        }
        this.fileName = fileName;
        this.file = file;

        if (TextUtils.isEmpty(contentType)) {
            if (file instanceof File) {
                // The file name map returns null for an extension it does not know, so a File can
                // still end up with a null content type.
                contentType = URLConnection.getFileNameMap().getContentTypeFor(((File) file).getName());
            } else {
                contentType = null;
            }
        }
        this.contentType = contentType;
        this.imageSpecs = imageSpecs;
        this.compressionSpecs = compressionSpecs;
        this.rotationSpecs = rotationSpecs;
    }

    /**
     * Keeps only what follows the last slash: a path of "/images/cat.png" gives "cat.png", and a
     * path with no slash is returned whole.
     */
    private String extractFileName(Uri fileUri) {
        String path = fileUri.getPath();
        int lastSlashIndex = path.lastIndexOf('/');
        if (lastSlashIndex != -1) {
            path = path.substring(lastSlashIndex + 1);
        }
        return path;
    }
}
