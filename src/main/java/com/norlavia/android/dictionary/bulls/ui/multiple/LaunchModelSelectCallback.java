/*
 * Called when a parent is picked, to open child selection for that parent's id.
 */
package com.norlavia.android.dictionary.bulls.ui.multiple;

import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

public interface LaunchModelSelectCallback {

	void launchChildSelect(MultipleResult result, int parentId);
}
