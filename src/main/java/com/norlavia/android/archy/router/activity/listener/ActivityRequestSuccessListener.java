/*
 * Callback for a request that ended with RESULT_OK, with the returned data.
 */
package com.norlavia.android.archy.router.activity.listener;

import android.content.Intent;

public interface ActivityRequestSuccessListener {

	void onSuccess(Intent intent);

}
