package com.norlavia.android.feedback.ui;

/**
 * Listener is notified when a custom field item value is changed.
 */
public interface OnCustomFieldChangedListener {

    /**
     * value is the whole current text, or "" if none; id is the property id.
     */
    void onCustomFieldChanged(String value, String id);

}
