/*
 * Callback interface that receives a Throwable through a single method.
 */
package com.norlavia.android.commons.exception;

public interface ExceptionListener {

    void onException(Throwable e);

}
