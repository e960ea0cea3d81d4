/*
 * Creates permission requests, choosing the request code for the caller.
 */
package com.norlavia.android.archy.permission;

public interface AutoRequestCodePermissionRequestFactory {

    PermissionRequest createRequest(String... permissions);
}
