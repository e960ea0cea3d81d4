/*
 * Binds the required frame-type dropdown. Options come from a FrameDataPresenter, and the model's
 * selected index is restored only after the options are set. Each pick is stored in the model and
 * reported by key to a FrameSelectListener.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.GSingleSelectItemBinding;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.FrameSelectListener;

public class FrameInfoSectionBinder extends BindingBinder<GSingleSelectItemBinding, SingleSelectContent> {
    private final FrameDataPresenter dataPresenter;
    private FrameSelectListener selectListener;

    public FrameInfoSectionBinder(FrameDataPresenter dataPresenter){
        this.dataPresenter = dataPresenter;
    }

    @Override
    public void bindView(GSingleSelectItemBinding viewBinding, int position, SingleSelectContent model) {
        Context context = viewBinding.getRoot().getContext();
        // The presenter runs before the single-item rule below, so it sees the model's selected
        // index as it was on entry.
        String[] frames = dataPresenter.convertToString(model);
        // With exactly one item, the selected index is forced to 1; for any other count, such as 0
        // or 3 items, the model's stored index is kept.
        if (model.getItems().size() == 1) {
            model.setSelectedIndex(1);
        }
        viewBinding.singleSelectView.setItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                model.setSelectedIndex(position);
                if(selectListener != null){
                    selectListener.onFrameSelected(model.getKey(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        viewBinding.singleSelectView.setTitle(context.getResources().getString(R.string.review_form_frame_type));
        viewBinding.singleSelectView.setIsRequired(true);
        viewBinding.singleSelectView.setOptions(frames);
        // Applied after setOptions, so the index refers to the list just installed, including an
        // index forced to 1 above.
        viewBinding.singleSelectView.setSelection(model.getSelectedIndex());
    }

    public void setSelectListener(FrameSelectListener selectListener){
        this.selectListener = selectListener;
    }
}
