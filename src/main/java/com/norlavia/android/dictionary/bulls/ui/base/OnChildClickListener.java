/*
 * Callback for a click on a child entry, given the child together with the parent it belongs to.
 */
package com.norlavia.android.dictionary.bulls.ui.base;

import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.Parent;

/**
 * Обработчик нажатий на {@link com.norlavia.android.dictionary.bulls.entry.ChildEntry}
 */
public interface OnChildClickListener {

    void onChildClick(Parent parent, Child child);
}
