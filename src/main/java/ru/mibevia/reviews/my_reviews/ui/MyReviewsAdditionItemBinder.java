/*
 * Binds one recent-update row under a review: title, comment count, time since publication and
 * optional mileage. Taps on the row or on the comment count go to listeners that are looked up at
 * click time and skipped when unset. The row click relies on reviewId having been stamped by
 * MyReviewsRepository.
 */
package ru.mibevia.reviews.my_reviews.ui;

import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.MyReviewsAdditionItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.updates.model.Update;

public class MyReviewsAdditionItemBinder extends BindingBinder<MyReviewsAdditionItemBinding, Update> {

    private OpenMyReviewUpdateListener updateListener;
    private OpenCommentsListener commentsListener;

    @Override
    public void bindView(MyReviewsAdditionItemBinding binding, int itemPosition, Update item) {
        binding.getRoot().setOnClickListener(v -> onUpdateClicked(item, v));
        bind(binding, item);
    }

    private void onUpdateClicked(Update item, View view) {
        if (updateListener != null) {
            updateListener.onOpenUpdate(item.reviewId, item.id, item);
        }
    }

    private void bind(MyReviewsAdditionItemBinding binding, Update item) {
        binding.titleText.setText(item.title);
        binding.commentsCount.setText(String.valueOf(item.commentsCount));
        binding.commentsCount.setOnClickListener(v -> onCommentsClicked(item, v));

        // publicateTime holds seconds. Multiplying by 1000L makes the product long, which avoids
        // int overflow, and the difference is turned back into seconds. For example, publicateTime
        // 1000 with the clock at 1,090,000 ms gives 90.
        long timeDiff = (System.currentTimeMillis() - item.publicateTime * 1000L) / 1000;
        String elapsedTime = FormatUtils.formatElapsedTime(binding.getRoot().getContext(), timeDiff);

        binding.updateTime.setText(elapsedTime);

        // Both branches set visibility explicitly, because a recycled view may still carry the
        // other state.
        if (item.mileage == null) {
            binding.mileageSeparator.setVisibility(View.GONE);
            binding.mileage.setVisibility(View.GONE);
        } else {
            binding.mileageSeparator.setVisibility(View.VISIBLE);
            binding.mileage.setVisibility(View.VISIBLE);
            binding.mileage.setText(String.format(
                    "%s км",
                    FormatUtils.formatNumber(item.mileage)
            ));
        }
    }

    /**
     * Uses the update's own comment thread id and title, not those of the parent review.
     */
    private void onCommentsClicked(Update item, View view) {
        if (commentsListener != null) {
            commentsListener.onOpenComments(item.commentsThreadId, item.title);
        }
    }

    public void setUpdateListener(OpenMyReviewUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setCommentsListener(OpenCommentsListener commentsListener) {
        this.commentsListener = commentsListener;
    }
}
