/*
 * Hook for reporting the not-supported screen; Dummy is the no-op default VersionTracker uses when
 * none is given.
 */
package com.norlavia.android.versiontracker;

public interface ScreenAnalyticsCallback {

  void trackScreen();

  class Dummy implements ScreenAnalyticsCallback {
    @Override
    public void trackScreen() {
      //no-op
    }
  }

}
