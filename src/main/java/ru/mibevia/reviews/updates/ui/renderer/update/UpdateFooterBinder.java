/*
 * Binds the footer of an update, showing its comment count and sending a tap on it to the comments
 * listener with the update's comment thread id and title.
 */
package ru.mibevia.reviews.updates.ui.renderer.update;

import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.UpdatesFooterItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateFooterBinder extends BindingBinder<UpdatesFooterItemBinding, Update> {

    private final OpenCommentsListener commentsListener;

    public UpdateFooterBinder(OpenCommentsListener commentsListener) {
        this.commentsListener = commentsListener;
    }

    @Override
    public void bindView(UpdatesFooterItemBinding viewBinding, int index, Update update) {
        // A count of zero shows a string resource instead of a digit; any other count, for example
        // 12, is shown as "12".
        if (update.commentsCount == 0) {
            viewBinding.updatesCommentsCount.setText(2131821309);
        } else {
            viewBinding.updatesCommentsCount.setText(String.valueOf(update.commentsCount));
        }
        viewBinding.updatesCommentsCount.setOnClickListener(v -> onCommentsClick(update, v));
    }

    private void onCommentsClick(Update update, View v) {
        commentsListener.onOpenComments(update.commentsThreadId, update.title);
    }
}
