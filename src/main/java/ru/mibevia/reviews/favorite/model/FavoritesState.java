/*
 * Immutable snapshot that the fragment renders: the review list with its loading state, plus a
 * separate sync state. Instances come only from Builder.build, and toBuilder copies the current
 * three fields so a caller can overwrite some of them and rebuild.
 */
package ru.mibevia.reviews.favorite.model;

import java.util.List;

import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.reviews.model.Review;

public class FavoritesState {

    public final List<Review> reviews;
    public final LoadingState listState;
    public final LoadingState syncState;

    private FavoritesState(final Builder builder) {
        reviews = builder.reviews;
        listState = builder.listState;
        syncState = builder.syncState;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private List<Review> reviews;
        private LoadingState listState;
        private LoadingState syncState;

        public Builder() {
        }

        /**
         * A null state leaves every field null, the same as the no-argument constructor.
         */
        public Builder(final FavoritesState favoritesState) {
            if (favoritesState == null)
                return;

            reviews = favoritesState.reviews;
            listState = favoritesState.listState;
            syncState = favoritesState.syncState;
        }

        /**
         * Reviews and listState are always set as a pair, and the list reference is stored as
         * given.
         */
        public Builder setReviews(final List<Review> reviews, final LoadingState listState) {
            this.reviews = reviews;
            this.listState = listState;
            return this;
        }

        public Builder setSyncState(final LoadingState syncState) {
            this.syncState = syncState;
            return this;
        }

        public FavoritesState build() {
            return new FavoritesState(this);
        }
    }
}
