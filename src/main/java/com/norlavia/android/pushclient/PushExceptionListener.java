package com.norlavia.android.pushclient;

/**
 * PushClient uses DummyPushExceptionListener when the Builder was given none.
 */
public interface PushExceptionListener {

    /**
     * called when exception was thrown
     *
     * @param throwable exception
     */
    void onException(Throwable throwable);
}
