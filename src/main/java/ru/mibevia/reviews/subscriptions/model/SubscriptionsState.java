/*
 * Immutable state of the subscriptions list screen: the per-item SubscriptionState list plus
 * separate loading states for the list load, the refresh and the footer. Snapshots come from
 * Builder. toBuilder preloads a builder from an existing snapshot, so a caller changes only the
 * fields that differ and builds a new snapshot.
 */
package ru.mibevia.reviews.subscriptions.model;

import java.util.List;

import ru.mibevia.reviews.core.utils.LoadingState;

public class SubscriptionsState {

    /**
     * Shared by reference with the builder and with any later snapshot built from it.
     */
    public final List<SubscriptionState> subscriptionStates;

    public final LoadingState loadingState;
    public final LoadingState refreshState;
    public final LoadingState footerState;

    private SubscriptionsState(Builder builder) {
        subscriptionStates = builder.subscriptionStates;
        loadingState = builder.loadingState;
        refreshState = builder.refreshState;
        footerState = builder.footerState;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private List<SubscriptionState> subscriptionStates;
        private LoadingState loadingState;
        private LoadingState refreshState;
        private LoadingState footerState;

        public Builder() {
        }

        /**
         * A null state yields an empty builder; otherwise all four fields are copied.
         */
        public Builder(SubscriptionsState state) {
            if (state == null) {
                return;
            }
            subscriptionStates = state.subscriptionStates;
            loadingState = state.loadingState;
            refreshState = state.refreshState;
            footerState = state.footerState;
        }

        /**
         * The list and loadingState are set together so the state always describes that list.
         */
        public Builder setSubscriptionStates(List<SubscriptionState> subscriptionStates, LoadingState loadingState) {
            this.subscriptionStates = subscriptionStates;
            this.loadingState = loadingState;
            return this;
        }

        public Builder setRefreshState(LoadingState refreshState) {
            this.refreshState = refreshState;
            return this;
        }

        public Builder setFooterState(LoadingState footerState) {
            this.footerState = footerState;
            return this;
        }

        public SubscriptionsState build() {
            return new SubscriptionsState(this);
        }
    }
}
