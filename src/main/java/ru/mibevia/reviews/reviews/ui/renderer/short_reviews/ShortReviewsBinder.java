/*
 * Binds a short-reviews button row: bindView shows the subtitle string on the row and wires a
 * click on the row root to the listener's onOpenShortReviews callback.
 */
package ru.mibevia.reviews.reviews.ui.renderer.short_reviews;

import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.ShortReviewsButtonBinding;
import ru.mibevia.reviews.reviews.callback.OpenShortReviewsListener;

public class ShortReviewsBinder extends BindingBinder<ShortReviewsButtonBinding, String> {

    private final OpenShortReviewsListener listener;

    public ShortReviewsBinder(OpenShortReviewsListener listener) {
        this.listener = listener;
    }

    private void openShortReviews(View view) {
        listener.onOpenShortReviews();
    }

    @Override
    public void bindView(ShortReviewsButtonBinding holder, int position, String subtitle) {
        // The click handler is set again on each bind, so a recycled row always reports to this
        // binder's listener.
        holder.root.setOnClickListener(this::openShortReviews);
        holder.shortReviewsSubtitle.setText(subtitle);
    }
}
