/*
 * Launches activities from an Activity; startForResult results come back through that activity's
 * onActivityResult under the given request code.
 */
package com.norlavia.android.archy.router.activity;

import android.app.Activity;
import android.content.Intent;

public class ActivityToActivityRequestRouter implements ActivityRequestRouter {

	private final Activity activity;

	public ActivityToActivityRequestRouter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void start(Intent intent) {
		activity.startActivity(intent);
	}

	@Override
	public void startForResult(int requestCode, Intent intent) {
		activity.startActivityForResult(intent, requestCode);
	}

}
