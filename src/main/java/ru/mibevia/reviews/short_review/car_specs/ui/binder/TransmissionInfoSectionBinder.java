/*
 * Binds the optional transmission dropdown. A TransmissionDataPresenter supplies the option
 * strings, and the model's selected index is restored. Each user pick is written back into the
 * model and reported by key to a TransmissionSelectListener. The model is the only store of the
 * selection, so it survives the row being rebound.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.GSingleSelectItemBinding;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.TransmissionSelectListener;

public class TransmissionInfoSectionBinder extends BindingBinder<GSingleSelectItemBinding, SingleSelectContent> {
    private final TransmissionDataPresenter dataPresenter;
    private TransmissionSelectListener selectListener;

    public TransmissionInfoSectionBinder(TransmissionDataPresenter dataPresenter){
        this.dataPresenter = dataPresenter;
    }

    @Override
    public void bindView(GSingleSelectItemBinding viewBinding, int position, SingleSelectContent model) {
        Context context = viewBinding.getRoot().getContext();
        String[] transmissions = dataPresenter.convertToString(model);
        viewBinding.singleSelectView.setSelection(model.getSelectedIndex());
        // A fresh listener per bind captures this bind's model, so a recycled view never updates
        // the model of a row it no longer shows.
        viewBinding.singleSelectView.setItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the position first, so the model is already current when the listener
                // receives the key.
                model.setSelectedIndex(position);
                if(selectListener != null){
                    // Sends the key the model holds for the position; position 1, for example,
                    // sends getKey(1).
                    selectListener.onTransmissionSelected(model.getKey(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        viewBinding.singleSelectView.setTitle(context.getResources().getString(R.string.review_form_transmission));
        viewBinding.singleSelectView.setIsRequired(false);
        viewBinding.singleSelectView.setOptions(transmissions);
    }

    public void setSelectListener(TransmissionSelectListener selectListener){
        this.selectListener = selectListener;
    }
}
