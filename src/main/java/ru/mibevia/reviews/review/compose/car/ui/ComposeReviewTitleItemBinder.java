/*
 * Binds a section title row by putting the given non-null string into the holder's title view.
 */
package ru.mibevia.reviews.review.compose.car.ui;

import androidx.annotation.NonNull;

import com.norlavia.android.rvutils.holder.VHBinder;

import ru.mibevia.reviews.rvutils.ComposeReviewTitleItem;

public class ComposeReviewTitleItemBinder implements VHBinder<ComposeReviewTitleItem.Holder, String> {

    @Override
    public void bind(ComposeReviewTitleItem.Holder holder, int position, @NonNull String title) {
        holder.titleView.setText(title);
    }
}
