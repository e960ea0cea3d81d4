/*
 * Binds the required model row as a tappable info field. It shows the chosen model name, or a
 * prompt to choose make and model when none is set. Any tap on the row is forwarded to a
 * ModelSectionClickListener.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import android.content.Context;
import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.GInfoTextItemBinding;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ModelSectionClickListener;

public class ModelInfoSectionBinder extends BindingBinder<GInfoTextItemBinding, String> {
    private ModelSectionClickListener sectionClickListener;

    @Override public void bindView(GInfoTextItemBinding viewBinding, int position, String model) {
        Context context = viewBinding.getRoot().getContext();
        viewBinding.infoText.setTitle(context.getResources().getString(R.string.vehicle_creation_field_model));
        viewBinding.infoText.setIsRequired(true);

        // The whole root row is clickable, not only the text. The handler reads the listener field
        // at tap time, so setting it after binding still works.
        viewBinding.getRoot().setOnClickListener(this::onRootClick);
        // Only a null model shows the prompt; an empty string is shown as is.
        viewBinding.infoText.setInfo(model == null ?
                                             context.getResources().getString(R.string.vehicle_creation_make_and_model_choice)
                                             : model);
    }

    private void onRootClick(View v) {
        if(sectionClickListener != null) {
            sectionClickListener.onModelSectionClick();
        }
    }

    public void setSectionClickListener(ModelSectionClickListener sectionClickListener) {
        this.sectionClickListener = sectionClickListener;
    }
}
