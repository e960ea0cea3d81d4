/*
 * Hands out requests with consecutive request codes counting up from a starting value, zero by
 * default.
 */
package com.norlavia.android.archy.permission;

public class CountingPermissionRequestFactory implements AutoRequestCodePermissionRequestFactory {

    private PermissionOwner owner;
    private int nextRequestCode;

    public CountingPermissionRequestFactory(PermissionOwner owner) {
        this(owner, 0);
    }

    public CountingPermissionRequestFactory(PermissionOwner owner, int startRequestCode) {
        this.owner = owner;
        nextRequestCode = startRequestCode;
    }

    @Override
    public PermissionRequest createRequest(String... permissions) {
        // Post-increment: the first request gets the start code, for example 0, and the next ones
        // get 1, 2 and so on.
        return new PermissionRequest(owner, nextRequestCode++, permissions);
    }
}
