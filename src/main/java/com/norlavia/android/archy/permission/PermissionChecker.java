/*
 * Answers whether a single permission is currently held.
 */
package com.norlavia.android.archy.permission;

public interface PermissionChecker {

    boolean hasPermission(String permission);
}
