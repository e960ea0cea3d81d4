/*
 * Supplies a request builder; HttpBox calls create once per execute.
 */
package com.norlavia.android.httpbox;

public interface HttpRequestBuilderFactory {

    HttpRequestBuilder create();
}
