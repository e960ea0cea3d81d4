/*
 * Permission owner backed by a fragment; requests go through the fragment, and checks use its
 * context.
 */
package com.norlavia.android.archy.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class FragmentPermissionOwner extends PermissionOwner {

    private final Fragment fragment;

    public FragmentPermissionOwner(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean hasPermission(String permission) {
        // requireContext throws if the fragment is not attached, so checks must run while it is
        // attached.
        return ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

}
