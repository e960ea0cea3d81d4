package com.norlavia.android.dictionary.bulls.ui.base;

/**
 * Общий обработчик нажатий
 */
public interface OnAnyClickListener {

    /**
     * Called on any click, without the clicked entry or position.
     */
    void onAnyClick();

}
