/*
 * Binds a set of permissions to a request code and an owner; building it registers it with the
 * owner, so results for that code reach its callback.
 */
package com.norlavia.android.archy.permission;

public class PermissionRequest {

    private final PermissionOwner owner;
    private final int requestCode;
    private final String[] permissions;

    private PermissionCallback callback;

    public PermissionRequest(PermissionOwner owner, int requestCode, String... permissions) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.permissions = permissions;
        owner.registerRequest(this);
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Checks each permission now without asking the user; an empty list gives true.
     */
    public boolean allGranted() {
        for (String permission : permissions) {
            if (!owner.hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    public void request() {
        owner.requestPermissions(requestCode, permissions);
    }

    /**
     * Can be set after construction, since the owner looks it up only when a result arrives.
     */
    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    PermissionCallback getCallback() {
        return callback;
    }
}
