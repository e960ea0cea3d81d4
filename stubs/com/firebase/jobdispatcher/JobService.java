// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served here).
// GooglePlayDriver creates one instance per run, attaches the application context and calls
// onStartJob on the main thread; jobFinished hands the outcome back to the driver.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    private GooglePlayDriver driver;
    private boolean finished;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        synchronized (this) {
            if (finished) return;
            finished = true;
        }
        driver.onJobFinished((Job) job, needsReschedule);
    }

    final void run(Context context, GooglePlayDriver driver, Job job) {
        attachBaseContext(context);
        this.driver = driver;
        // onCreate runs for each job, but onDestroy is never called, unlike a platform service,
        // which is destroyed once it is no longer bound or started.
        onCreate();
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
