/*
 * Receives the start, success and failure of a my-reviews load, as forwarded by
 * GetMyReviewsInteractor.
 */
package ru.mibevia.reviews.my_reviews.interact;

import ru.mibevia.reviews.my_reviews.model.MyReviewsData;

public interface GetMyReviewsCallback {

    void onLoadingStarted();

    void onReviewsLoaded(MyReviewsData myReviewsData);

    void onLoadingFailed();
}
