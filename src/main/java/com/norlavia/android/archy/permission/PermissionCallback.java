/*
 * Gets true only when all results are granted and the array is not empty.
 */
package com.norlavia.android.archy.permission;

public interface PermissionCallback {

    void onPermissionResult(boolean success);
}
