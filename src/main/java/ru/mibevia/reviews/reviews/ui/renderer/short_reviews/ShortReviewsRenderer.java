package ru.mibevia.reviews.reviews.ui.renderer.short_reviews;

import android.text.TextUtils;

import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryList;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.dictionary.MultipleResultUtils;
import ru.mibevia.reviews.databinding.ShortReviewsButtonBinding;
import ru.mibevia.reviews.reviews.callback.OpenShortReviewsListener;
import ru.mibevia.reviews.reviews.model.ReviewsState;

/**
 * Adds at most one short-reviews entry to the list. Its title is a short-review-count phrase
 * followed by a summary of the multiple result.
 */
public class ShortReviewsRenderer {

    private final FixedLocaleQuantityStringParser quantityParser = App.getDependency(FixedLocaleQuantityStringParser.class);

    private final BindingFactory<ShortReviewsButtonBinding> bindingFactory = new BindingFactory<>(ShortReviewsButtonBinding.class);
    private final ShortReviewsBinder binder;
    private final EntryList entries;

    public ShortReviewsRenderer(EntryList entries, OpenShortReviewsListener listener) {
        this.entries = entries;
        this.binder = new ShortReviewsBinder(listener);
    }

    public void render(ReviewsState state) {
        // Nothing is added when there is no multiple result, when the short-review count is 0, or
        // when the summary comes out empty.
        if (state.multipleResult != null && state.shortReviewsCount != 0) {
            String titleSummary = MultipleResultUtils.buildTitleSummary(state.multipleResult, 1);
            if (!TextUtils.isEmpty(titleSummary)) {
                String title = formatTitle(state.shortReviewsCount, titleSummary);
                entries.addEntry(title, bindingFactory, binder);
            }
        }
    }

    private String formatTitle(int shortReviewsCount, String titleSummary) {
        // shortReviewsCount is passed both as the quantity that picks the plural form and as the
        // value formatted into it.
        String postfix = quantityParser.formatQuantityString(2131689484, shortReviewsCount, shortReviewsCount);
        return postfix + " " + titleSummary;
    }
}
