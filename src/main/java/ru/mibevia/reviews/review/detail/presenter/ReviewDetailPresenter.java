/*
 * Drives the review detail screen: loads the review and sends votes as background tasks, then
 * keeps the results in its own fields. The two observers are registered under per-review keys in
 * onResume2 and removed in onPause2. While registered, each callback updates fields and asks the
 * activity to rebind, and the activity then reads everything back through fillState. Favorites go
 * to a Realm-backed repository whose Realm is opened in the constructor and closed in onDestroy.
 * The review URL is kept in a StringStateProperty that openLogin reads.
 */
package ru.mibevia.reviews.review.detail.presenter;

import com.norlavia.android.archy.state.StateRegistry;
import com.norlavia.android.archy.state.StringStateProperty;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.bg.observer.BgValueObserver;
import com.norlavia.android.commons.ui.BasePresenter;

import io.realm.Realm;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.beg.ui.BegRateAppController;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.interact.BgKey;
import ru.mibevia.reviews.core.network.DromResponse;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.help.MyLostReviewLoginRouter;
import ru.mibevia.reviews.review.detail.callback.ShowErrorListener;
import ru.mibevia.reviews.review.detail.interact.ReviewByIdTask;
import ru.mibevia.reviews.review.detail.interact.ReviewVoteTask;
import ru.mibevia.reviews.review.detail.model.ReviewDetailInfo;
import ru.mibevia.reviews.review.detail.model.ReviewDetailState;
import ru.mibevia.reviews.review.detail.ui.ReviewDetailActivity;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;

public class ReviewDetailPresenter extends BasePresenter {

    private final ReviewDetailActivity activity;
    private final MyLostReviewLoginRouter loginRouter;
    private final UserManager userManager = App.getDependency(UserManager.class);
    private final StateRegistry stateRegistry;
    private final BegRateAppController rateAppController;
    private final StringStateProperty reviewUrlProperty = new StringStateProperty("review_url_property");
    private final Analytics analytics;

    private final int reviewId;
    private final FavoritesRepository favoritesRepository;

    private final String detailKey;
    private final String voteKey;

    private Review review;
    private Advert advert;
    private boolean textExpanded;
    private boolean voting;
    private int pageIndex;
    private Integer previousVote;
    private Integer pendingVote;
    private Review.Rating rating;
    private int errorCode;
    private LoadingState loadingState;
    private ShowErrorListener errorListener;

    public ReviewDetailPresenter(ReviewDetailActivity activity,
                                 MyLostReviewLoginRouter loginRouter,
                                 BegRateAppController rateAppController,
                                 StateRegistry stateRegistry,
                                 Analytics analytics,
                                 int reviewId,
                                 Review review,
                                 ShowErrorListener errorListener) {
        this.activity = activity;
        this.loginRouter = loginRouter;
        this.stateRegistry = stateRegistry;
        this.rateAppController = rateAppController;
        this.analytics = analytics;
        this.reviewId = reviewId;
        this.review = review;
        this.errorListener = errorListener;

        // Opens a Realm instance owned by this presenter; onDestroy closes it, so the repository
        // must not be used after that.
        favoritesRepository = new FavoritesRepository(Realm.getDefaultInstance());

        detailKey = BgKey.reviewKey(reviewId);
        voteKey = BgKey.reviewVoteKey(reviewId);
        voting = false;
        // Starting value of errorCode before any failure; the observers later overwrite it with
        // the code of the failed call.
        errorCode = -2;
        loadingState = new LoadingState(0);
        // The URL property is registered once here, and reviewObserver later fills it from the
        // loaded review.
        stateRegistry.register(reviewUrlProperty);
    }

    @Override
    public void onResume2() {
        // Observers are registered before the load starts so its result reaches this presenter.
        // The review is fetched again, without a forced refresh, on every resume.
        interactor.register(detailKey, reviewObserver);
        interactor.register(voteKey, ratingObserver);
        loadReview(false);
    }

    @Override
    public void onPause2() {
        interactor.unregister(detailKey, reviewObserver);
        interactor.unregister(voteKey, ratingObserver);
    }

    @Override
    public void onDestroy() {
        favoritesRepository.getRealm().close();
    }

    public void loadReview(boolean forceRefresh) {
        interactor.execute(new ReviewByIdTask(reviewId, forceRefresh), detailKey);
    }

    public void vote(int score) {
        pendingVote = score;
        // Sent as a sticky task. It uses the presenter's current review, which is still the
        // constructor argument if no load has finished.
        interactor.executeSticky(new ReviewVoteTask(review, score), voteKey);
        rateAppController.onRatingSelected(score);
    }

