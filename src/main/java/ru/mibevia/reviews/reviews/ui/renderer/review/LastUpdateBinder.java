/*
 * Binds an update to a "last update" card. The title shows the update's linkified title, or a
 * fixed string resource when the title is empty. The short text is linkified and shown at the font
 * size chosen in settings, or hidden when nothing is left. A click on the card passes the update's
 * review id, its own id and the update itself to the open-update listener.
 */
package ru.mibevia.reviews.reviews.ui.renderer.review;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.utils.UriController;
import ru.mibevia.reviews.databinding.ReviewsLastUpdateItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.updates.model.Update;

public class LastUpdateBinder extends BindingBinder<ReviewsLastUpdateItemBinding, Update> {

  private final OpenUpdateListener openUpdateListener;

  public LastUpdateBinder(final OpenUpdateListener openUpdateListener) {
    this.openUpdateListener = openUpdateListener;
  }

  @Override
  public void bindView(
      final ReviewsLastUpdateItemBinding binding,
      final int position,
      final Update item
  ) {
    // TextUtils.isEmpty treats null and "" alike, so a missing title also falls back to the
    // resource string.
    if (TextUtils.isEmpty(item.title)) {
      binding.title.setText(R.string.reviews_last_update);
    } else {
      binding.title.setText(UriController.linkify(item.title));
    }

    SpannableStringBuilder text = UriController.linkify(item.shortText);
    // Emptiness is checked on the linkified result rather than the raw field, and GONE removes the
    // view from layout so no blank gap remains.
    if (TextUtils.isEmpty(text)) {
      binding.shortText.setVisibility(View.GONE);
    } else {
      binding.shortText.setVisibility(View.VISIBLE);
      // The size is read from settings on every bind, so a changed setting shows up as rows are
      // rebound.
      binding.shortText.setTextSize(App.getDependency(SettingsManager.class).getSelectedFontSize());
      binding.shortText.setText(text);
    }

    // The listener is replaced on each bind so a recycled view opens the update it now shows.
    binding.lastUpdate.setOnClickListener(view -> openUpdate(item, view));
  }

  private void openUpdate(final Update item, final View view) {
    openUpdateListener.onOpenUpdate(item.reviewId, item.id, item);
  }
}
