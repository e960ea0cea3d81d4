/*
 * Shows a dialog that lists id-to-label pairs as checkboxes and reports the checked ids to the
 * hosting activity under the caller's request id. newInstance puts the id, title, data map and
 * initial selection into the arguments. onCreateDialog builds an Adapter from them, or from the
 * selection saved in the instance state when the dialog is recreated. The adapter's selected list
 * is the single shared state: the checkbox listeners change it, onSaveInstanceState saves it, and
 * the OK handler reads it. The activity must implement OnMultiSelectListener, or the cast in the
 * OK handler fails.
 */
package ru.mibevia.reviews.filter.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norlavia.android.archy.widget.form.DromBoolView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.dictionary.callback.OnMultiSelectListener;

public class CheckboxSelectFragment extends DialogFragment {
    private Adapter adapter;

    public static CheckboxSelectFragment newInstance(int id,
                                                     String title,
                                                     HashMap<Integer, String> data,
                                                     @Nullable int[] selectedValues) {
        CheckboxSelectFragment fragment = new CheckboxSelectFragment();
        Bundle args = new Bundle();

        args.putInt("id", id);
        args.putString("title", title);
        args.putSerializable("data", data);
        // A null or empty selection stores no key, so getIntArray later returns null, which the
        // Adapter accepts.
        if (selectedValues != null && selectedValues.length > 0) {
            int[] selection = new int[selectedValues.length];
            // Copies the array so that later changes to the caller's array do not reach the stored
            // arguments.
            System.arraycopy(selectedValues, 0, selection, 0, selection.length);
            args.putIntArray("selected_values", selection);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final int id = getArguments().getInt("id");
        final String title = getArguments().getString("title");
        final HashMap<Integer, String> data = (HashMap<Integer, String>) getArguments().getSerializable("data");
        final int[] selectedValues;
        // A saved selection from a recreated dialog overrides the initial one, so checkbox changes
        // survive rotation.
        if (savedInstanceState == null) {
            selectedValues = getArguments().getIntArray("selected_values");
        } else {
            selectedValues = savedInstanceState.getIntArray("selected_values");
        }

        adapter = new Adapter(data, selectedValues);

        return new AlertDialog.Builder(getContext(), 2131886083)
                .setAdapter(adapter, null)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onOkClicked(id, dialog, which))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancelClicked(dialog, which))
                .create();
    }

    private void onOkClicked(int id, DialogInterface dialog, int which) {
        Integer[] selectedValues = new Integer[0];
        final int[] selectedItems = getSelectedValues();

        // everything selected is reported as an empty selection
        if (selectedItems.length != adapter.getCount()) {
            selectedValues = new Integer[selectedItems.length];
            for (int i = 0; i < selectedValues.length; i++) {
                selectedValues[i] = selectedItems[i];
            }
        }

        ((OnMultiSelectListener) getActivity()).onMultiSelected(id, selectedValues);

        dismiss();
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        dismiss();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("selected_values", getSelectedValues());
    }

    private int[] getSelectedValues() {
        // Unboxes the selection in the order the items were checked, not in list order.
        int[] selectedItems = new int[adapter.selected.size()];
        for (int i = 0; i < selectedItems.length; i++) {
            selectedItems[i] = adapter.selected.get(i);
        }
        return selectedItems;
    }

    private static class ViewHolder {
        DromBoolView boolView;
    }

    private class Adapter extends BaseAdapter {
        @SuppressLint("UseSparseArrays") private final HashMap<Integer, String> items = new HashMap<>();
        private final List<Integer> selected = new ArrayList<>();
        private final Integer[] keys;

        private Adapter(HashMap<Integer, String> data, @Nullable int[] selectedValues) {
            if (selectedValues != null) {
                int size = selectedValues.length;
                for (int i = 0; i < size; i++) {
                    selected.add(selectedValues[i]);
                }
            }

            items.putAll(data);
            // The entry with key 0 is never listed, so it cannot be selected.
            items.remove(0);
            // Fixes the HashMap's key order once, and every position below refers to this array.
            keys = items.keySet().toArray(new Integer[items.size()]);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.item_bool, parent, false);

                holder = new ViewHolder();
                holder.boolView = convertView.findViewById(R.id.bool_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Removes the old listener before setChecked so that a recycled view does not toggle
            // the selection of the position it showed before.
            holder.boolView.setOnCheckedChangedListener(null);
            holder.boolView.setChecked(isSelected(position));
            holder.boolView.setOnCheckedChangedListener((buttonView, isChecked) -> onItemCheckedChanged(position, buttonView, isChecked));
            holder.boolView.setTitle(items.get(keys[position]));

            return convertView;
        }

        private void onItemCheckedChanged(int position, CompoundButton buttonView, boolean isChecked) {
            // Toggles on current membership and ignores isChecked.
            if (isSelected(position)) {
                // keys[position] is an Integer, so this calls remove(Object) and deletes that id,
                // not the element at an index.
                selected.remove(keys[position]);
            } else {
                selected.add(keys[position]);
            }

        }

        private boolean isSelected(int position) {
            return selected.contains(keys[position]);
        }
    }
}
