package com.norlavia.android.archy.window;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Contains config information for a window.
 * <p>
 * Also dispatches changes of the window state (configuration, focus) to its observers.
 */
public class WindowConfig {

    // region fields
    private final FragmentActivity activity;
    /**
     * Iterated in registration order by both dispatch methods.
     */
    private final List<WindowStateObserver> observers;
    // endregion fields

    // region ctors
    public WindowConfig(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.observers = new LinkedList<>();
    }
    // endregion ctors

    // region state change dispatching
    public void addObserver(@NonNull WindowStateObserver observer) {
        observers.add(observer);
    }

    public void dispatchConfigurationChanged(@NonNull Configuration newConfig) {
        // Observers are called synchronously on the calling thread. Changing this list from inside
        // a callback would make the loop throw ConcurrentModificationException.
        for (WindowStateObserver observer : observers) {
            observer.onConfigurationChanged(newConfig);
        }
    }

    public void dispatchFocusChanged(boolean hasFocus) {
        for (WindowStateObserver observer : observers) {
            observer.onFocusChanged(hasFocus);
        }
    }
    // endregion state change dispatching

    // region static info
    /**
     * @return The current window.
     */
    @NonNull public Window getWindow() {
        return activity.getWindow();
    }

    /**
     * @return screen resolution.
     */
    @NonNull public Point getScreenSize() {
        // A new Point is filled on every call, so callers may keep or modify the result.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size;
    }
    // endregion static info

    // region dynamic info

    /**
     * @return the height of "status_bar" or 0 if undefined.
     */
    @Px public int getStatusBarHeight() {
        Resources r = activity.getResources();
        // getIdentifier returns 0 when the platform defines no such dimension. That case maps to 0
        // instead of reaching getDimensionPixelSize, which would throw.
        int defaultId = r.getIdentifier("status_bar_height", "dimen", "android");
        return defaultId > 0 ? r.getDimensionPixelSize(defaultId) : 0;
    }
    // endregion dynamic info
}
