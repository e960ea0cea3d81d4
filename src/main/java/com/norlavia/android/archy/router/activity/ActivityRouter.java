/*
 * Bundles an activity with separate launch and result-subscription helpers, forwarding start calls
 * to the request router and listener registration to the observable, so one object can be handed
 * to ActivityRequest as both. It also ends the activity, optionally returning a result to its
 * caller.
 */
package com.norlavia.android.archy.router.activity;

import android.app.Activity;
import android.content.Intent;

import com.norlavia.android.archy.router.activity.listener.ActivityResultListener;
import com.norlavia.android.archy.router.activity.listener.ActivityResultObservable;

public class ActivityRouter implements ActivityRequestRouter, ActivityResultObservable {

	private final Activity activity;

	private final ActivityRequestRouter requestRouter;

	private final ActivityResultObservable resultObservable;

	public ActivityRouter(Activity activity,
	                      ActivityRequestRouter requestRouter,
	                      ActivityResultObservable resultObservable) {
		this.activity = activity;
		this.requestRouter = requestRouter;
		this.resultObservable = resultObservable;
	}

	public Activity getActivity() {
		return activity;
	}

	public void finish() {
		activity.finish();
	}

	public void finishWithResult(int resultCode, Intent intent) {
		// The result must be set before finish() so it is delivered to the activity that started
		// this one.
		activity.setResult(resultCode, intent);
		activity.finish();
	}

    @Override
    public void start(Intent intent) {
        requestRouter.start(intent);
    }

    @Override
    public void startForResult(int requestCode, Intent intent) {
		requestRouter.startForResult(requestCode, intent);
    }

    @Override
    public void addResultListener(ActivityResultListener listener) {
        resultObservable.addResultListener(listener);
    }

}
