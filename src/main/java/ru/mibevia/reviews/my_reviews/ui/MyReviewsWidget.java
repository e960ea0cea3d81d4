/*
 * Drives the user's review list screen. It either shows an empty-state block or fills a
 * RecyclerView with a flat sequence of rows built from reviews and their recent updates. The
 * constructor creates one binder per row kind and attaches an EntryAdapter over a single
 * EntryListProvider. showReviews then clears that provider, refills it and notifies it. The setter
 * methods pass caller listeners down to the binders or to plain views.
 */
package ru.mibevia.reviews.my_reviews.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.util.NoAlphaItemAnimator;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.List;

import ru.mibevia.reviews.core.utils.renderer.ShadowDividerRenderer;
import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.AddAddtitionItemBinding;
import ru.mibevia.reviews.databinding.MyReviewsAdditionItemBinding;
import ru.mibevia.reviews.databinding.MyReviewsDividerShiftedItemBinding;
import ru.mibevia.reviews.databinding.MyReviewsLostItemBinding;
import ru.mibevia.reviews.databinding.MyReviewsMainItemBinding;
import ru.mibevia.reviews.databinding.ReviewsEmptyFooterItemBinding;
import ru.mibevia.reviews.my_reviews.model.MyReview;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.updates.model.Update;

public class MyReviewsWidget {

    private final RelativeLayout emptyContainer;
    private final TextView addReviewButton;
    private final TextView loginButton;
    /**
     * Each binder is one instance shared by every row of its kind, because the same object is
     * passed to every addEntry call.
     */
    private final MyReviewsItemBinder reviewBinder;
    private final MyReviewsAdditionItemBinder additionBinder;
    private final MyReviewsLostItemBinder lostBinder;
    private final AddAdditionItemBinder addAdditionBinder;
    private final ReviewsEmptyFooterItemBinder emptyFooterBinder;

    private final EntryListProvider entryProvider;
    private final View listContainer;
    /**
     * This full-width divider goes between reviews and before the trailing rows. The shifted
     * renderer separates rows inside one review.
     */
    private final ShadowDividerRenderer dividerRenderer = new ShadowDividerRenderer();
    private final SimpleRenderer<MyReviewsDividerShiftedItemBinding> shiftedDividerRenderer = new
            SimpleRenderer<>(MyReviewsDividerShiftedItemBinding.class);

    /**
     * There is one factory per row layout, and each is passed to addEntry together with its
     * matching binder.
     */
    private final BindingFactory<MyReviewsMainItemBinding> mainItemFactory =
            new BindingFactory<>(MyReviewsMainItemBinding.class);
    private final BindingFactory<MyReviewsAdditionItemBinding> additionItemFactory =
            new BindingFactory<>(MyReviewsAdditionItemBinding.class);
    private final BindingFactory<MyReviewsLostItemBinding> lostItemFactory =
            new BindingFactory<>(MyReviewsLostItemBinding.class);
    private final BindingFactory<AddAddtitionItemBinding> addAdditionFactory =
            new BindingFactory<>(AddAddtitionItemBinding.class);
    private final BindingFactory<ReviewsEmptyFooterItemBinding> emptyFooterFactory =
            new BindingFactory<>(ReviewsEmptyFooterItemBinding.class);

    private final String sectionTitle;

    public MyReviewsWidget(RecyclerView list,
                           RelativeLayout emptyContainer,
                           TextView addReviewButton,
                           TextView loginButton,
                           View listContainer,
                           String sectionTitle) {
        this.sectionTitle = sectionTitle;
        this.emptyContainer = emptyContainer;
        this.addReviewButton = addReviewButton;
        this.loginButton = loginButton;
        this.listContainer = listContainer;
        this.reviewBinder = new MyReviewsItemBinder();
        this.additionBinder = new MyReviewsAdditionItemBinder();
        this.lostBinder = new MyReviewsLostItemBinder();
        this.addAdditionBinder = new AddAdditionItemBinder();
        this.emptyFooterBinder = new ReviewsEmptyFooterItemBinder();

        list.setItemAnimator(new NoAlphaItemAnimator());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        this.entryProvider = new EntryListProvider();
        list.setAdapter(new EntryAdapter(entryProvider));
    }

