/*
 * Base activity that builds its helpers only when first asked for them: routing, permission and
 * activity-request factories, state registries, dialogs, menus, window config, toasts and back
 * handling. It forwards the matching framework callbacks to those helpers. Permission results go
 * to the permission owner. Activity results go to one shared listener proxy, which both the router
 * and the counting request factory receive. Saved state flows through the root registry: it is
 * written after super in onSaveInstanceState and read back in onCreate when a bundle exists.
 */
package com.norlavia.android.archy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norlavia.android.archy.controller.back.BackButtonController;
import com.norlavia.android.archy.controller.back.LifecycleAwareBackButtonController;
import com.norlavia.android.archy.dialog.DialogRegistry;
import com.norlavia.android.archy.menu.OptionsMenuHost;
import com.norlavia.android.archy.permission.ActivityPermissionOwner;
import com.norlavia.android.archy.permission.CountingPermissionRequestFactory;
import com.norlavia.android.archy.permission.PermissionOwner;
import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.archy.router.activity.ActivityToActivityRequestRouter;
import com.norlavia.android.archy.router.activity.CountingActivityRequestFactory;
import com.norlavia.android.archy.router.activity.listener.ActivityResultListenerProxy;
import com.norlavia.android.archy.state.EnclosedStateRegistry;
import com.norlavia.android.archy.state.RootStateRegistry;
import com.norlavia.android.archy.toast.ActivityToaster;
import com.norlavia.android.archy.toast.Toaster;
import com.norlavia.android.archy.window.WindowConfig;

import java.util.HashMap;
import java.util.Map;

public class ArchyActivity extends AppCompatActivity implements ArchyCallbacks {

    /**
     * Built eagerly so onRequestPermissionsResult always has a non-null target, whether or not
     * getPermissionRequestFactory was ever called.
     */
    private final PermissionOwner permissionOwner = new ActivityPermissionOwner(this);

    private RootStateRegistry rootStateRegistry;
    /**
     * Per-key cache of enclosed registries; it stays null until the first getEnclosedStateRegistry
     * call.
     */
    private Map<String, EnclosedStateRegistry> enclosedStateRegistries;
    private ActivityRouter activityRouter;
    private DialogRegistry dialogRegistry;
    private CountingPermissionRequestFactory permissionRequestFactory;
    private CountingActivityRequestFactory countingActivityRequestFactory;
    /**
     * One proxy per activity, handed to both the router and the counting request factory, and fed
     * every result from onActivityResult.
     */
    private ActivityResultListenerProxy activityResultListenerProxy = new ActivityResultListenerProxy();
    private WindowConfig windowConfig;
    private Toaster toaster;
    /**
     * Stays null until getBackButtonController is first called; onBackPressed uses that null to
     * fall through to default back handling.
     */
    private BackButtonController backButtonController;
    private OptionsMenuHost optionsMenuHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity has a bundle to restore; on first launch the registry is not
        // touched here.
        if (savedInstanceState != null) {
            getRootStateRegistry().restore(savedInstanceState);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Short-circuits: when the host reports it created a menu, the superclass method is not
        // called.
        return getOptionsMenuHost().createOptionsMenu(menu, getMenuInflater()) || super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The host gets first refusal; the Up button (android.R.id.home) finishes the activity
        // only if the host did not consume the item.
        if (getOptionsMenuHost().handleMenuItem(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the registry writes into the same bundle the framework has already
        // filled.
        getRootStateRegistry().save(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are passed on; the permission names are dropped
        // here.
        permissionOwner.onPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultListenerProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getWindowConfig().dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Reported to the window config as a focus change, with the multi-window flag as its
        // argument.
        getWindowConfig().dispatchFocusChanged(isInMultiWindowMode);
    }

    @Override
    public void onBackPressed() {
        // No controller means nothing ever asked for back handling, so the default applies;
        // otherwise super runs only when no registered callback consumed the press.
        if (backButtonController == null) {
            super.onBackPressed();
        } else if (!backButtonController.handleOnBackPressed()) {
            super.onBackPressed();
        }
    }

    @NonNull
    public Toaster getToaster() {
        // Each getter in this class builds its helper on the first call and returns that same
        // instance afterwards.
        if (toaster == null) {
            toaster = new ActivityToaster(this);
        }
        return toaster;
    }

    @NonNull
    public CountingPermissionRequestFactory getPermissionRequestFactory() {
        if (permissionRequestFactory == null) {
            permissionRequestFactory = new CountingPermissionRequestFactory(permissionOwner);
        }

        return permissionRequestFactory;
    }

    @NonNull
    public ActivityRouter getActivityRouter() {
        if (activityRouter == null) {
            // Requests are started through an activity-based request router, and the router is
            // handed the shared result proxy.
            activityRouter = new ActivityRouter(this, new ActivityToActivityRequestRouter(this), activityResultListenerProxy);
        }

        return activityRouter;
    }

    @NonNull
    public CountingActivityRequestFactory getCountingActivityRequestFactory() {
        if (countingActivityRequestFactory == null) {
            // Calls getActivityRouter, so asking for the factory first also creates the router;
            // both share the result proxy.
            countingActivityRequestFactory = new CountingActivityRequestFactory(getActivityRouter(), activityResultListenerProxy);
        }

        return countingActivityRequestFactory;
    }

    @NonNull
    public RootStateRegistry getRootStateRegistry() {
        if (rootStateRegistry == null) {
            rootStateRegistry = new RootStateRegistry();
        }

        return rootStateRegistry;
    }

    @NonNull
    public EnclosedStateRegistry getEnclosedStateRegistry(@NonNull String key) {
        if (enclosedStateRegistries == null) {
            enclosedStateRegistries = new HashMap<>();
        }

        // One registry per key. The first call for a key, say "list", creates it, registers it
        // with the root registry and caches it. A second call with "list" returns that same
        // instance without registering again.
        EnclosedStateRegistry registry = enclosedStateRegistries.get(key);
        if (registry == null) {
            registry = new EnclosedStateRegistry(key);
            getRootStateRegistry().register(registry);
            enclosedStateRegistries.put(key, registry);
        }

        return registry;
    }

    @NonNull
    public DialogRegistry getDialogRegistry() {
        if (dialogRegistry == null) {
            // Bound to the activity lifecycle.
            dialogRegistry = new DialogRegistry(getLifecycle());
        }

        return dialogRegistry;
    }

    @NonNull
    public OptionsMenuHost getOptionsMenuHost() {
        if (optionsMenuHost == null) {
            optionsMenuHost = new OptionsMenuHost(this);
        }
        return optionsMenuHost;
    }

    @NonNull
    public WindowConfig getWindowConfig() {
        if (windowConfig == null) {
            windowConfig = new WindowConfig(this);
        }

        return windowConfig;
    }

    @SuppressWarnings("unused")
    public SharedPreferences getDefaultSharedPreferences() {
        // Returns the app's default preferences file; nothing is cached here.
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    @SuppressWarnings("unused")
    public SharedPreferences getNamedSharedPreferences(String name) {
        // MODE_PRIVATE keeps the named file readable only by this app.
        return getSharedPreferences(name, MODE_PRIVATE);
    }

    @Override
    public BackButtonController getBackButtonController() {
        if (backButtonController == null) {
            // Bound to the activity lifecycle, so its callback list is emptied when the activity
            // is destroyed; ArchyFragment adds its own controllers to this one.
            backButtonController = new LifecycleAwareBackButtonController(getLifecycle());
        }

        return backButtonController;
    }
}
