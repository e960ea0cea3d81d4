/*
 * Immutable state of one subscription item: the subscription, an edit flag, a position and a
 * loading state, built through Builder.
 */
package ru.mibevia.reviews.subscriptions.model;

import ru.mibevia.reviews.core.utils.LoadingState;

public class SubscriptionState {

    public final Subscription subscription;
    public final boolean editEnabled;
    public final int position;
    public final LoadingState loadingState;

    private SubscriptionState(Builder builder) {
        subscription = builder.subscription;
        editEnabled = builder.editEnabled;
        position = builder.position;
        loadingState = builder.loadingState;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private Subscription subscription;
        private boolean editEnabled;
        private int position;
        private LoadingState loadingState;

        /**
         * Starts with a null subscription and loading state, editEnabled false and position 0.
         */
        public Builder() {
        }

        /**
         * A null state gives an empty builder; otherwise editEnabled, position and loadingState
         * are copied, while the subscription is set through setSubscription.
         */
        public Builder(SubscriptionState state) {
            if (state == null) {
                return;
            }
            editEnabled = state.editEnabled;
            position = state.position;
            loadingState = state.loadingState;
        }

        public Builder setSubscription(Subscription subscription) {
            this.subscription = subscription;
            return this;
        }

        /**
         * Copies the builder's current values into a new snapshot.
         */
        public SubscriptionState build() {
            return new SubscriptionState(this);
        }
    }
}
