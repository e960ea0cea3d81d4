/*
 * Logs every reported exception at error level under the "PushClient" tag, with its message and
 * stack trace.
 */
package com.norlavia.android.pushclient;

import android.util.Log;

class DummyPushExceptionListener implements PushExceptionListener
{
    @Override
    public void onException(Throwable throwable)
    {
        Log.e("PushClient", throwable.getLocalizedMessage(), throwable);
    }
}
