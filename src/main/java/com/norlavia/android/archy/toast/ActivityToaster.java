/*
 * Implements Toaster with Android toasts: a string resource is turned into text through the held
 * activity, then shown with a length picked from DURATION.
 */
package com.norlavia.android.archy.toast;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows notices as Android toasts in the given activity's application context.
 */
public class ActivityToaster implements Toaster {

    private final Activity activity;

    public ActivityToaster(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show(int textId, DURATION duration) {
        // Resolves the resource through the activity, then hands off to the text overload, so both
        // overloads share one toast call.
        show(activity.getText(textId), duration);
    }

    @Override
    public void show(CharSequence text, DURATION duration) {
        // Any value other than LONG, null included, maps to LENGTH_SHORT.
        Toast.makeText(activity.getApplicationContext(), text,
                duration == DURATION.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
