/*
 * Binds a review's comment count into a footer row and turns a tap on that count into an analytics
 * event followed by a request to open the comment thread. bindView sets the label and the click
 * listener each time a row is bound. openComments runs only from that listener: it tracks the
 * event first, then hands the thread id and the FormatUtils firm-and-model text to the injected
 * listener.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.review;

import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.ReviewFooterItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.reviews.model.Review;

public class ReviewFooterBinder extends BindingBinder<ReviewFooterItemBinding, Review> {

    private final OpenCommentsListener commentsListener;

    public ReviewFooterBinder(OpenCommentsListener commentsListener) {
        this.commentsListener = commentsListener;
    }

    @Override
    public void bindView(ReviewFooterItemBinding view, int position, Review data) {

        // A count of zero shows the empty-comments string resource instead of the digit; any other
        // count, such as 12, is shown as the text "12".
        if (data.commentsCount == 0) {
            view.commentsCount.setText(R.string.ui_comments_emptyCommentsLabel);
        } else {
            view.commentsCount.setText(String.valueOf(data.commentsCount));
        }

        // The listener is replaced on every bind, so a recycled row always opens the thread of the
        // review it currently shows.
        view.commentsCount.setOnClickListener(v -> openComments(data, v));
    }

    private void openComments(Review data, View v) {
        App.getDependency(Analytics.class).trackEvent(R.string.analytics_rid_openAuthour_actions,
                R.string.analytics_category_openComments);

        commentsListener.onOpenComments(data.commentsThreadId, FormatUtils.formatFirmAndModel(data));
    }
}
