/*
 * Opens the short reviews screen through an ActivityRouter, logging an analytics event first; the
 * intent targets the router's current activity.
 */
package ru.mibevia.reviews.reviews.ui;

import android.content.Intent;

import com.norlavia.android.archy.router.activity.ActivityRouter;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.short_reviews.ui.ShortReviewsActivity;

public class ReviewsRouter {

    private final ActivityRouter router;
    private final Analytics analytics;

    public ReviewsRouter(final ActivityRouter router, final Analytics analytics) {
        this.router = router;
        this.analytics = analytics;
    }

    /**
     * The event is tracked before the screen starts, on every call.
     */
    public void openShortReviews() {
        analytics.trackEvent(R.string.ga_category_sections, R.string.ga_action_open_short_reviews);

        final Intent intent = new Intent(router.getActivity(), ShortReviewsActivity.class);

        router.start(intent);
    }

}
