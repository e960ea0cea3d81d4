/*
 * Turns a SubscriptionReviewsState into a flat sequence of list entries, appending them to the
 * shared EntryList. It never clears the list. It chooses one of three layouts: an offline row, a
 * header with an empty placeholder, or header-separated groups of unviewed and then viewed reviews
 * with optional advert banners after each review. Review rows and banners are delegated to a
 * ReviewRenderer built over the same EntryList, so all entries land in one list in call order.
 * Banner display is gated by an AdvertSessionInteractor and by the session manager it wraps.
 */
package ru.mibevia.reviews.subscriptions.screens.detail.ui.renderer;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryList;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.session.DromAutoAdvertSessionManager;
import ru.mibevia.reviews.core.utils.ReloadListener;
import ru.mibevia.reviews.core.utils.renderer.OfflineRenderer;
import ru.mibevia.reviews.databinding.SubscriptionHeaderItemBinding;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdatesListener;
import ru.mibevia.reviews.review.detail.callback.ToggleReviewFavListener;
import ru.mibevia.reviews.reviews.callback.OpenAdvertListener;
import ru.mibevia.reviews.reviews.callback.OpenReviewListener;
import ru.mibevia.reviews.reviews.callback.ShowAdvertBannerListener;
import ru.mibevia.reviews.reviews.interact.AdvertSessionInteractor;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.reviews.ui.renderer.ReviewRenderer;
import ru.mibevia.reviews.subscriptions.callback.EditSubscriptionListener;
import ru.mibevia.reviews.subscriptions.model.SubscriptionReviewsState;

public class ReviewsRenderer {

  @NonNull private final EntryList entries;
  @NonNull private final BindingFactory<SubscriptionHeaderItemBinding> bindingFactory;
  @NonNull private final HeaderBinder headerBinder;
  @NonNull private final ReviewRenderer reviewRenderer;
  @NonNull private final SubscriptionEmptyRenderer emptyRenderer;
  @NonNull private final OfflineRenderer offlineRenderer;
  @NonNull private DromAutoAdvertSessionManager sessionManager;
  @NonNull private AdvertSessionInteractor advertInteractor;

  public ReviewsRenderer(@NonNull EntryList entries,
                         @NonNull FavoritesRepository favRepo,
                         @NonNull OpenReviewListener openReviewListener,
                         @NonNull OpenAdvertListener openAdvertListener,
                         @NonNull ShowAdvertBannerListener advertListener,
                         @NonNull OpenUpdateListener updateListener,
                         @NonNull OpenPhotoListener photoListener,
                         @NonNull OpenCommentsListener commentsListener,
                         @NonNull ToggleReviewFavListener toggleReviewFavListener,
                         @NonNull OpenUpdatesListener openUpdatesListener,
                         @NonNull EditSubscriptionListener editListener,
                         @NonNull ReloadListener reloadListener) {
    this.entries = entries;
    // One factory and one binder serve every header entry this renderer adds; each header differs
    // only in its title string.
    bindingFactory = new BindingFactory<>(SubscriptionHeaderItemBinding.class);
    headerBinder = new HeaderBinder();
    reviewRenderer = new ReviewRenderer(entries, favRepo, openReviewListener, openAdvertListener, null, advertListener, updateListener, photoListener, commentsListener, toggleReviewFavListener, openUpdatesListener);
    // The edit button on the empty placeholder is always shown here, and taps go to the screen's
    // edit listener.
    emptyRenderer = new SubscriptionEmptyRenderer(true, editListener);
    offlineRenderer = new OfflineRenderer(reloadListener);
    // The interactor wraps this same manager, so the banner gate and the per-review triggered
    // check read one shared session state.
    sessionManager = App.getDependency(DromAutoAdvertSessionManager.class);
    advertInteractor = new AdvertSessionInteractor(sessionManager);
  }

  public void render(@NonNull Context context,
                     @NonNull SubscriptionReviewsState state) {
    // With status 0 and editing off, the method returns before touching entries, so the list keeps
    // whatever the caller already put there.
    if (state.loadingState.status == 0 && !state.editEnabled) {
      // nothing to render
      return;
    }

    // The offline row appears only for error code -1 with no reviews at all. An error with cached
    // reviews falls through and still renders them.
    if (state.loadingState.error != null && state.loadingState.error.code == -1
        && state.reviews.isEmpty()) {
      entries.addEntry(null, offlineRenderer);
    } else if (state.pagesCount == 0) {
      final String title = context.getResources().getString(2131821288);
      entries.addEntry(title, bindingFactory, headerBinder);
      entries.addEntry(null, emptyRenderer);
    } else {
      // Counts banner calls across both loops, so the viewed loop continues numbering where the
      // unviewed loop stopped.
      int index = 0;
      // For example, 31 reviews give true and 30 give false; the flag is only passed on to banner
      // rendering.
      boolean hasTime = state.reviews.size() > 30;
      // Read once per render, whereas isBannerTriggered is checked after each review, so banners
      // stop as soon as the session reports a trigger.
      final boolean bannerEnabled = advertInteractor.shouldShowBanner();
      // unviewed reviews go first under their own header
      if (state.currentPage != 0) {
        if (!state.reviews.isEmpty()) {
          // currentPage is passed both as the plural quantity and as the format argument.
          final String unviewedTitle = context.getResources().getQuantityString(2131689485, state.currentPage, state.currentPage);
          entries.addEntry(unviewedTitle, bindingFactory, headerBinder);
        }
        // render unviewed
        for (Review review : state.reviews) {
          if (review.isUnviewed) {
            reviewRenderer.render(review);
            if (bannerEnabled && !sessionManager.isBannerTriggered()) {
              reviewRenderer.renderAdvertBanner(state.bullsInfo, index, state.reviews.size(), hasTime);
              index++;
            }
          }
        }
      }
      if (!state.reviews.isEmpty()) {
        // For example, pagesCount 5 and currentPage 2 give a count of 3 for this header.
        final int count = state.pagesCount - state.currentPage;
        final String headerTitle = context.getResources().getQuantityString(2131689486, count, count);
        entries.addEntry(headerTitle, bindingFactory, headerBinder);
      }
      // render viewed
      for (Review review : state.reviews) {
        if (!review.isUnviewed) {
          reviewRenderer.render(review);
          if (bannerEnabled && !sessionManager.isBannerTriggered()) {
            reviewRenderer.renderAdvertBanner(state.bullsInfo, index, state.reviews.size(), hasTime);
            index++;
          }
        }
      }
    }
  }
}
