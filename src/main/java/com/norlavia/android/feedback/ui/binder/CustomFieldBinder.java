package com.norlavia.android.feedback.ui.binder;

import android.text.Editable;

import java.util.Map;
import java.util.WeakHashMap;

import com.norlavia.android.archy.util.AfterTextChangedListener;
import com.norlavia.android.feedback.TextProperty;
import com.norlavia.android.feedback.rvutils.ItemCustomField;
import com.norlavia.android.feedback.ui.OnCustomFieldChangedListener;
import com.norlavia.android.rvutils.holder.VHBinder;

/**
 * Binder for custom field item.
 */
public class CustomFieldBinder implements VHBinder<ItemCustomField.Holder, TextProperty> {

    /**
     * Nullable. It is read when the text changes, not at bind time.
     */
    private OnCustomFieldChangedListener listener;

    /**
     * The watcher currently attached to each input view, so a rebind can detach it.
     */
    private final Map<Object, AfterTextChangedListener> watchers = new WeakHashMap<>();

    @Override
    public void bind(ItemCustomField.Holder holder, int position, TextProperty property) {
        holder.titleView.setText(property.name);
        holder.inputView.setHint(property.hint);
        AfterTextChangedListener previous = watchers.remove(holder.inputView);
        if (previous != null) {
            holder.inputView.removeTextChangedListener(previous);
        }
        holder.inputView.setText(property.value);
        // The lambda captures this row's property, so every change reports that property's key.
        // Each bind replaces the watcher previously attached to the input.
        AfterTextChangedListener watcher = new AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                notifyChanged(property, editable);
            }
        };
        holder.inputView.addTextChangedListener(watcher);
        watchers.put(holder.inputView, watcher);
    }

    private void notifyChanged(TextProperty property, Editable editable) {
        if (listener != null) {
            // A null editable is reported as an empty string, never as null.
            listener.onCustomFieldChanged(editable == null ? "" : editable.toString(), property.key);
        }
    }

    public void setListener(OnCustomFieldChangedListener listener) {
        this.listener = listener;
    }

}
