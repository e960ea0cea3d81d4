// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served here).
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getService();

    String getTag();

    boolean isRecurring();

    JobTrigger getTrigger();

    boolean shouldReplaceCurrent();
}
