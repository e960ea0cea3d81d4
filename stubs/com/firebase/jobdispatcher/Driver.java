// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served here).
package com.firebase.jobdispatcher;

/** What runs the scheduled jobs; results are FirebaseJobDispatcher's result codes. */
public interface Driver {
    int schedule(Job job);

    int cancel(String tag);
}
