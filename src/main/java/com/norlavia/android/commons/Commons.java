/*
 * Holds one Application in a static field; getApplication throws IllegalStateException until
 * setApplication has stored a non-null value.
 */
package com.norlavia.android.commons;

import android.app.Application;

public class Commons {

    private static Application application;

    public static Application getApplication() {
        if (application == null) {
            throw new IllegalStateException("call Commons.init() first");
        }

        return application;
    }

    public static void setApplication(Application application) {
        Commons.application = application;
    }

}
