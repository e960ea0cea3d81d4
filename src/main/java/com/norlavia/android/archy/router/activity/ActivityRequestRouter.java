/*
 * Abstracts who launches an activity, with or without a request code.
 */
package com.norlavia.android.archy.router.activity;

import android.content.Intent;

public interface ActivityRequestRouter {

	void start(Intent intent);

	void startForResult(int requestCode, Intent intent);

}
