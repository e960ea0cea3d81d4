// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served here).
// No Play services job scheduler here: jobs are posted to the main looper at the start of their
// execution window (under Robolectric they run as its clock advances). A job that asks to be
// rescheduled runs again after 30 s; a recurring one runs again one period (its window end) later.
// Constraints are not waited for. Jobs are kept per application, in memory.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class GooglePlayDriver implements Driver {
    private static final Map<Context, Map<String, Runnable>> PENDING = new WeakHashMap<>();
    private static final long RETRY_DELAY_MILLIS = 30_000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    private Map<String, Runnable> pending() {
        Map<String, Runnable> jobs = PENDING.get(context);
        if (jobs == null) {
            jobs = new HashMap<>();
            PENDING.put(context, jobs);
        }
        return jobs;
    }

    @Override
    public int schedule(Job job) {
        long delay = 1000L * ((JobTrigger.ExecutionWindowTrigger) job.getTrigger()).getWindowStart();
        synchronized (PENDING) {
            if (pending().containsKey(job.getTag()) && !job.shouldReplaceCurrent()) {
                return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
            }
            post(job, delay);
        }
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    @Override
    public int cancel(String tag) {
        synchronized (PENDING) {
            // Only a run that is still waiting is dropped; a job already started is not told to
            // stop, whereas the library calls onStopJob on a running job it cancels.
            Runnable runnable = pending().remove(tag);
            if (runnable != null) handler.removeCallbacks(runnable);
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    /** Must hold PENDING. Replaces any pending run of the same tag. */
    private void post(final Job job, long delayMillis) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    if (pending().get(job.getTag()) != this) return;
                    pending().remove(job.getTag());
                }
                start(job);
            }
        };
        Runnable previous = pending().put(job.getTag(), runnable);
        if (previous != null) handler.removeCallbacks(previous);
        handler.postDelayed(runnable, delayMillis);
    }

    private void start(Job job) {
        JobService service;
        try {
            service = (JobService) Class.forName(job.getService(), true, context.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e("FJD.GooglePlayDriver", "Cannot create job service " + job.getService(), e);
            return;
        }
        service.run(context, this, job);
    }

    void onJobFinished(Job job, boolean needsReschedule) {
        if (!needsReschedule && !job.isRecurring()) return;
        synchronized (PENDING) {
            if (pending().containsKey(job.getTag())) return; // scheduled again meanwhile
            // Every retry waits a flat 30 s here, while the library's default retry strategy backs
            // off exponentially, starting from 30 s.
            long delay = needsReschedule ? RETRY_DELAY_MILLIS
                    : 1000L * ((JobTrigger.ExecutionWindowTrigger) job.getTrigger()).getWindowEnd();
            post(job, delay);
        }
    }
}
