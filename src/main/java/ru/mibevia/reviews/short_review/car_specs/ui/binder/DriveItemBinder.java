/*
 * Binds the optional drive-type dropdown. A DriveDataPresenter turns the SingleSelectContent into
 * display strings, and the model's selected index is restored. Each user pick is written back into
 * that model and reported by key to a DriveSelectListener. The model holds the selection, so a
 * rebound row shows the last pick.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.GSingleSelectItemBinding;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.DriveSelectListener;

public class DriveItemBinder extends BindingBinder<GSingleSelectItemBinding, SingleSelectContent> {
    private final DriveDataPresenter dataPresenter;
    private DriveSelectListener selectListener;

    public DriveItemBinder(DriveDataPresenter dataPresenter){
        this.dataPresenter = dataPresenter;
    }

    @Override
    public void bindView(GSingleSelectItemBinding viewBinding, int position, SingleSelectContent model) {
        Context context = viewBinding.getRoot().getContext();
        String[] optionsValues = dataPresenter.convertToString(model);
        viewBinding.singleSelectView.setSelection(model.getSelectedIndex());
        // A new listener is made on every bind and captures this bind's model, so a recycled view
        // writes to the model it currently shows.
        viewBinding.singleSelectView.setItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                model.setSelectedIndex(position);
                if(selectListener != null){
                    // Reports the key the model holds for the chosen position, not the position
                    // itself; position 2, for example, sends getKey(2).
                    selectListener.onDriveSelected(model.getKey(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        viewBinding.singleSelectView.setTitle(context.getResources().getString(R.string.vehicle_drive_type));
        viewBinding.singleSelectView.setIsRequired(false);
        viewBinding.singleSelectView.setOptions(optionsValues);
    }

    public void setSelectListener(DriveSelectListener selectListener){
        this.selectListener = selectListener;
    }
}
