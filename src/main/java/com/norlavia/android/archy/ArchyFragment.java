/*
 * Base fragment that mirrors ArchyActivity's lazily built helpers, adapted to a fragment whose
 * view can be destroyed and rebuilt while the fragment instance lives on. Root-registry state is
 * copied into a private bundle when the view is destroyed. That bundle is preferred over the
 * framework bundle when the view is rebuilt. Subclasses supply their view through
 * createContentView. Back handling is chained into the parent activity's controller and tied to
 * the view lifecycle.
 */
package com.norlavia.android.archy;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.norlavia.android.archy.controller.back.BackButtonController;
import com.norlavia.android.archy.controller.back.BackButtonControllerProvider;
import com.norlavia.android.archy.controller.back.LifecycleAwareBackButtonController;
import com.norlavia.android.archy.dialog.DialogRegistry;
import com.norlavia.android.archy.menu.OptionsMenuHost;
import com.norlavia.android.archy.permission.CountingPermissionRequestFactory;
import com.norlavia.android.archy.permission.FragmentPermissionOwner;
import com.norlavia.android.archy.permission.PermissionOwner;
import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.archy.router.activity.CountingActivityRequestFactory;
import com.norlavia.android.archy.router.activity.FragmentToActivityRequestRouter;
import com.norlavia.android.archy.router.activity.listener.ActivityResultListenerProxy;
import com.norlavia.android.archy.state.RootStateRegistry;
import com.norlavia.android.archy.window.WindowConfig;

public abstract class ArchyFragment extends Fragment implements ArchyCallbacks {

    /**
     * Built eagerly so forwarded permission results always reach an owner.
     */
    private final PermissionOwner permissionOwner = new FragmentPermissionOwner(this);

    /**
     * Snapshot taken in onDestroyView; it lives as long as this fragment instance and covers view
     * rebuilds that bring no instance-state bundle.
     */
    private Bundle savedState;
    private RootStateRegistry rootStateRegistry;
    private ActivityRouter activityRouter;
    private DialogRegistry dialogRegistry;
    private CountingPermissionRequestFactory permissionRequestFactory;
    private CountingActivityRequestFactory countingActivityRequestFactory;
    /**
     * One proxy shared by the router and the counting request factory, fed from onActivityResult.
     */
    private ActivityResultListenerProxy activityResultListenerProxy = new ActivityResultListenerProxy();
    private WindowConfig windowConfig;
    /**
     * Tied to the current view; reset to null when that view's lifecycle is destroyed.
     */
    private BackButtonController backButtonController;
    private OptionsMenuHost optionsMenuHost;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A snapshot from an earlier view wins over the framework bundle; on a first creation with
        // no snapshot, savedInstanceState may be null and is passed on as is.
        if (savedState != null) {
            getRootStateRegistry().restore(savedState);
        } else {
            getRootStateRegistry().restore(savedInstanceState);
        }

