/*
 * Immutable snapshot of a review list, its loading state, a has-more flag, the short review count,
 * an advert and a MultipleResult, made only through its Builder. toBuilder hands every field to a
 * new Builder, so callers change only what differs and build a new state; the list is shared by
 * reference, so mutating it changes both states. Reviews and loading state are set together by one
 * setter, so they cannot be updated apart.
 */
package ru.mibevia.reviews.reviews.model;

import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import java.util.List;

import ru.mibevia.reviews.core.utils.LoadingState;

public class ReviewsState {

    public final List<Review> reviews;
    public final boolean hasMore;
    public final LoadingState loadingState;
    public final int shortReviewsCount;
    public final Advert advert;
    public final MultipleResult multipleResult;

    /**
     * Copies each builder field; unset ones keep Java defaults of null, false or 0.
     */
    private ReviewsState(Builder builder) {
        reviews = builder.reviews;
        hasMore = builder.hasMore;
        loadingState = builder.loadingState;
        shortReviewsCount = builder.shortReviewsCount;
        multipleResult = builder.multipleResult;
        advert = builder.advert;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private List<Review> reviews;
        private boolean hasMore;
        private LoadingState loadingState;
        private Advert advert;
        /**
         * Public, unlike the fields above, so it can also be written directly without its setter.
         */
        public int shortReviewsCount;
        public MultipleResult multipleResult;

        public Builder() {
        }

        /**
         * A null state gives an empty builder. Otherwise reviews, hasMore, loadingState, advert,
         * shortReviewsCount and multipleResult carry over.
         */
        public Builder(ReviewsState state) {
            if (state == null) return;

            reviews = state.reviews;
            hasMore = state.hasMore;
            loadingState = state.loadingState;
            advert = state.advert;
            shortReviewsCount = state.shortReviewsCount;
            multipleResult = state.multipleResult;
        }

        /**
         * The only way to set reviews or loadingState; passing null for either leaves it null in
         * the built state.
         */
        public Builder setReviewsAndLoadingState(List<Review> reviews, LoadingState currentState) {
            this.reviews = reviews;
            this.loadingState = currentState;
            return this;
        }

        public Builder setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
            return this;
        }

        public Builder setShortReviewsCount(int shortReviewsCount) {
            this.shortReviewsCount = shortReviewsCount;
            return this;
        }

        public Builder setMultipleResult(MultipleResult multipleResult) {
            this.multipleResult = multipleResult;
            return this;
        }

        public Builder setAdvert(Advert advert) {
            this.advert = advert;
            return this;
        }

        public ReviewsState build() {
            return new ReviewsState(this);
        }

    }

}
