/*
 * Job that FirebaseJobDispatcher starts for syncs PushClient schedules while in the background. It
 * runs a BgPushSyncTask on the Bg executor and reports the job finished when the task ends.
 */
package com.norlavia.android.pushclient;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.observer.BgObserver;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class PushSyncService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters parameters) {
        final PushClient client = PushClient.getInstance();

        client.log("[SYNC] Starting bg-task from GcmNetwork-task.");

        client.getBg().getTaskExecutor()
                .execute(new BgPushSyncTask(), new BgObserver<BgPushSyncTask, Boolean>() {
                    @Override
                    public void onError(BgPushSyncTask pushSyncTask, BgError error) {
                        // Success and error both finish without asking for a reschedule. Returning
                        // true below tells the dispatcher that work continues after onStartJob
                        // returns.
                        jobFinished(parameters, false);
                    }

                    @Override
                    public void onSuccess(BgPushSyncTask pushSyncTask, Boolean aBoolean) {
                        jobFinished(parameters, false);
                    }

                    @Override
                    public void onLoading(BgPushSyncTask pushSyncTask) {}
                });

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        // A stopped job is not rescheduled.
        return false;
    }
}
