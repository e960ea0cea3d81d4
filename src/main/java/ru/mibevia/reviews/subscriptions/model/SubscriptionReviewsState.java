/*
 * Immutable snapshot for the subscription reviews screen: the subscription, the loaded reviews and
 * their loading state, paging numbers, advert info and a boolean flag. It is assembled through
 * Builder, which SubscriptionPresenter.fillState fills from its own fields. toBuilder returns a
 * builder preloaded from an existing snapshot, so only the changed fields need setting before
 * build.
 */
package ru.mibevia.reviews.subscriptions.model;

import java.util.List;

import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;

public class SubscriptionReviewsState {

    public final Subscription subscription;
    public final List<Review> reviews;
    public final boolean editEnabled;
    public final int pagesCount;
    public final int currentPage;
    public final LoadingState loadingState;
    public final Advert bullsInfo;

    /**
     * Copies the builder's values when build is called; the reviews list and other objects are
     * shared by reference.
     */
    private SubscriptionReviewsState(Builder builder) {
        subscription = builder.subscription;
        reviews = builder.reviews;
        editEnabled = builder.editEnabled;
        pagesCount = builder.pagesCount;
        currentPage = builder.currentPage;
        loadingState = builder.loadingState;
        bullsInfo = builder.bullsInfo;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private Subscription subscription;
        private List<Review> reviews;
        private boolean editEnabled;
        private int pagesCount;
        private int currentPage;
        private LoadingState loadingState;
        private Advert bullsInfo;

        /**
         * An empty builder leaves objects null, the two ints 0 and editEnabled false.
         */
        public Builder() {
        }

        /**
         * A null state behaves like the empty constructor; otherwise all seven fields are copied.
         */
        public Builder(SubscriptionReviewsState state) {
            if (state == null) {
                return;
            }
            subscription = state.subscription;
            reviews = state.reviews;
            editEnabled = state.editEnabled;
            pagesCount = state.pagesCount;
            currentPage = state.currentPage;
            loadingState = state.loadingState;
            bullsInfo = state.bullsInfo;
        }

        public Builder setSubscription(Subscription subscription) {
            this.subscription = subscription;
            return this;
        }

        /**
         * Sets the reviews and their loading state in one call so they stay paired.
         */
        public Builder setReviews(List<Review> reviews, LoadingState state) {
            this.reviews = reviews;
            this.loadingState = state;
            return this;
        }

        public Builder setEditEnabled(boolean editEnabled) {
            this.editEnabled = editEnabled;
            return this;
        }

        public Builder setPagesCount(int pagesCount) {
            this.pagesCount = pagesCount;
            return this;
        }

        public Builder setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
            return this;
        }

        public Builder setBullsInfo(Advert bullsInfo) {
            this.bullsInfo = bullsInfo;
            return this;
        }

        /**
         * Each call makes a new snapshot, so one builder can produce several states.
         */
        public SubscriptionReviewsState build() {
            return new SubscriptionReviewsState(this);
        }
    }
}
