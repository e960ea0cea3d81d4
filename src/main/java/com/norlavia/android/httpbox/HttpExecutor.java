/*
 * Performs a built request and returns its response, reporting progress to a listener that may be
 * null and receiving the box's image converter.
 */
package com.norlavia.android.httpbox;

import com.norlavia.android.httpbox.image.ImageFileConverter;

public interface HttpExecutor {

    HttpResponse execute(Object call,
                         HttpRequest request,
                         HttpProgressListener progressListener,
                         ImageFileConverter imageFileConverter) throws HttpException;
}
