/*
 * Back-press callback that can also register and remove other callbacks.
 */
package com.norlavia.android.archy.controller.back;

public interface BackButtonController extends BackPressedCallback {

    void addCallback(BackPressedCallback callback);

    void removeCallback(BackPressedCallback callback);
}
