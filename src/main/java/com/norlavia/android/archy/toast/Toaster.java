/*
 * Declares two show overloads, one taking a string resource id and one plain text, both with a
 * DURATION.
 */
package com.norlavia.android.archy.toast;

import androidx.annotation.StringRes;

/**
 * Shows short notices to the user.
 */
public interface Toaster {

    enum DURATION {SHORT, LONG}

    void show(@StringRes int textId, DURATION duration);

    void show(CharSequence text, DURATION duration);
}
