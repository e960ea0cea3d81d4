package ru.mibevia.reviews.reviews.model;

import ru.mibevia.reviews.filter.FilterSettings;

/**
 * Immutable filter selection. To change it, call toBuilder(), set the new values, then build().
 */
public class FilterState {

    public final FilterSettings settings;
    public final Integer filterType;

    private FilterState(Builder builder) {
        settings = builder.settings;
        filterType = builder.filterType;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private FilterSettings settings;
        /**
         * Held as a primitive, so a built FilterState never has a null filterType. It is 0 unless
         * setFilterType was called.
         */
        private int filterType;

        public Builder() {
        }

        public Builder(FilterState state) {
            // A null state gives an empty builder, the same as the no-arg constructor.
            if (state == null) return;

            settings = state.settings;
            filterType = state.filterType;
        }

        public Builder setSettings(FilterSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setFilterType(int filterType) {
            this.filterType = filterType;
            return this;
        }

        public FilterState build() {
            return new FilterState(this);
        }

    }

}
