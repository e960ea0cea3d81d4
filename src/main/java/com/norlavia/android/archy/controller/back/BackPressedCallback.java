/*
 * Back-press handler; callers treat true as meaning the press was consumed.
 */
package com.norlavia.android.archy.controller.back;

public interface BackPressedCallback {

    boolean handleOnBackPressed();
}
