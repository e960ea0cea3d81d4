/*
 * Routes the feedback screen's navigation: photo capture and gallery picking go to an
 * ImageSelector, while Google account selection goes through one ActivityRequest created at
 * construction. pickGoogleAccount starts the system account chooser on that request.
 * requestGoogleAccount attaches the success and cancel listeners that turn the chooser's result
 * into callback calls, so both act on the same request object.
 */
package com.norlavia.android.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.norlavia.android.archy.router.activity.ActivityRequest;
import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.archy.router.activity.CountingActivityRequestFactory;
import com.norlavia.android.commons.util.ImageSelector;
import com.google.android.gms.common.AccountPicker;

public class FeedbackRouter {

	public interface OnGoogleAccountPickedCallback {
		void onAccountPicked(String accountKey);
		void onCancelled();
	}

	private final ActivityRouter activityRouter;
	private final ImageSelector imageSelector;
	private final ActivityRequest accountRequest;

	public FeedbackRouter(
			ActivityRouter activityRouter,
			ImageSelector imageSelector,
			CountingActivityRequestFactory requestFactory) {
		this.activityRouter = activityRouter;
		this.imageSelector = imageSelector;
		this.accountRequest = requestFactory.createRequest();
	}

	public void takePhoto() {
		imageSelector.takePhoto();
	}

	public void pickPhoto() {
		imageSelector.pickPhoto();
	}

	public void pickGoogleAccount() {
		try {
			// Offers only accounts of the "com.google" type. If no activity can show the chooser,
			// the exception is swallowed and neither callback method runs.
			Intent intent = AccountPicker.newChooseAccountIntent(
					null,
					null,
					new String[] { "com.google" },
					false,
					null,
					null,
					null,
					null);
			accountRequest.start(intent);
		} catch (ActivityNotFoundException ignored) {
			// No activity can handle the account picker
		}
	}

	public void requestGoogleAccount(final OnGoogleAccountPickedCallback callback) {
		accountRequest
				.setSuccessListener(intent -> deliverAccountName(callback, intent))
				.setCancelListener(intent -> notifyAccountPickCancelled(callback, intent));
	}

	private static void deliverAccountName(OnGoogleAccountPickedCallback callback, Intent result) {
		// A null result intent reports nothing, so the callback gets neither onAccountPicked nor
		// onCancelled; "authAccount" is the extra that carries the chosen account name.
		if (result != null) {
			String account = result.getStringExtra("authAccount");
			callback.onAccountPicked(account);
		}
	}

	private static void notifyAccountPickCancelled(OnGoogleAccountPickedCallback callback, Intent result) {
		callback.onCancelled();
	}

	public void release() {
		activityRouter.finish();
	}
}
