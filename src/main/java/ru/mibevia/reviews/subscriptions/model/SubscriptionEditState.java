/*
 * Immutable snapshot of the subscription edit screen: the subscription, its reviews with their
 * loading state, an edit flag and the save loading state. Snapshots are made only through Builder.
 * toBuilder starts a builder preloaded with this snapshot, so a caller can change a few fields and
 * build the next snapshot while the old one stays as it was.
 */
package ru.mibevia.reviews.subscriptions.model;

import java.util.List;

import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.reviews.model.Review;

public class SubscriptionEditState {

    public final Subscription subscription;
    public final List<Review> reviews;
    public final boolean editEnabled;
    public final LoadingState reviewsLoadingState;
    public final LoadingState saveLoadingState;

    /**
     * Copies the builder's values at call time, so later setter calls on the same builder do not
     * alter this state; the reviews list itself is shared, not copied.
     */
    private SubscriptionEditState(Builder builder) {
        subscription = builder.subscription;
        reviews = builder.reviews;
        editEnabled = builder.editEnabled;
        reviewsLoadingState = builder.reviewsLoadingState;
        saveLoadingState = builder.saveLoadingState;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private Subscription subscription;
        private List<Review> reviews;
        private boolean editEnabled;
        private LoadingState reviewsLoadingState;
        private LoadingState saveLoadingState;

        /**
         * Starts with null objects and editEnabled false.
         */
        public Builder() {
        }

        /**
         * A null state yields an empty builder. Otherwise every field is copied from the state.
         */
        public Builder(SubscriptionEditState state) {
            if (state == null) {
                return;
            }
            subscription = state.subscription;
            reviews = state.reviews;
            editEnabled = state.editEnabled;
            reviewsLoadingState = state.reviewsLoadingState;
            saveLoadingState = state.saveLoadingState;
        }

        public Builder setSubscription(Subscription subscription) {
            this.subscription = subscription;
            return this;
        }

        /**
         * Sets the list and its loading state together so the two always come from the same
         * update.
         */
        public Builder setReviews(List<Review> reviews, LoadingState state) {
            this.reviews = reviews;
            this.reviewsLoadingState = state;
            return this;
        }

        public Builder setEditEnabled(boolean editEnabled) {
            this.editEnabled = editEnabled;
            return this;
        }

        public Builder setSaveLoadingState(LoadingState state) {
            this.saveLoadingState = state;
            return this;
        }

        /**
         * Each call makes a new snapshot, so one builder can produce several states.
         */
        public SubscriptionEditState build() {
            return new SubscriptionEditState(this);
        }
    }
}