        // Final, so the restore above always runs before a subclass builds its view.
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Unlike the activity, super is always called here and the host's result is ignored.
        getOptionsMenuHost().createOptionsMenu(menu, inflater);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Short-circuits: super is only asked when the host did not handle the item.
        return getOptionsMenuHost().handleMenuItem(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, writing into the same outState bundle.
        getRootStateRegistry().save(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionOwner.onPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultListenerProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // save fragment state
        savedState = new Bundle();
        // Captures registry state into a fresh bundle before the view goes, so the next
        // onCreateView can restore from it.
        getRootStateRegistry().save(savedState);

        // request factories are created anew for the next view
        countingActivityRequestFactory = null;
        // The activity router, registries, window config and menu host are kept across views; only
        // these two factories are dropped, and their getters rebuild them.
        permissionRequestFactory = null;

        super.onDestroyView();
    }

    public Lifecycle getHostLifecycle() {
        // getViewLifecycleOwner throws IllegalStateException when no view exists, so call this
        // only between onCreateView and onDestroyView.
        return getViewLifecycleOwner().getLifecycle();
    }

    /**
     * @return method creates and returns {@link ActivityRouter} instance
     */
    @SuppressWarnings("unused")
    @NonNull
    public ActivityRouter getActivityRouter() {
        if (activityRouter == null) {
            // requireActivity throws if the fragment is not attached; requests go through a
            // fragment-based request router with the shared result proxy.
            activityRouter = new ActivityRouter(requireActivity(), new FragmentToActivityRequestRouter(this), activityResultListenerProxy);
        }

        return activityRouter;
    }

    /**
     * @return method creates and returns {@link CountingActivityRequestFactory} instance
     */
    @NonNull
    public CountingActivityRequestFactory getCountingActivityRequestFactory() {
        if (countingActivityRequestFactory == null) {
            // Calls getActivityRouter, so the router is created too if needed; both share the
            // result proxy.
            countingActivityRequestFactory = new CountingActivityRequestFactory(getActivityRouter(), activityResultListenerProxy);
        }

        return countingActivityRequestFactory;
    }

    /**
     * @return method creates and returns {@link RootStateRegistry} instance
     */
    @NonNull
    public RootStateRegistry getRootStateRegistry() {
        if (rootStateRegistry == null) {
            rootStateRegistry = new RootStateRegistry();
        }

        return rootStateRegistry;
    }

    /**
     * @return method creates and returns {@link DialogRegistry} instance
     */
    @SuppressWarnings("unused")
    @NonNull
    public DialogRegistry getDialogRegistry() {
        if (dialogRegistry == null) {
            // Bound to the fragment lifecycle, not the view lifecycle used for back handling.
            dialogRegistry = new DialogRegistry(getLifecycle());
        }

        return dialogRegistry;
    }

    /**
     * @return method creates and returns {@link OptionsMenuHost} instance
     * <p>
     * Calling this method also makes this fragment to receive OptionsMenu callbacks.
     */
    @NonNull
    public OptionsMenuHost getOptionsMenuHost() {
        if (optionsMenuHost == null) {
            // getActivity returns null if the fragment is detached; setHasOptionsMenu(true) runs
            // only on this first creation.
            optionsMenuHost = new OptionsMenuHost(getActivity());
            setHasOptionsMenu(true);
        }
        return optionsMenuHost;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Reported to the window config as a focus change carrying the multi-window flag.
        getWindowConfig().dispatchFocusChanged(isInMultiWindowMode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getWindowConfig().dispatchConfigurationChanged(newConfig);
    }

    @NonNull
    public WindowConfig getWindowConfig() {
        if (windowConfig == null) {
            // requireActivity throws IllegalStateException if the fragment is not attached yet.
            windowConfig = new WindowConfig(requireActivity());
        }

        return windowConfig;
    }

    @NonNull
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public BackButtonController getBackButtonController() {
        // The cached controller is reused until the current view is destroyed.
        if (backButtonController != null) {
            return backButtonController;
        }

        // ArchyActivity qualifies through ArchyCallbacks; any other host activity makes this
        // throw.
        if (!(getActivity() instanceof BackButtonControllerProvider)) {
            throw new IllegalArgumentException("Parent activity must implement BackButtonControllerProvider interface");
        }

        // Bound to the view lifecycle, so it handles presses only while the view is at least
        // STARTED.
        backButtonController = new LifecycleAwareBackButtonController(getHostLifecycle());
        BackButtonControllerProvider provider = (BackButtonControllerProvider) getActivity();
        // ArchyActivity's controller inserts at the front of its list, so the most recently hooked
        // fragment is asked first.
        provider.getBackButtonController().addCallback(backButtonController);
        // When the view is destroyed, the controller is unhooked from the activity and the field
        // cleared, so the next view gets a fresh controller on its next call.
        getHostLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                provider.getBackButtonController().removeCallback(backButtonController);
                backButtonController = null;
            }
        });

        return backButtonController;
    }
}
