/*
 * Static helpers for package queries, store links, starting activities and dialogs, the clipboard,
 * the keyboard, and screen and device facts. They keep no state beyond the store package constant.
 * Helpers that take no Context read the application from Commons, so Commons must be set up before
 * they run. Many lookups turn a failure into false, null or 0 rather than throwing.
 */
package com.norlavia.android.commons.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norlavia.android.commons.Commons;
import com.norlavia.android.commons.exception.ExceptionHook;

/**
 * Static helpers over the Android framework. Members without a Context argument use
 * Commons.getApplication().
 */
public class AndroidUtils {

    private static final String MARKET_PACKAGE = "com.android.vending";

    // region Packages and the store

    /**
     * True when the package is installed on the device.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            // Flags 0 ask for no extra data, since only whether the lookup succeeds matters.
            Commons.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException means the package is absent; other exceptions still propagate.
            return false;
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        return isAppInstalled(packageName);
    }

    /**
     * True when the store app is on the device, so market:// links can be opened.
     */
    public static boolean isMarket() {
        return isAppInstalled(MARKET_PACKAGE);
    }

    /**
     * The store page of the package. The referrer is passed already percent-encoded
     * (e.g. "utm_source%3Dapp") or null.
     */
    public static Intent createMarketIntent(String packageName, String referrer) {
        // With the store app present the market scheme is used, otherwise the web store page,
        // which a browser can open.
        String base = isMarket() ? "market://details?id=" : "https://play.google.com/store/apps/details?id=";
        String link = base + packageName;
        if (referrer != null) {
            // Appended unchanged, so it must already be encoded: package "a.b" with referrer
            // "utm_source%3Dapp" gives "...details?id=a.b&referrer=utm_source%3Dapp".
            link += "&referrer=" + referrer;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // NEW_TASK allows starting it from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createMarketIntent(String packageName) {
        return createMarketIntent(packageName, null);
    }

    /**
     * The store page of the package, with utmSource as the referrer's utm_source.
     */
    public static Intent getMarketIntent(String packageName, String utmSource) {
        // The '=' after utm_source is written pre-encoded as %3D and the value goes through
        // Uri.encode, so the whole referrer stays one query value: "my app" becomes
        // "utm_source%3Dmy%20app".
        return createMarketIntent(packageName, "utm_source%3D" + Uri.encode(utmSource));
    }

    /**
     * The package that installed the given package, or null when unknown.
     */
    public static String getInstallerName(String packageName) {
        try {
            // The lookup throws for a package that is not installed; any exception here becomes
            // null.
            return Commons.getApplication().getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True when this app's manifest requests the permission.
     */
    public static boolean hasPermission(String permission) {
        Context context = Commons.getApplication();
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest requests no permissions.
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    // Matches the manifest declaration only; whether the user granted it at run
                    // time is not checked.
                    if (requested.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is reported and then counted as not
            // requested.
            ExceptionHook.report(e);
        }
        return false;
    }

    // endregion

    // region Activities

    /**
     * Starts the intent if some activity handles it. Returns false for a null intent or when none
     * does.
     */
    public static boolean startActivity(Context context, Intent intent) {
        // A null intent yields false without touching the context.
        if (intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; a SecurityException or other failure still
            // propagates.
            return false;
        }
    }

    public static boolean openUrl(Context context, String url) {
        // Wraps the URL in a VIEW intent; the result is whatever startActivity returns.
        return startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void showDialog(FragmentManager fragmentManager, DialogFragment dialog) {
        // Uses the dialog's class name as its tag, so two dialogs of the same class share a tag.
        showDialog(fragmentManager, dialog.getClass().getName(), dialog);
    }

    /**
     * Shows the dialog unless the manager has already saved its state, when a commit would throw.
     */
    public static void showDialog(FragmentManager fragmentManager, String tag, DialogFragment dialog) {
        // A null manager or saved state skips the dialog silently; callers get no sign it was not
        // shown.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        dialog.show(fragmentManager, tag);
    }

    public static void showDialogWithTag(FragmentManager fragmentManager, String tag, DialogFragment dialog) {
        showDialog(fragmentManager, tag, dialog);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The text serves as both the clip's label and its content.
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        }
    }

    // endregion

    // region Keyboard and views

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes through the view's window token, so the view should be attached to a
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the focused view, or of the window when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // The decor view belongs to the window, so its token still works when no view has focus.
        hideKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    /**
     * Takes the focus off the view as well, so the keyboard does not come back to it.
     */
    public static void hideKeyboardFromView(View view) {
        // Unlike hideKeyboard, the view must not be null here, because clearFocus is called on it
        // directly.
        hideKeyboard(view);
        view.clearFocus();
    }

    public static void removeOnGlobalLayoutListener(ViewTreeObserver observer,
                                                    ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }

    // endregion

    // region Screen and device

    /**
     * Width and height of the screen in pixels, in the current orientation.
     */
    public static Point getScreenSize(Context context) {
        // Display metrics follow the orientation, so width and height swap when the device
        // rotates.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The size of the display area available to the app, in pixels.
     */
    public static Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension status_bar_height by name at run time; getIdentifier
        // returns 0 when it is absent, and then the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isTablet() {
        // Masks screenLayout down to its size bits; the size constants rise with screen size, so
        // LARGE and XLARGE both count as tablets.
        int size = Commons.getApplication().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        // Reads ANDROID_ID from secure settings; the lint suppression covers reading a hardware
        // identifier.
        return Settings.Secure.getString(Commons.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        // Manufacturer and model joined by a single space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The platform's HTTP user agent.
     */
    public static String getUserAgent() {
        // Returns null when the property is not set.
        return System.getProperty("http.agent");
    }

    public static boolean isAirplaneModeOn() {
        // A missing setting defaults to 0 and reads as off; any nonzero value means on.
        return Settings.Global.getInt(Commons.getApplication().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    // endregion
}
