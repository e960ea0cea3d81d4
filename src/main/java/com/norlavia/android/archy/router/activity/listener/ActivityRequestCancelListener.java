/*
 * Callback for a request that ended with RESULT_CANCELED, with the returned intent.
 */
package com.norlavia.android.archy.router.activity.listener;

import android.content.Intent;

public interface ActivityRequestCancelListener {

	void onCancel(Intent intent);

}
