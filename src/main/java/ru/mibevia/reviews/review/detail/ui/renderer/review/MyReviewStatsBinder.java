/*
 * Fills the own-review statistics card with comment, favourite and view counts, and makes the
 * comments block open the review's comment thread. The car title for that thread is built once per
 * bind and captured by the click handler. On a click, the handler passes the title and the
 * review's commentsThreadId to the OpenCommentsListener.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.review;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.MyReviewStatsItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.reviews.model.Review;

public class MyReviewStatsBinder extends BindingBinder<MyReviewStatsItemBinding, Review> {

    private final OpenCommentsListener commentsListener;

    public MyReviewStatsBinder(OpenCommentsListener commentsListener) {
        this.commentsListener = commentsListener;
    }

    @Override
    public void bindView(MyReviewStatsItemBinding binding, int position, Review model) {
        final Context context = binding.getRoot().getContext();

        // The title is the firm and model, with ", " and the year appended only when the year is
        // non-null.
        StringBuilder carTitle = new StringBuilder(FormatUtils.formatFirmAndModel(model));
        if (model.year != null) {
            carTitle.append(", ").append(model.year);
        }

        // The plural form is chosen from the whole count (the locale's rules pick the form, so 11
        // and 1 differ). The number itself is shown separately in commentsCount.
        binding.commentsCountText.setText(App.getDependency(FixedLocaleQuantityStringParser.class)
                .formatQuantityString(ru.mibevia.reviews.R.plurals.review_comments, model.commentsCount));
        binding.viewsCountText.setText(App.getDependency(FixedLocaleQuantityStringParser.class)
                .formatQuantityString(ru.mibevia.reviews.R.plurals.my_review_views, model.viewsCount));

        // The comments block is coloured blue and enabled on every bind, so a reused view always
        // ends up clickable.
        binding.commentsCount.setTextColor(ContextCompat.getColor(context, R.color.blue));
        binding.commentsCountText.setTextColor(ContextCompat.getColor(context, R.color.blue));
        binding.commentsCountRoot.setEnabled(true);
        // The lambda captures this bind's model and title, so a click opens the thread of the
        // review that was bound last to this view.
        binding.commentsCountRoot.setOnClickListener(v -> {
            this.openComments(model, carTitle, v);
        });

        // The figures go through FormatUtils.formatNumber, while the words beside them come from
        // the plural strings set above.
        binding.commentsCount.setText(FormatUtils.formatNumber(model.commentsCount));
        // The favourites figure shows the review's subscriptionsCount.
        binding.favoritesCount.setText(FormatUtils.formatNumber(model.subscriptionsCount));
        binding.viewsCount.setText(FormatUtils.formatNumber(model.viewsCount));
    }

    private void openComments(Review model, StringBuilder carTitle, View v) {
        // The StringBuilder becomes text only at click time.
        commentsListener.onOpenComments(model.commentsThreadId, carTitle.toString());
    }
}
