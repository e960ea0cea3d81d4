/*
 * Keeps request objects by request code and turns a platform permission result into one boolean
 * callback for the matching request.
 */
package com.norlavia.android.archy.permission;

import android.content.pm.PackageManager;
import android.util.SparseArray;

public abstract class PermissionOwner implements PermissionChecker {

    /**
     * A later registration with the same code replaces the earlier one; entries are never removed.
     */
    private SparseArray<PermissionRequest> requests = new SparseArray<>();

    public abstract void requestPermissions(int requestCode, String... permissions);

    public void onPermissionsResult(int requestCode, int[] grantResults) {
        PermissionRequest request = requests.get(requestCode);
        if (request == null) {
            return;
        }

        PermissionCallback callback = request.getCallback();
        if (callback == null) {
            return;
        }

        // Empty results count as a failure; otherwise any denied entry, for example [granted,
        // denied], gives false.
        if (grantResults.length == 0) {
            callback.onPermissionResult(false);
            return;
        }

        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                callback.onPermissionResult(false);
                return;
            }
        }

        callback.onPermissionResult(true);
    }

    void registerRequest(PermissionRequest request) {
        requests.put(request.getRequestCode(), request);
    }
}
