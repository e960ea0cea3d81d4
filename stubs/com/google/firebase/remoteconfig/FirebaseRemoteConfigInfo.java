// Stand-in for Firebase Remote Config's fetch info (firebase-config is not served here).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    long getFetchTimeMillis();

    int getLastFetchStatus();
}
