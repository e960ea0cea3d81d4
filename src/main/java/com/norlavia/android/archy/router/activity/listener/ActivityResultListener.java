/*
 * Receives each raw activity result: request code, result code and data.
 */
package com.norlavia.android.archy.router.activity.listener;

import android.content.Intent;

public interface ActivityResultListener {

	void onActivityResult(int requestCode, int resultCode, Intent data);

}
