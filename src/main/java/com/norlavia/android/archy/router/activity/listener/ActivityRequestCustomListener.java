/*
 * Callback for a result code other than OK or CANCELED.
 */
package com.norlavia.android.archy.router.activity.listener;

import android.content.Intent;

public interface ActivityRequestCustomListener {

	void onResult(int resultCode, Intent intent);

}
