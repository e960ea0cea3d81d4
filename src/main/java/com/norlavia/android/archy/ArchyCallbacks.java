/*
 * Shared contract of the Archy activity and fragment: supplying a back controller.
 */
package com.norlavia.android.archy;

import com.norlavia.android.archy.controller.back.BackButtonControllerProvider;

public interface ArchyCallbacks extends BackButtonControllerProvider {
}
