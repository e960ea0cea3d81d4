/*
 * Binds the specifications header row as a blue, enabled title whose whole row is tappable.
 * bindView sets the colour and installs the listener on every bind. openSpecifications forwards
 * the bound review to the injected OpenSpecificationsListener.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.ReviewSpecificationsHeaderItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenSpecificationsListener;
import ru.mibevia.reviews.reviews.model.Review;

public class SpecificationsHeaderBinder extends BindingBinder<ReviewSpecificationsHeaderItemBinding, Review> {

    private final OpenSpecificationsListener specificationsListener;

    public SpecificationsHeaderBinder(OpenSpecificationsListener specificationsListener) {
        this.specificationsListener = specificationsListener;
    }

    @Override
    public void bindView(ReviewSpecificationsHeaderItemBinding view, int position, Review data) {
        Context context = view.getRoot().getContext();

        // The blue colour comes from the UI library's R, which is imported here in place of the
        // app's own R.
        view.header.setTextColor(ContextCompat.getColor(context, R.color.blue));
        view.header.setEnabled(true);

        // The listener sits on the root so the full row is tappable, and it is reset on every bind
        // so a recycled row refers to the current review.
        view.getRoot().setOnClickListener(v -> openSpecifications(data, v));
    }

    private void openSpecifications(Review data, View v) {
        specificationsListener.onOpenSpecifications(data);
    }
}
