/*
 * Binds the optional generation dropdown. Option strings come from a GenerationDataPresenter, and
 * the model's selected index is restored. Each pick updates the model and passes the chosen
 * Generation's fields, plus its display string, to a GenerationSelectListener. The strings array
 * built during binding is reused inside the listener, so its positions have to line up with the
 * model's.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.GSingleSelectItemBinding;
import ru.mibevia.reviews.short_review.car_specs.model.Generation;
import ru.mibevia.reviews.short_review.car_specs.model.SingleSelectContent;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.GenerationSelectListener;

public class GenerationBinder extends BindingBinder<GSingleSelectItemBinding, SingleSelectContent<Generation>> {
    private final GenerationDataPresenter dataPresenter;
    private GenerationSelectListener selectListener;

    public GenerationBinder(GenerationDataPresenter dataPresenter) {
        this.dataPresenter = dataPresenter;
    }

    @Override
    public void bindView(GSingleSelectItemBinding viewBinding, int position, SingleSelectContent<Generation> model) {
        Context context = viewBinding.getRoot().getContext();
        String[] generations = dataPresenter.convertToString(model);
        viewBinding.singleSelectView.setTitle(context.getString(R.string.review_form_generation));
        // Options are set before the selection, so the restored index points into this list.
        viewBinding.singleSelectView.setOptions(generations);
        viewBinding.singleSelectView.setIsRequired(false);
        viewBinding.singleSelectView.setSelection(model.getSelectedIndex());
        viewBinding.singleSelectView.setItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                model.setSelectedIndex(position);
                // If the model returns null for this position, every field argument below is
                // passed as null, while the label still comes from the strings array.
                Generation generation = model.getValue(position);
                if(selectListener != null) {
                    // The label is taken from the array built at bind time, so position 2 sends
                    // generations[2], the text the user saw.
                    selectListener.onGenerationSelected(generation == null ? null : generation.number,
                            generation == null ? null : generation.id,
                            generation == null ? null : generation.restylingNumber,
                            generation == null ? null : generation.wheel,
							generation == null ? null : generation.yearStart,
                            generation == null ? null : generation.yearEnd,
                            generations[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void setSelectListener(GenerationSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
