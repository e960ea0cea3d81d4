/*
 * Recurring job that runs one update check on the tracker's background executor. onStartJob
 * returns true because the work continues off the main thread. Both observer outcomes call
 * jobFinished without asking for a reschedule. An HttpException ends the task normally; any other
 * error reaches onError.
 */
package com.norlavia.android.versiontracker;

import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.BgTask;
import com.norlavia.android.bg.observer.BgObserver;
import com.norlavia.android.httpbox.HttpException;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class VersionSyncService extends JobService {

  @Override
  public boolean onStartJob(final JobParameters job) {
    final VersionTracker tracker = VersionTracker.getInstance();
    // With no tracker instance in this process, the job ends at once without a check.
    if (tracker == null) {
      jobFinished(job, false);
      return true;
    }
    tracker.getBg().getTaskExecutor().execute(new BgTask<Void>() {
      @Override
      public Void call() throws Exception {
        try {
          tracker.performUpdateCheck();
        } catch (final Throwable e) {
          // The exception skips saveUpdateTime in performUpdateCheck, so the next scheduled run
          // checks again.
          if (e instanceof HttpException) {
            return null;
          }
          throw e;
        }
        return null;
      }
    }, new BgObserver<BgTask<Void>, Void>() {
      @Override
      public void onLoading(final BgTask<Void> task) {
        //no-op
      }

      @Override
      public void onError(final BgTask<Void> task, final BgError error) {
        jobFinished(job, false);
      }

      @Override
      public void onSuccess(final BgTask<Void> task, final Void result) {
        jobFinished(job, false);
      }
    });
    return true;
  }

  @Override
  public boolean onStopJob(final JobParameters job) {
    jobFinished(job, false);
    // false asks for no retry of the stopped job.
    return false;
  }

}
