/*
 * Builds and drives the review-detail options menu from the ReviewDetailState passed to
 * setReviewState. inflateMenu inflates the menu and sets item visibility, titles and icons from
 * the current state. handleMenuItemClick maps a tapped item to one of the five listeners given to
 * the constructor. Both methods read the shared reviewState field, so setReviewState must be
 * called before either of them. Until then the field is null and inflateMenu would throw on its
 * first line.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.menu;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.norlavia.android.commons.exception.ExceptionHook;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.review.detail.callback.ItsMyReviewClickListener;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdatesListener;
import ru.mibevia.reviews.review.detail.callback.ShareReviewListener;
import ru.mibevia.reviews.review.detail.callback.ToggleReviewFavListener;
import ru.mibevia.reviews.review.detail.model.ReviewDetailState;

public class MenuRenderer {

    private final ToggleReviewFavListener toggleFavListener;
    private final OpenCommentsListener commentsListener;
    private final OpenUpdatesListener updatesListener;
    private final ItsMyReviewClickListener itsMyReviewListener;
    private final ShareReviewListener shareListener;
    /**
     * Replaced whole by setReviewState, so the menu methods always read the state that was set
     * last.
     */
    private ReviewDetailState reviewState;

    public MenuRenderer(ToggleReviewFavListener toggleFavListener,
            OpenCommentsListener commentsListener, OpenUpdatesListener updatesListener,
            ItsMyReviewClickListener itsMyReviewListener,
            ShareReviewListener shareListener) {
        this.toggleFavListener = toggleFavListener;
        this.commentsListener = commentsListener;
        this.updatesListener = updatesListener;
        this.itsMyReviewListener = itsMyReviewListener;
        this.shareListener = shareListener;
    }

    public void inflateMenu(Menu menu, MenuInflater inflater) {
        // With no review loaded nothing is inflated, so no item exists to be clicked and the click
        // cases can rely on review being non-null.
        if (reviewState.review == null) return;
        inflater.inflate(R.menu.menu_my_review, menu);

        MenuItem favItem = menu.findItem(R.id.favorites);
        MenuItem itsMyReviewItem = menu.findItem(R.id.its_my_review);

        // On the user's own review both the favourite toggle and the its-my-review item are
        // hidden.
        if (reviewState.ownReview) {
            favItem.setVisible(false);
            itsMyReviewItem.setVisible(false);
        }

        MenuItem commentsItem = menu.findItem(R.id.comments);
        MenuItem updatesItem = menu.findItem(R.id.updates);

        // draw favourites icon and text
        favItem.setTitle(reviewState.favorite ?
                R.string.favorites_remove :
                R.string.favorites_add);
        // Title and icon follow the favourite flag of the state current at inflation time, and
        // toggling through the listener does not change them here.
        favItem.setIcon(reviewState.favorite ? R.drawable.ic_star_fill : R.drawable.ic_star);

        // With zero comments the item asks the user to leave a comment instead of showing the
        // plain comments title.
        commentsItem.setTitle(reviewState.review.commentsCount == 0 ?
                R.string.review_comments_leave_comment :
                R.string.review_comments);

        // Updates show only for a detailed review with at least one update, so updatesCount 0 or a
        // non-detailed review hides the item.
        if (reviewState.review.isDetailed()) {
            updatesItem.setVisible(reviewState.review.updatesCount > 0);
        } else {
            updatesItem.setVisible(false);
        }
    }

    /**
     * Returns true when the item is handled here and false for any other id, following the Android
     * menu convention that lets other handlers take it.
     */
    public boolean handleMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                // The share text joins the car specs and the firm-and-model text with ", ", and
                // the review URL is passed separately to the listener.
                String shareMessage = FormatUtils.formatCarSpecs(reviewState.review) + ", "
                        + FormatUtils.formatFirmAndModel(reviewState.review);
                String shareUrl = FormatUtils.getReviewUrl(reviewState.review);
                shareListener.onShare(shareMessage, shareUrl);
                return true;

            case R.id.its_my_review:
                itsMyReviewListener.onItsMyReviewClick(reviewState.review);
                return true;

            case R.id.comments:
                // A thread id of 0 is not passed to the listener; it is reported through
                // ExceptionHook instead, and the click still counts as handled.
                if (reviewState.review.commentsThreadId != 0) {
                    // The title is the firm and model, with ", " and the year appended only when
                    // the year is non-null.
                    StringBuilder carTitle = new StringBuilder(FormatUtils.formatFirmAndModel(reviewState.review));
                    if (reviewState.review.year != null) {
                        carTitle.append(", ").append(reviewState.review.year);
                    }
                    commentsListener.onOpenComments(reviewState.review.commentsThreadId, carTitle.toString());
                } else {
                    ExceptionHook.report(new IllegalArgumentException(
                            "Review with id = " + reviewState.review.id + " has commentsThreadId == 0"));
                }
                return true;

            case R.id.updates:
                // The tap is recorded as an analytics event before the updates screen is
                // requested.
                App.getDependency(Analytics.class)
                        .trackEvent(R.string.ga_category_app,
                                R.string.ga_action_review_updates_tap);
                String title = FormatUtils.formatFirmAndModel(reviewState.review);
                updatesListener.onOpenUpdates(title, reviewState.review.id);
                return true;

            case R.id.favorites:
                toggleFavListener.onToggleFavorite(reviewState.review);
                return true;

            default:
                return false;
        }
    }

    public void setReviewState(ReviewDetailState reviewDetailState) {
        reviewState = reviewDetailState;
    }
}
