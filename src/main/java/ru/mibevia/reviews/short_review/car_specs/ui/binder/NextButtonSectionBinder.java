/*
 * Binds the button row that moves the form on. The label is fixed at construction, and each tap is
 * forwarded to a NextButtonClickListener if one is set.
 */
package ru.mibevia.reviews.short_review.car_specs.ui.binder;

import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.NextButtonSectionBinding;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.NextButtonClickListener;

public class NextButtonSectionBinder extends BindingBinder<NextButtonSectionBinding, String> {
    /**
     * Set once in the constructor and applied on every bind, so every bound button shows the same
     * label; the String model is ignored.
     */
    private final int buttonText;

    private NextButtonClickListener clickListener;

    public NextButtonSectionBinder(int buttonText){
        this.buttonText = buttonText;
    }

    @Override
    public void bindView(NextButtonSectionBinding viewBinding, int position, String model) {
        viewBinding.nextButton.setText(buttonText);
        viewBinding.nextButton.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View v){
        if(clickListener != null){
            clickListener.onNextButtonClick();
        }
    }

    public void setClickListener(NextButtonClickListener clickListener){
        this.clickListener = clickListener;
    }
}
