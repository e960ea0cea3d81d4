/*
 * Wraps SwitchCompat with form-style names: the title is the switch's text, the value is its
 * checked state, and the listener setter passes straight through.
 */
package com.norlavia.android.archy.widget.form;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A titled on/off switch. A click toggles the value before click listeners run.
 */
public class DromBoolView extends SwitchCompat {

    public DromBoolView(Context context) {
        super(context);
    }

    public DromBoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }

    public boolean getValue() {
        return isChecked();
    }

    /**
     * Renamed pass-through to setOnCheckedChangeListener; a later call replaces the listener set
     * before.
     */
    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener);
    }
}
