/*
 * Receives transfer progress as a total size and the amount done so far.
 */
package com.norlavia.android.httpbox;

public interface HttpProgressListener {

    void onProgress(long total, long progress);
}
