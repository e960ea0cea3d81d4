/*
 * Pairs the file parts of a multipart body with the plain parameters sent alongside them. Both
 * fields are public and can be reassigned.
 */
package com.norlavia.android.httpbox;

import java.util.List;

public class PartsContainer {

    public List<FilePart> fileParts;
    public HttpParams params;

    public PartsContainer(List<FilePart> fileParts, HttpParams params) {
        this.fileParts = fileParts;
        this.params = params;
    }
}
