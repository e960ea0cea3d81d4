/*
 * Binds the review body, its publication line and its view count into one list item. The text is
 * the full version for a detailed review and the short one otherwise, and it is made link-aware.
 * Until it is expanded, the text is clamped to 2 lines on the user's own review and to 20 lines on
 * others. An expand control shows after layout only when the text needs more lines than that.
 * Tapping the control calls ExpandReviewTextListener, and the next bind reads state.textExpanded
 * to pick the collapsed or expanded look.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.review;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.core.utils.TextViewClickMovement;
import ru.mibevia.reviews.core.utils.UriController;
import ru.mibevia.reviews.databinding.ReviewContentItemBinding;
import ru.mibevia.reviews.review.detail.callback.ExpandReviewTextListener;
import ru.mibevia.reviews.review.detail.model.ReviewDetailState;
import ru.mibevia.reviews.settings.manager.SettingsManager;

public class ReviewContentBinder extends BindingBinder<ReviewContentItemBinding, ReviewDetailState> {

    private final FixedLocaleQuantityStringParser quantityParser;
    private final ExpandReviewTextListener expandListener;

    public ReviewContentBinder(ExpandReviewTextListener expandListener) {
        quantityParser = App.getDependency(FixedLocaleQuantityStringParser.class);
        this.expandListener = expandListener;
    }

    @Override
    public void bindView(ReviewContentItemBinding binding, int position, ReviewDetailState state) {
        final Context context = binding.getRoot().getContext();

        // Without a review the item is left exactly as it was.
        if (state.review == null) {
            return;
        }

        String text;
        boolean detailed = state.review.isDetailed();
        if(detailed) {
            text = state.review.text;
        }else {
            text = state.review.shortText;
        }
        // Empty text hides the expand control and returns early, so the date and view fields are
        // not set on this bind.
        if (TextUtils.isEmpty(text)) {
            binding.details.setVisibility(View.GONE);
            return;
        }

        binding.text.setTextIsSelectable(true);
        binding.text.setLinksClickable(true);
        // Taps on links inside the text are passed to UriController.openUri with this item's
        // context.
        binding.text.setMovementMethod(new TextViewClickMovement(context,
                (url) -> openLink(context, url)));
        // The font size is read from settings on every bind, so a changed setting applies once the
        // item is bound again.
        binding.text.setTextSize(App.getDependency(SettingsManager.class).getSelectedFontSize());
        binding.text.setText(UriController.linkify(text));

        if (!state.textExpanded) {
            // This limit must match the threshold in updateExpandButton: 2 for the own review and
            // 20 for others.
            binding.text.setMaxLines(state.ownReview ? 2 : 20);
            // Posted so that the line count is read after the TextView has laid out the new text;
            // before layout the count may not reflect it.
            binding.text.post(() -> updateExpandButton(binding, state));

            binding.details.setOnClickListener(this::onExpandClick);
        } else {
            // Expanded text has no line limit, and the expand control is hidden and its click
            // listener removed.
            binding.text.setMaxLines(Integer.MAX_VALUE);
            binding.details.setVisibility(View.GONE);
            binding.details.setOnClickListener(null);
        }

        StringBuilder dateBuilder = new StringBuilder();
        dateBuilder.append(context.getString(ru.mibevia.reviews.R.string.review_last_published)).append(" ");
        long currentTimestamp = System.currentTimeMillis();
        // publicateTime is in seconds and is scaled to milliseconds to match
        // System.currentTimeMillis, then the difference is scaled back. For example, now at
        // 5,000,000 ms and publicateTime 2,000 give 3,000 seconds ago.
        long reviewTimestamp = state.review.publicateTime * 1000L;
        long secondsAgo = (currentTimestamp - reviewTimestamp) / 1000L;
        dateBuilder.append(FormatUtils.formatElapsedTime(context, secondsAgo));

        if (state.review.isUpdated) {
            // Marks where the updated label starts, so the colour span covers only that label.
            int updateTimeIndex = dateBuilder.length();
            String updated = context.getString(ru.mibevia.reviews.R.string.review_updated);
            dateBuilder.append(updated);

            Spannable spannableString = new SpannableString(dateBuilder.toString());
            int color = ContextCompat.getColor(context, R.color.green);
            // The green span starts two characters into the updated label and runs to its end, so
            // those first two characters keep the default colour.
            spannableString.setSpan(new ForegroundColorSpan(color),
                    updateTimeIndex + 2,
                    dateBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.date.setText(spannableString);
        } else {
            binding.date.setText(dateBuilder.toString());
        }

        // The view count is hidden on the user's own review.
        binding.views.setVisibility(state.ownReview ? View.GONE : View.VISIBLE);

        // Detailed reviews show the real view count with its plural form; others show a fixed
        // hidden-views string.
        if(detailed) {
            binding.views.setText(quantityParser.formatQuantityString
                    (ru.mibevia.reviews.R.plurals.review_views, state.review.viewsCount, state.review.viewsCount));
        }else{
            binding.views.setText(ru.mibevia.reviews.R.string.review_views_hidden);
        }
    }

    private static void openLink(Context context, String url) {
        UriController.openUri(context, url);
    }

    private static void updateExpandButton(ReviewContentItemBinding binding,
                                           ReviewDetailState state) {
        int lineCount = binding.text.getLineCount();
        // Uses the same limit as setMaxLines. For example, 25 lines on someone else's review
        // exceeds 20 and shows the control.
        if (lineCount > (state.ownReview ? 2 : 20)) {
            binding.details.setVisibility(View.VISIBLE);
        } else {
            binding.details.setVisibility(View.GONE);
        }
    }

    private void onExpandClick(View v) {
        expandListener.onExpandReviewText();
    }
}
