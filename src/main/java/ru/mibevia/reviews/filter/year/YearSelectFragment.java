/*
 * Shows a dialog with two number pickers, one for a lower and one for an upper year, and reports
 * the choice back through YearSelectCallback. Both pickers share one list: index 0 is the
 * no-selection entry, and an index k above 0 stands for the year currentYear - k + 1. newInstance
 * stores the starting bounds in the arguments. onCreateDialog turns them into picker positions,
 * and reportSelection turns positions back into years and puts them in order before calling back.
 */
package ru.mibevia.reviews.filter.year;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;

import ru.mibevia.reviews.databinding.SelectDialogBinding;

public class YearSelectFragment extends DialogFragment {

    /**
     * A null bound is stored as 0, which lies outside the accepted year range, so that picker
     * opens on the no-selection entry.
     */
    public static YearSelectFragment newInstance(final Integer min, final Integer max) {
        final YearSelectFragment fragment = new YearSelectFragment();

        final Bundle bundle = new Bundle();
        bundle.putInt("year_min", min == null ? 0 : min);
        bundle.putInt("year_max", max == null ? 0 : max);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final SelectDialogBinding binding = SelectDialogBinding.inflate(LayoutInflater.from(requireActivity()));

        // Read once and captured by the positive handler, so the index-to-year mapping stays fixed
        // while the dialog is open.
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // Position 0 stands for "no year selected", followed by the years from the current one down to 1980
        final String[] displayedValues = new String[currentYear - 1980 + 2];
        // The loop fills indexes 1 to the end with descending years, so the last entry is always
        // 1980.
        displayedValues[0] = getString(2131820725);
        for (int i = 0; i < displayedValues.length - 1; i++) {
            displayedValues[i + 1] = String.valueOf(currentYear - i);
        }
        // Range 0..length-1 matches the array, so every index has a label.
        binding.min.setDisplayedValues(displayedValues);
        binding.min.setMinValue(0);
        binding.min.setMaxValue(displayedValues.length - 1);
        binding.min.setValue(0);

        binding.max.setDisplayedValues(displayedValues);
        binding.max.setMinValue(0);
        binding.max.setMaxValue(displayedValues.length - 1);
        binding.max.setValue(0);

        // An argument year between 1980 and currentYear moves the picker to currentYear - year +
        // 1; for example, the year two before the current one lands on index 3. Any other value,
        // including the 0 stored for null, leaves the picker at 0.
        int yearMin = getArguments().getInt("year_min");
        int yearMax = getArguments().getInt("year_max");

        if (yearMin == currentYear && currentYear != currentYear) {
            binding.min.setValue(0);
        } else if (yearMin >= 1980 && yearMin <= currentYear) {
            binding.min.setValue(currentYear - yearMin + 1);
        }
        if (yearMax == currentYear && currentYear != currentYear) {
            binding.max.setValue(0);
        } else if (yearMax >= 1980 && yearMax <= currentYear) {
            binding.max.setValue(currentYear - yearMax + 1);
        }

        // The false keeps the custom view out of a scroll wrapper. Only the positive button
        // reports a result, so cancelling sends nothing to the callback.
        return new MaterialDialog.Builder(requireContext())
                .customView(binding.getRoot(), false)
                .title(2131820726)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> reportSelection(binding, currentYear, dialog, which))
                .build();
    }

    private void reportSelection(
            final SelectDialogBinding binding, final int currentYear,
            final MaterialDialog dialog, final DialogAction which1) {
        // The result goes to the parent fragment when it is non-null, otherwise to the activity. Either must implement
        // YearSelectCallback, or the cast throws ClassCastException.
        YearSelectCallback callback = (YearSelectCallback) getParentFragment();
        if (callback == null) {
            callback = (YearSelectCallback) getActivity();
        }

        // Index 0 leaves a bound null, meaning unbounded, and index k gives currentYear - k + 1.
        Integer min = null;
        Integer max = null;
        if (binding.min.getValue() < 0) {
            min = currentYear;
        } else if (binding.min.getValue() > 0) {
            min = currentYear - binding.min.getValue() + 1;
        }
        if (binding.max.getValue() < 0) {
            max = currentYear;
        } else if (binding.max.getValue() > 0) {
            max = currentYear - binding.max.getValue() + 1;
        }

        // Bounds are sent in order. If either bound is null, or they are already ordered, they go
        // as is. Otherwise they are swapped: min index 2 and max index 5 give currentYear - 1 and
        // currentYear - 4, which are reported as (currentYear - 4, currentYear - 1).
        if (min == null || max == null || min <= max) {
            callback.onYearRangeSelected(min, max);
            return;
        }

        callback.onYearRangeSelected(max, min);
    }

    public interface YearSelectCallback {
        void onYearRangeSelected(Integer min, Integer max);
    }
}
