/*
 * Binds the footer row of an update. It shows the comment count, or a promo string when there are
 * no comments. A tap hands the thread id and title to the OpenCommentsListener given at
 * construction.
 */
package ru.mibevia.reviews.update.ui.renderer;

import android.view.View;

import androidx.annotation.NonNull;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.UpdatesFooterItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateDetailFooterBinder extends BindingBinder<UpdatesFooterItemBinding, Update> {

    private final OpenCommentsListener listener;

    public UpdateDetailFooterBinder(@NonNull OpenCommentsListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(UpdatesFooterItemBinding binding, int position, Update item) {
        // Zero comments shows the promo text instead of "0"; any other count, such as 12, is shown
        // as its digits.
        if (item.commentsCount == 0) {
            binding.updatesCommentsCount.setText(R.string.update_comment_promo);
        } else {
            binding.updatesCommentsCount.setText(String.valueOf(item.commentsCount));
        }

        binding.updatesCommentsCount.setOnClickListener(v -> openComments(item, v));
    }

    private void openComments(@NonNull Update item, @NonNull View view) {
        listener.onOpenComments(item.commentsThreadId, item.title);
    }

}
