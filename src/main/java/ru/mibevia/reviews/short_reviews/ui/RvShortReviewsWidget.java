/*
 * Shows short reviews in a RecyclerView and drives the compose button. The list content lives in a
 * LazyEntryListProvider that appends each review followed by a divider entry. Load-more and retry
 * events from the provider pass through private forwarders, so the listeners can be set at any
 * time after construction, and nothing happens while they are null. Vote results coming back later
 * are applied by finding the matching ShortReview entry, changing it in place and redrawing that
 * row.
 */
package ru.mibevia.reviews.short_reviews.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.util.NoAlphaItemAnimator;
import com.norlavia.android.archy.widget.loading.RetryListener;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.lazy.LazyEntryListProvider;
import com.norlavia.android.rvutils.lazy.LoadMoreListener;

import java.util.List;

import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.ColoredSpaceDividerItemBinding;
import ru.mibevia.reviews.databinding.ShortReviewsItemBinding;
import ru.mibevia.reviews.short_reviews.model.ShortReview;
import ru.mibevia.reviews.short_reviews.model.ShortReviewsVoteResult;
import ru.mibevia.reviews.short_reviews.model.VoteLike;
import ru.mibevia.reviews.short_reviews.view.ExpandableFloatingActionButton;

public class RvShortReviewsWidget implements ShortReviewsWidget {

    private final BindingFactory<ShortReviewsItemBinding> reviewBindingFactory = new BindingFactory<>(ShortReviewsItemBinding.class);
    private final SimpleRenderer<ColoredSpaceDividerItemBinding> dividerRenderer = new SimpleRenderer<>(ColoredSpaceDividerItemBinding.class);

    private final RecyclerView recyclerView;
    private final ExpandableFloatingActionButton composeButton;

    /**
     * Starts with neither a vote listener nor an expand listener; setVoteClickListener replaces it
     * with one that has both.
     */
    private ShortReviewsItemBinder itemBinder;

    private LoadMoreListener loadMoreListener;
    private RetryListener retryListener;

    private final EntryAdapter adapter;
    private LazyEntryListProvider entryListProvider;

    public RvShortReviewsWidget(RecyclerView recyclerView, ExpandableFloatingActionButton composeButton) {
        this.recyclerView = recyclerView;
        this.composeButton = composeButton;
        this.itemBinder = new ShortReviewsItemBinder(null, null);

        // Method references rather than the listeners themselves, so listeners assigned later are
        // still reached.
        entryListProvider = new LazyEntryListProvider(
                this.recyclerView,
                this::requestLoadMore,
                this::onRetryClick
        );

        this.recyclerView.setItemAnimator(new NoAlphaItemAnimator());
        // A layout manager the caller already set is kept; a vertical LinearLayoutManager is
        // installed only when there is none.
        if (this.recyclerView.getLayoutManager() == null) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        }
        adapter = new EntryAdapter(entryListProvider);
        this.recyclerView.setAdapter(adapter);
    }

    private void requestLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.loadMore();
        }
    }

    private void onRetryClick(View v) {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    @Override
    public void setVoteClickListener(OnVoteClickListener listener) {
        // The expand callback is wired here too, and showReviews hands each new entry whichever
        // binder is current at that moment.
        this.itemBinder = new ShortReviewsItemBinder(listener, this::notifyItemChanged);
    }

    /**
     * When a review collapses, the list scrolls to its position so the row, now shorter, stays on
     * screen; expanding only redraws the row.
     */
    private void notifyItemChanged(int position, boolean expanded) {
        if (!expanded) {
            recyclerView.scrollToPosition(position);
        }

        adapter.notifyItemChanged(position);
    }

    @Override
    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    @Override
    public void showLoading() {
        entryListProvider.startLoading();
        entryListProvider.notifyDataChanged();
    }

    @Override
    public void showReviews(List<ShortReview> reviews, boolean hasMore, boolean refreshed) {
        // The flag passed is the negation of hasMore, so it is true when no further page exists.
        entryListProvider.finishLoading(!hasMore);

        // A null list clears everything already shown.
        if (reviews == null) {
            entryListProvider.clear();
            entryListProvider.notifyDataChanged();
        } else {
            // An empty page or a refresh replaces the content; any other page is appended after
            // the existing entries.
            if (reviews.isEmpty() || refreshed) {
                entryListProvider.clear();
            }

            for (ShortReview review : reviews) {
                entryListProvider.addEntry(review, reviewBindingFactory, itemBinder);
                // Every review is followed by a divider that has no data, and the renderer acts as
                // both factory and binder for it. For example, 3 reviews add 6 entries.
                entryListProvider.addEntry(null, dividerRenderer, dividerRenderer);
            }

            entryListProvider.notifyDataChanged();
        }
    }

    @Override
    public void showEmptyState() {
        entryListProvider.showFailure();
        entryListProvider.notifyDataChanged();
    }

    @Override
    public void updateVoteResult(int reviewId, ShortReviewsVoteResult voteResult) {
        // While loading, one fewer slot is scanned, which leaves out the provider's last item in
        // that state.
        int count = entryListProvider.isLoading()
                ? entryListProvider.getItemCount() - 1
                : entryListProvider.getItemCount();
        for (int i = 0; i < count; ++i) {
            // The type check skips divider entries, whose data is null.
            if (entryListProvider.getEntry(i) instanceof ShortReview) {
                final ShortReview oldReview = ((ShortReview) entryListProvider.getEntry(i));
                if (oldReview.id == reviewId) {
                    // A null result undoes the vote that ShortReviewsItemBinder applied on click.
                    // For example, LIKE with 5 positive votes becomes 4 positive, voteLike is
                    // cleared, and the redrawn row offers voting again when allowVote is set.
                    if (voteResult == null) {
                        if (oldReview.voteLike == VoteLike.LIKE) {
                            oldReview.positiveVotes--;
                        }

                        if (oldReview.voteLike == VoteLike.DISLIKE) {
                            oldReview.negativeVotes--;
                        }

                        oldReview.voteLike = null;

                        entryListProvider.notifyItemChanged(i);
                    } else {
                        // Counts from the result overwrite the local ones, while voteLike keeps
                        // the value set on click.
                        oldReview.negativeVotes = voteResult.negativeVotes;
                        oldReview.positiveVotes = voteResult.positiveVotes;

                        entryListProvider.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading flag is shown through the compose button's expanded state.
        composeButton.setExpanded(loading);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        composeButton.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWriteReviewClickListener(View.OnClickListener listener) {
        composeButton.setOnClickListener(listener);
    }
}
