/*
 * Binds the data-less (Void) empty-list row by sending clicks on its subscribe view to the
 * subscribe callback.
 */
package ru.mibevia.reviews.reviews.ui.renderer.review;

import android.view.View;

import com.norlavia.android.rvutils.holder.VHBinder;

import ru.mibevia.reviews.reviews.callback.SubscribeListener;

public class ReviewsEmptyBinder implements VHBinder<ReviewsEmptyHolder, Void> {

  private final SubscribeListener subscribeListener;

  public ReviewsEmptyBinder(final SubscribeListener subscribeListener) {
    this.subscribeListener = subscribeListener;
  }

  @Override
  public void bind(
      final ReviewsEmptyHolder holder,
      final int position,
      final Void ignore
  ) {
    // The clicked view is ignored; only the callback is invoked.
    holder.subscribe.setOnClickListener(this::onSubscribeClick);
  }

  private void onSubscribeClick(final View view) {
    subscribeListener.subscribe();
  }
}
