/*
 * Immutable snapshot of everything the review detail screen shows, copied out of
 * ReviewDetailPresenter.fillState through the Builder. The usual path is new Builder(), fill,
 * build(); toBuilder() copies every field of an existing snapshot into a fresh Builder so that one
 * field can be changed and a new snapshot built. Each field is copied one to one in the private
 * constructor and in the copying Builder constructor, so a new field must be added to both.
 */
package ru.mibevia.reviews.review.detail.model;

import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;

public class ReviewDetailState {

    public final Review review;
    public final LoadingState loadingState;
    public final boolean favorite;
    public final boolean textExpanded;
    public final boolean voting;
    /**
     * Takes the presenter's previousVote, the last vote the server confirmed, not the vote still
     * in flight.
     */
    public final Integer pendingVote;
    public final Review.Rating rating;
    public final int errorCode;
    /**
     * pageIndex and ownReview are not final, so a built snapshot can still be changed through
     * these two fields.
     */
    public int pageIndex;
    public final Advert advert;
    public boolean ownReview;

    private ReviewDetailState(Builder builder) {
        review = builder.review;
        loadingState = builder.loadingState;
        favorite = builder.favorite;
        textExpanded = builder.textExpanded;
        voting = builder.voting;
        pendingVote = builder.pendingVote;
        rating = builder.rating;
        errorCode = builder.errorCode;
        pageIndex = builder.pageIndex;
        advert = builder.advert;
        ownReview = builder.ownReview;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private Review review;
        private LoadingState loadingState;
        private boolean favorite;
        private boolean textExpanded;
        private boolean voting;
        private Integer pendingVote;
        private Review.Rating rating;
        private int errorCode;
        private int pageIndex;
        private Advert advert;
        private boolean ownReview;

        public Builder() {
        }

        /**
         * A null state returns early, leaving every field at its Java default, the same as the
         * no-argument constructor.
         */
        public Builder(ReviewDetailState state) {
            if (state == null) {
                return;
            }
            review = state.review;
            loadingState = state.loadingState;
            favorite = state.favorite;
            textExpanded = state.textExpanded;
            voting = state.voting;
            pendingVote = state.pendingVote;
            rating = state.rating;
            errorCode = state.errorCode;
            pageIndex = state.pageIndex;
            advert = state.advert;
            ownReview = state.ownReview;
        }

        public Builder setReview(Review review) {
            this.review = review;
            return this;
        }

        public Builder setLoadingState(LoadingState loadingState) {
            this.loadingState = loadingState;
            return this;
        }

        public Builder setFavorite(boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        public Builder setTextExpanded(boolean textExpanded) {
            this.textExpanded = textExpanded;
            return this;
        }

        public Builder setVoting(boolean voting) {
            this.voting = voting;
            return this;
        }

        public Builder setPendingVote(Integer pendingVote) {
            this.pendingVote = pendingVote;
            return this;
        }

        public Builder setRating(Review.Rating rating) {
            this.rating = rating;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public Builder setAdvert(Advert advert) {
            this.advert = advert;
            return this;
        }

        /**
         * ownReview is true only when the two ids are equal, so their order does not matter. The
         * presenter passes 0 when no user id is stored and -1 when the review has no author id.
         * For example, user 15 and author 15 give true, and user 15 with no author gives false.
         */
        public Builder setOwnReview(int reviewAuthorId, int userId) {
            this.ownReview = reviewAuthorId == userId;
            return this;
        }

        public ReviewDetailState build() {
            return new ReviewDetailState(this);
        }
    }
}
