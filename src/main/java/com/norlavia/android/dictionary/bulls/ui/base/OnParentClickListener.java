/*
 * Callback for a click on a parent entry, given the parent and a checked flag.
 */
package com.norlavia.android.dictionary.bulls.ui.base;

import com.norlavia.android.dictionary.bulls.Parent;

/**
 * Обработчик нажатий на {@link com.norlavia.android.dictionary.bulls.entry.ParentEntry}
 */
public interface OnParentClickListener {

    void onParentClick(Parent parent, boolean checked);

}
