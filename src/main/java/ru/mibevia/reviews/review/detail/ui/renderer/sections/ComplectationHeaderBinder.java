/*
 * Binds the header row of the complectation section as a blue, enabled title whose whole row is
 * tappable. bindView sets the colour and installs the click listener on every bind.
 * openComplectation forwards the bound review to the injected OpenComplectationListener.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.sections;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.ReviewComplectationHeaderItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenComplectationListener;
import ru.mibevia.reviews.reviews.model.Review;

public class ComplectationHeaderBinder extends BindingBinder<ReviewComplectationHeaderItemBinding, Review> {

    private final OpenComplectationListener complectationListener;

    public ComplectationHeaderBinder(OpenComplectationListener complectationListener) {
        this.complectationListener = complectationListener;
    }

    @Override
    public void bindView(ReviewComplectationHeaderItemBinding view, int position, Review data) {
        Context context = view.getRoot().getContext();

        // This colour comes from the UI library's R, which is imported here in place of the app's
        // own R.
        view.header.setTextColor(ContextCompat.getColor(context, R.color.blue));
        view.header.setEnabled(true);
        // The listener sits on the root so the full row is tappable, and it is reset on every bind
        // so a recycled row refers to the current review.
        view.getRoot().setOnClickListener(v -> openComplectation(data, v));
    }

    private void openComplectation(Review data, View v) {
        complectationListener.onOpenComplectation(data);
    }
}
