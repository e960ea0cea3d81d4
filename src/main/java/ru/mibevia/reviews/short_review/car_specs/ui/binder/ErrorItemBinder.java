/*
 * Shows the given string as the text of an error row; the binder needs no setup or listeners.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.ErrorItemBinding;

public class ErrorItemBinder extends BindingBinder<ErrorItemBinding, String>{

    public ErrorItemBinder() {
    }

    @Override
    public void bindView(ErrorItemBinding viewBinding, int position, String model) {
        viewBinding.text.setText(model);
    }
}
