/*
 * Immutable snapshot of filter settings plus a reviews count, made only through its Builder.
 * toBuilder copies both fields into a new Builder, so a caller can change one and build a fresh
 * state while the original stays as it was. The settings object itself is shared by reference
 * between the old and new states.
 */
package ru.mibevia.reviews.reviews.model;

import ru.mibevia.reviews.filter.FilterSettings;

public class FilterState {

    public final FilterSettings settings;
    public final Integer reviewsCount;

    private FilterState(Builder builder) {
        settings = builder.settings;
        reviewsCount = builder.reviewsCount;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private FilterSettings settings;
        /**
         * Held as a primitive, so a built FilterState never has a null reviewsCount. It is 0 unless
         * setReviewsCount was called.
         */
        private int reviewsCount;

        public Builder() {
        }

        /**
         * A null state yields a builder with null settings and a zero count.
         */
        public Builder(FilterState state) {
            if (state == null) return;

            settings = state.settings;
            reviewsCount = state.reviewsCount;
        }

        public Builder setSettings(FilterSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setReviewsCount(int reviewsCount) {
            this.reviewsCount = reviewsCount;
            return this;
        }

        public FilterState build() {
            return new FilterState(this);
        }

    }

}
