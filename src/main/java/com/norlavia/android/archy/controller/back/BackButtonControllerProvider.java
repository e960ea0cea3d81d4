/*
 * Supplies the back controller that others register callbacks with.
 */
package com.norlavia.android.archy.controller.back;

public interface BackButtonControllerProvider {

    BackButtonController getBackButtonController();
}
