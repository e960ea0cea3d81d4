/*
 * Callback for throwables that escape a background task's run.
 */
package com.norlavia.android.bg;

import androidx.annotation.NonNull;

public interface BgExceptionListener {

    void onException(@NonNull Throwable throwable);

}
