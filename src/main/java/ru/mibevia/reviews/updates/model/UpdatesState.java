/*
 * Immutable snapshot of an update list: per-update states, whether more can be loaded, and the
 * loading state. New snapshots come from the Builder, and toBuilder carries over all three fields
 * before setters change some of them.
 */
package ru.mibevia.reviews.updates.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.mibevia.reviews.core.utils.LoadingState;

public class UpdatesState {

    /**
     * Stored as passed to the builder, not copied, so changing that list later changes this
     * snapshot too.
     */
    public final List<UpdateState> updates;
    public final boolean hasMore;
    public final LoadingState loadingState;

    private UpdatesState(Builder builder) {
        this.updates = builder.updates;
        this.hasMore = builder.hasMore;
        this.loadingState = builder.loadingState;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {

        private List<UpdateState> updates;
        private boolean hasMore;
        private LoadingState loadingState;

        public Builder() {
        }

        /**
         * A null state leaves updates and loadingState null and hasMore false.
         */
        public Builder(@Nullable UpdatesState state) {
            if (state == null) {
                return;
            }
            this.updates = state.updates;
            this.hasMore = state.hasMore;
            this.loadingState = state.loadingState;
        }

        @NonNull
        public Builder setUpdatesWithState(
                @NonNull List<UpdateState> updates,
                @NonNull LoadingState state
        ) {
            this.updates = updates;
            this.loadingState = state;
            return this;
        }

        @NonNull
        public Builder setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
            return this;
        }

        @NonNull
        public UpdatesState build() {
            return new UpdatesState(this);
        }
    }

}
