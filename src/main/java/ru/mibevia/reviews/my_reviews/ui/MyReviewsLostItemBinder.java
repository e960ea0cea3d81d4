/*
 * Binds the list row that offers writing to support. Each bind wires the row's support button to a
 * handler that forwards the click to an optional listener. The listener field is read at click
 * time, so it can be set before or after binding.
 */
package ru.mibevia.reviews.my_reviews.ui;

import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.MyReviewsLostItemBinding;

public class MyReviewsLostItemBinder extends BindingBinder<MyReviewsLostItemBinding, String> {

    private OpenFeedbackListener feedbackListener;

    @Override
    public void bindView(MyReviewsLostItemBinding binding, int position, String item) {
        binding.writeToSupport.setOnClickListener(this::onSupportClicked);
    }

    /**
     * Does nothing if no listener has been set.
     */
    private void onSupportClicked(View v) {
        if (feedbackListener != null) {
            feedbackListener.onOpen();
        }
    }

    public void setOpenFeedbackListener(OpenFeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    public interface OpenFeedbackListener {
        void onOpen();
    }
}
