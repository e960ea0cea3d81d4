/*
 * Contract for the short-reviews screen view: callers push review pages, loading, refreshing and
 * empty states into it, and register listeners for retry, paging, writing a review and voting.
 */
package ru.mibevia.reviews.short_reviews.ui;

import android.view.View;

import com.norlavia.android.archy.widget.loading.RetryListener;
import com.norlavia.android.rvutils.lazy.LoadMoreListener;

import java.util.List;

import ru.mibevia.reviews.short_reviews.model.ShortReview;
import ru.mibevia.reviews.short_reviews.model.ShortReviewsVoteResult;

public interface ShortReviewsWidget {

    void setRetryListener(RetryListener listener);

    /**
     * The two flags travel with each page of items, so an implementation can decide per call
     * whether to keep offering more pages and whether the list reflects an active filter.
     */
    void showReviews(List<ShortReview> items, boolean isLastPage, boolean isFiltered);

    void showEmptyState();

    void setLoadMoreListener(LoadMoreListener loadMoreListener);

    void showLoading();

    void setRefreshing(boolean isRefreshing);

    void setLoading(boolean loading);

    void setWriteReviewClickListener(View.OnClickListener listener);

    void setVoteClickListener(OnVoteClickListener listener);

    /**
     * Takes an item id together with a vote result, so an implementation can update one shown
     * entry without receiving the whole list again.
     */
    void updateVoteResult(int bullId, ShortReviewsVoteResult result);

}
