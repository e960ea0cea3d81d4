/*
 * Shows a dialog with two number pickers over the volume_array resource, each labeled in
 * thousands, and reports the chosen range to a VolumeSelectCallback. Each picker starts at the
 * entry equal to the given min or max. Position 0 of a picker means no bound and is reported as
 * null. If both bounds are set they are put in ascending order. The callback is the parent
 * fragment when there is one, otherwise the hosting activity.
 */
package ru.mibevia.reviews.filter.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.SelectDialogBinding;

/**
 * Диалог выбора объёма двигателя
 */
public class VolumeSelectFragment extends DialogFragment {

  public interface VolumeSelectCallback {
    /**
     * Either value can be null for an open bound; after the swap in onPositive, the first value is
     * never greater than the second.
     */
    void onVolumeSelected(Integer selectedVolume, Integer selectedVolume2);
  }

  /**
   * The bounds are stored in the arguments so the dialog can rebuild its pickers when it is
   * recreated.
   */
  public static VolumeSelectFragment newInstance(int minVolume, int maxVolume) {
    VolumeSelectFragment frag = new VolumeSelectFragment();
    Bundle args = new Bundle();
    args.putInt("min_value", minVolume);
    args.putInt("max_value", maxVolume);
    frag.setArguments(args);
    return frag;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    SelectDialogBinding binding = SelectDialogBinding.inflate(LayoutInflater.from(requireActivity()));

    final int minValue = getArguments().getInt("min_value");
    final int maxValue = getArguments().getInt("max_value");

    final int[] volumes = getResources().getIntArray(R.array.volume_array);

    final String[] volumeStrings = new String[volumes.length];

    // If a bound matches no array entry, for example -1, its picker starts at position 0, the
    // no-bound position.
    int selected_1 = 0, selected_2 = 0;
    for (int i = 0; i < volumes.length; i++) {
      if (minValue == volumes[i]) {
        selected_1 = i;
      }
      if (maxValue == volumes[i]) {
        selected_2 = i;
      }

      // Labels show thousands with a decimal point, for example 1600 becomes "1.6".
      volumeStrings[i] = String.valueOf(((float) volumes[i]) / 1000);
    }

    binding.min.setDisplayedValues(volumeStrings);
    binding.min.setMinValue(0);
    binding.min.setMaxValue(volumeStrings.length - 1);
    binding.min.setValue(selected_1);

    binding.max.setDisplayedValues(volumeStrings);
    binding.max.setMinValue(0);
    binding.max.setMaxValue(volumeStrings.length - 1);
    binding.max.setValue(selected_2);

    return new MaterialDialog.Builder(requireContext())
      .customView(binding.getRoot(), false)
      .title(R.string.volume_engine)
      .positiveText(android.R.string.ok)
      .negativeText(android.R.string.cancel)
      .onPositive(new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
          // Looked up when OK is pressed, so the host current at that moment receives the result.
          VolumeSelectCallback callback = (VolumeSelectCallback) getParentFragment();
          if (callback == null) {
            callback = (VolumeSelectCallback) getActivity();
          }

          Integer selectedVolume = null, selectedVolume2 = null;
          // Position 0 stays null, meaning no bound; any other position becomes its raw array
          // value.
          if (binding.min.getValue() != 0) {
            selectedVolume = volumes[binding.min.getValue()];
          }
          if (binding.max.getValue() != 0) {
            selectedVolume2 = volumes[binding.max.getValue()];
          }

          if (selectedVolume != null && selectedVolume2 != null) {
            // For example, min 2000 and max 1400 are swapped and reported as 1400 and 2000.
            if (selectedVolume > selectedVolume2) {
              Integer currentVolume = selectedVolume;
              selectedVolume = selectedVolume2;
              selectedVolume2 = currentVolume;
            }
          }

          callback.onVolumeSelected(selectedVolume, selectedVolume2);
        }
      })
      .onNegative(new  MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
          // Cancel only closes the dialog; no callback is made, so the settings stay unchanged.
          dismiss();
        }
      })
      .build();
  }

}
