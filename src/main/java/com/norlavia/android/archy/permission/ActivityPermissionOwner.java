/*
 * Permission owner backed by an activity: requests go through the compat activity helper, and
 * checks compare the self-permission result with granted.
 */
package com.norlavia.android.archy.permission;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class ActivityPermissionOwner extends PermissionOwner {

    private final AppCompatActivity activity;

    public ActivityPermissionOwner(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // Results arrive in the activity, which must pass them to onPermissionsResult for any
        // callback to fire.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
