// Stand-in for Google Analytics' logger (play-services-analytics-impl is not served here).
// Levels: 0 verbose, 1 info, 2 warning, 3 error.
package com.google.android.gms.analytics;

public interface Logger {
    void setLogLevel(int level);

    int getLogLevel();
}