    /**
     * A null or empty list only swaps visibility. The provider is not cleared, so rows from an
     * earlier call stay in the adapter while the list container is hidden.
     */
    public void showReviews(List<MyReview> reviews) {
        if (reviews == null || reviews.size() == 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        } else {
            emptyContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            entryProvider.clear();
            // Example: the first review has updatesCount 3 and two lastUpdates, and the second has
            // none. The rows are review, update, shifted divider, update, shifted divider,
            // add-addition, divider, review, add-addition, then the trailing rows.
            for (MyReview review : reviews) {
                entryProvider.addEntry(review, mainItemFactory, reviewBinder);
                addUpdates(review.lastUpdates);
                addReviewSection(sectionTitle, review.id, review.updatesCount);
                addReviewDivider(review, reviews);
            }
            // Every filled list ends with a divider, the lost-review support row and an empty
            // footer. The last two carry a null item, which their binders never read.
            entryProvider.addEntry((Void) null, dividerRenderer);
            entryProvider.addEntry((String) null, lostItemFactory, lostBinder);
            entryProvider.addEntry((String) null, emptyFooterFactory, emptyFooterBinder);
            // Notified once, after the whole rebuild, rather than once per entry.
            entryProvider.notifyDataChanged();
        }
    }

    /**
     * Leaves neither block visible until the next showReviews call.
     */
    public void hideContent() {
        emptyContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
    }

    public void setOpenMyReviewListener(OpenMyReviewListener openMyReviewListener) {
        reviewBinder.setReviewListener(openMyReviewListener);
    }

    /**
     * The same listener serves both review rows and update rows.
     */
    public void setOpenCommentsListener(OpenCommentsListener openCommentsListener) {
        reviewBinder.setCommentsListener(openCommentsListener);
        additionBinder.setCommentsListener(openCommentsListener);
    }

    public void setOpenAdditionListener(OpenAdditionListener openAdditionListener) {
        this.addAdditionBinder.setListener(openAdditionListener);
    }

    public void setAddReviewClickListener(View.OnClickListener clickListener) {
        addReviewButton.setOnClickListener(clickListener);
    }

    public void setOpenUpdateListener(OpenMyReviewUpdateListener openUpdateListener) {
        additionBinder.setUpdateListener(openUpdateListener);
    }

    public void setListClickListener(View.OnClickListener clickListener) {
        listContainer.setOnClickListener(clickListener);
    }

    public void setLoginClickListener(View.OnClickListener clickListener) {
        loginButton.setOnClickListener(clickListener);
    }

    public void setOpenFeedbackListener(MyReviewsLostItemBinder.OpenFeedbackListener feedbackListener) {
        lostBinder.setOpenFeedbackListener(feedbackListener);
    }

    /**
     * A null update list adds no rows.
     */
    private void addUpdates(List<Update> updates) {
        if (updates == null) {
            return;
        }
        for (Update update : updates) {
            entryProvider.addEntry(update, additionItemFactory, additionBinder);
            addUpdateDivider(update, updates);
        }
    }

    /**
     * The shifted divider before the add-addition row depends on updatesCount, not on how many
     * updates were added. So it appears whenever the count is non-zero, even if lastUpdates is
     * null or empty.
     */
    private void addReviewSection(String sectionTitle, int reviewId, int updatesCount) {
        if (updatesCount != 0) {
            entryProvider.addEntry((Void) null, shiftedDividerRenderer, shiftedDividerRenderer);
        }
        // The add-addition row's item is the review id.
        entryProvider.addEntry(reviewId, addAdditionFactory, addAdditionBinder);
    }

    /**
     * Skips the divider only when the review's first index in the list is the last index. indexOf
     * matches by equals and scans the whole list on each call.
     */
    private void addReviewDivider(MyReview review, List<MyReview> reviews) {
        if (reviews.indexOf(review) != reviews.size() - 1) {
            entryProvider.addEntry((Void) null, dividerRenderer);
        }
    }

    /**
     * Applies the same rule to updates, so no shifted divider follows a review's last update.
     */
    private void addUpdateDivider(Update update, List<Update> updates) {
        if (updates.indexOf(update) != updates.size() - 1) {
            entryProvider.addEntry((Void) null, shiftedDividerRenderer, shiftedDividerRenderer);
        }
    }
}