    /**
     * The dialog flag is read before toggling and set to shown afterwards, so only the first
     * toggle asks the activity to show the favorite dialog.
     */
    public void toggleFavorite(Review review) {
        boolean showFavDialog = !userManager.isFavDialogShown();
        boolean isFav = favoritesRepository.toggleFavorite(review);

        activity.showRatingResult(isFav, showFavDialog);
        if (showFavDialog) {
            userManager.setFavDialogShown();
        }
        activity.bindUserInfo();

        rateAppController.onPromptResult(isFav);
    }

    public void showFullText() {
        textExpanded = true;
        activity.bindUserInfo();
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void fillState(ReviewDetailState.Builder builder) {
        // The favorite flag comes from hasPendingDeletion for this reviewId, not from the review
        // object. The owner check parses the stored user id as a number, using 0 when there is
        // none. The author id falls back to -1 when the review, its author or the id is missing.
        builder.setReview(review)
                .setLoadingState(loadingState)
                .setFavorite(favoritesRepository.hasPendingDeletion(reviewId))
                .setTextExpanded(textExpanded)
                .setVoting(voting)
                .setPendingVote(previousVote)
                .setRating(rating)
                .setErrorCode(errorCode)
                .setPageIndex(pageIndex)
                .setAdvert(advert)
                .setOwnReview(userManager.getUserId() == null ? 0 : Integer.parseInt(userManager.getUserId()),
                        review != null && review.author != null && review.author.id != null ? review.author.id : -1);
    }

    /**
     * Tracks the review load: onLoaded sets loading state 0 and rebinds, onValue sets state 1 and
     * stores the review and advert, and onFailed sets state 2 with the error.
     */
    private final BgValueObserver<ReviewDetailInfo> reviewObserver = new BgValueObserver<ReviewDetailInfo>() {

        @Override
        public void onValue(ReviewDetailInfo reviewDetailInfo) {
            loadingState = new LoadingState(1);
            review = reviewDetailInfo.review;
            advert = reviewDetailInfo.bullsInfo;
            // The loaded review's URL is saved in the state property, so openLogin can pass it on
            // later.
            reviewUrlProperty.setValue(review.url);
            activity.bindUserInfo();
        }

        @Override
        public void onFailed(BgError bgError) {
            errorListener.onShowError(false);
            loadingState = new LoadingState(2, bgError);
            errorCode = bgError.code;
            activity.bindUserInfo();
            // For code 404 the error's data is cast to String and shown as the not-found message.
            if (errorCode == 404) {
                activity.showNotFound((String) bgError.data);
            }
        }

        @Override
        public void onLoaded() {
            loadingState = new LoadingState(0);
            activity.bindUserInfo();
        }
    };

    /**
     * Tracks the vote task. onLoaded marks voting in progress, and each outcome clears it again.
     */
    private final BgValueObserver<Review.Rating> ratingObserver = new BgValueObserver<Review.Rating>() {

        @Override
        public void onValue(Review.Rating rating) {
            // Only now does the score from vote() become the confirmed previousVote that fillState
            // exposes. The forced reload then fetches the review again from the repository.
            previousVote = pendingVote;
            ReviewDetailPresenter.this.rating = rating;
            voting = false;
            loadReview(true);
            activity.bindUserInfo();
        }

        @Override
        public void onFailed(BgError bgError) {
            errorCode = bgError.code;
            // A DromResponse error carrying a Rating replaces the shown rating, but only once a
            // review is present. Any other error shows a message: code 400 gives
            // vote_already_exists and every other code gives votes_limit.
            if (bgError.data instanceof DromResponse) {
                DromResponse rs = (DromResponse) bgError.data;
                if (rs.data != null && rs.data instanceof Review.Rating) {
                    Review.Rating currentRating = (Review.Rating) rs.data;
                    if (review != null) {
                        rating = currentRating;
                    }
                }
            } else {
                if (errorCode == 400) {
                    activity.openExternalApp(R.string.vote_already_exists);
                } else {
                    activity.openExternalApp(R.string.votes_limit);
                }
            }
            voting = false;
            activity.bindUserInfo();
        }

        @Override
        public void onLoaded() {
            voting = true;
            activity.bindUserInfo();
        }
    };

    public boolean isLoggedIn() {
        return userManager.isLoggedIn();
    }

    public void openLogin() {
        // Falls back to an empty string when no review has loaded, so no URL was stored.
        loginRouter.openReview(reviewUrlProperty.getValueOr(""));
    }

    public void openRegistration() {
        loginRouter.startLogin();
    }
}
