/*
 * Binds a plain heading row by putting the given string into its title text view.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.GTitleItemBinding;

public class TitleItemBinder extends BindingBinder<GTitleItemBinding, String> {

    public TitleItemBinder() {
    }

    @Override public void bindView(GTitleItemBinding viewBinding, int position, String model) {
        viewBinding.title.setText(model);
    }
}
