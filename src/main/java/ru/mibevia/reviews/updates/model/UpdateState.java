/*
 * Immutable pairing of an update with its expanded flag, created only through the nested Builder.
 * toBuilder copies both fields into a new builder, so a change such as a toggled expansion yields
 * a new state and leaves the old one as it was. The Update object itself is shared, not copied.
 */
package ru.mibevia.reviews.updates.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UpdateState {

    public final Update update;
    public final boolean expanded;

    private UpdateState(Builder builder) {
        this.update = builder.update;
        this.expanded = builder.expanded;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {

        private Update update;
        private boolean expanded;

        public Builder() {
        }

        /**
         * A null state leaves the defaults: no update and expanded false.
         */
        public Builder(@Nullable UpdateState state) {
            if (state == null) {
                return;
            }
            this.update = state.update;
            this.expanded = state.expanded;
        }

        @NonNull
        public Builder setUpdate(@NonNull Update update) {
            this.update = update;
            return this;
        }

        @NonNull
        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        @NonNull
        public UpdateState build() {
            return new UpdateState(this);
        }

    }

}
