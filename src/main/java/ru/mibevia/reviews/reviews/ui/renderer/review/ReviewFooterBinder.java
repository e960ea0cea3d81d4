/*
 * Fills a review card's footer with three counters (updates, comments and favorites) and wires
 * each one to its own callback. The update count goes through a plural resource via the
 * fixed-locale quantity parser and is hidden when zero. Comment and favorite counts use compact
 * formatting and are cleared when zero. The favorite icon and count come from the favorites
 * repository rather than from the review alone, so they reflect the repository's state at the last
 * bind. A firm/model/year label built during bind is handed to the comments callback.
 */
package ru.mibevia.reviews.reviews.ui.renderer.review;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.ReviewsFooterItemBinding;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdatesListener;
import ru.mibevia.reviews.review.detail.callback.ToggleReviewFavListener;
import ru.mibevia.reviews.reviews.model.Review;

public class ReviewFooterBinder extends BindingBinder<ReviewsFooterItemBinding, Review> {

  /**
   * Obtained from the app-wide dependency lookup in the constructor rather than passed in like the
   * other collaborators.
   */
  private final FixedLocaleQuantityStringParser quantityParser;

  private final FavoritesRepository favoritesRepository;

  private final OpenCommentsListener openCommentsListener;
  private final ToggleReviewFavListener toggleFavoriteListener;
  private final OpenUpdatesListener openUpdatesListener;

  public ReviewFooterBinder(
      final FavoritesRepository favoritesRepository,
      final OpenCommentsListener openCommentsListener,
      final ToggleReviewFavListener toggleFavoriteListener,
      final OpenUpdatesListener openUpdatesListener
  ) {
    this.quantityParser = App.getDependency(FixedLocaleQuantityStringParser.class);
    this.favoritesRepository = favoritesRepository;

    this.openCommentsListener = openCommentsListener;
    this.toggleFavoriteListener = toggleFavoriteListener;
    this.openUpdatesListener = openUpdatesListener;
  }

  @Override
  public void bindView(
      final ReviewsFooterItemBinding binding,
      final int position,
      final Review item
  ) {
    // For a review with year 2015 the label is the formatted firm and model followed by ", 2015";
    // with a null year nothing is appended.
    StringBuilder carParams = new StringBuilder(FormatUtils.formatFirmAndModel(item));
    if (item.year != null) {
      carParams.append(", ").append(item.year);
    }

    // Zero updates hides the view entirely, while zero comments or favorites only clears the text,
    // leaving those views in the layout.
    if (item.updatesCount == 0) {
      binding.updatesCount.setVisibility(View.GONE);
    } else {
      // The count is passed twice: once to pick the plural form and once as the format argument.
      binding.updatesCount.setText(quantityParser
          .formatQuantityString(R.plurals.reviews_card_updates, item.updatesCount, item.updatesCount));
      binding.updatesCount.setVisibility(View.VISIBLE);
    }
    // The listener is attached whether or not the view is visible.
    binding.updatesCount.setOnClickListener(view -> openUpdates(item, view));

    if (item.commentsCount == 0) {
      binding.commentsCount.setText(null);
    } else {
      binding.commentsCount.setText(FormatUtils.formatCompactCount(item.commentsCount));
    }
    // The lambda captures the builder, and its toString runs at click time; the builder is not
    // changed after this method, so the callback receives the label built above.
    binding.commentsCount.setOnClickListener(view -> openComments(item, carParams, view));

    // The red icon marks a review whose id the repository reports as pending deletion; otherwise
    // the default icon is restored, which matters for recycled views.
    if (favoritesRepository.hasPendingDeletion(item.id)) {
      applyStartDrawable(binding.favoritesCount, R.drawable.reviews_ic_favorite_red_16x16);
    } else {
      applyStartDrawable(binding.favoritesCount, R.drawable.reviews_ic_favorite_16x16);
    }
    // The favorite count is queried from the repository with the whole review, not read from a
    // field of the review.
    if (favoritesRepository.getSubscriptionsCount(item) == 0) {
      binding.favoritesCount.setText(null);
    } else {
      binding.favoritesCount.setText(FormatUtils.formatCompactCount(favoritesRepository.getSubscriptionsCount(item)));
    }
    binding.favoritesCount.setOnClickListener(view -> toggleFavorite(item, view));
  }

  private void openUpdates(final Review item, final View view) {
    // The updates callback receives firm and model without the year, unlike the comments callback.
    openUpdatesListener.onOpenUpdates(FormatUtils.formatFirmAndModel(item), item.id);
  }

  private void openComments(final Review item, final StringBuilder carParams, final View v) {
    openCommentsListener.onOpenComments(item.commentsThreadId, carParams.toString());
  }

  private void toggleFavorite(final Review item, final View v) {
    toggleFavoriteListener.onToggleFavorite(item);
  }

  /**
   * getCompoundDrawables returns left, top, right and bottom, so only the left slot is replaced
   * and the other three are kept. Bounds are set explicitly because setCompoundDrawables uses the
   * drawable's bounds as they are, and without them the icon would have zero size.
   */
  private void applyStartDrawable(final TextView countView, @DrawableRes final int drawableRes) {
    Drawable drawable = ContextCompat.getDrawable(countView.getContext(), drawableRes);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    Drawable[] countDrawables = countView.getCompoundDrawables();
    countView.setCompoundDrawables(drawable, countDrawables[1], countDrawables[2], countDrawables[3]);
  }
}
