/*
 * Lets a model supply the base URL that BaseHttpModelSerializer puts in front of relative request
 * paths.
 */
package com.norlavia.android.httpbox;

public interface BaseHttpModel {
    String getBaseUrl();
}
