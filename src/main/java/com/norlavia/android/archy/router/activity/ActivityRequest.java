/*
 * Represents one start-for-result call: it holds a request code, starts the target through a
 * router, and passes the matching result to success, cancel or per-code listeners. Because the
 * constructor subscribes to the shared observable, every request sees every delivered result and
 * filters on its own code; only listeners set when the result arrives are called.
 */
package com.norlavia.android.archy.router.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.norlavia.android.archy.router.activity.listener.ActivityRequestCancelListener;
import com.norlavia.android.archy.router.activity.listener.ActivityRequestCustomListener;
import com.norlavia.android.archy.router.activity.listener.ActivityRequestSuccessListener;
import com.norlavia.android.archy.router.activity.listener.ActivityResultObservable;

public class ActivityRequest {

	private final int requestCode;

	private final ActivityRequestRouter router;

	private ActivityRequestSuccessListener successListener;

	private ActivityRequestCancelListener cancelListener;

	private SparseArray<ActivityRequestCustomListener> customListeners;

	public ActivityRequest(int requestCode, @NonNull ActivityRequestRouter router, @NonNull ActivityResultObservable observable) {
		this.requestCode = requestCode;
		this.router = router;

		// Subscribing here, before start can be called, means no result for this code is missed.
		observable.addResultListener(this::handleResult);
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void start(Intent intent) {
		router.startForResult(requestCode, intent);
	}

	public ActivityRequest setSuccessListener(ActivityRequestSuccessListener successListener) {
		this.successListener = successListener;
		return this;
	}

	public ActivityRequest setCancelListener(ActivityRequestCancelListener cancelListener) {
		this.cancelListener = cancelListener;
		return this;
	}

	private void handleResult(int requestCode, int resultCode, Intent intent) {
		// Results for other request codes are ignored, e.g. a request with code 3 skips a result
		// delivered with code 4.
		if (this.requestCode == requestCode) {
			switch (resultCode) {
				case Activity.RESULT_OK:
					if (successListener != null) {
						successListener.onSuccess(intent);
					}
					break;

				case Activity.RESULT_CANCELED:
					if (cancelListener != null) {
						cancelListener.onCancel(intent);
					}
					break;

				// Any code other than RESULT_OK or RESULT_CANCELED goes to the listener stored
				// under that code; with no map or no entry it is dropped.
				default:
					if (customListeners != null) {
						ActivityRequestCustomListener customListener = customListeners.get(resultCode);
						if (customListener != null) {
							customListener.onResult(resultCode, intent);
						}
					}
					break;
			}
		}
	}

}
