/*
 * Binds the add-addition row, whose item is a review id: a tap passes that id to the
 * OpenAdditionListener. The listener is looked up at click time, so one set after binding still
 * works, and a tap with none set does nothing.
 */
package ru.mibevia.reviews.my_reviews.ui;

import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.AddAddtitionItemBinding;

public class AddAdditionItemBinder extends BindingBinder<AddAddtitionItemBinding, Integer> {

    private OpenAdditionListener listener;

    @Override
    public void bindView(AddAddtitionItemBinding binding, int i, Integer integer) {
        binding.getRoot().setOnClickListener(v -> openAddition(integer, v));
    }

    private void openAddition(Integer reviewId, View view) {
        if (listener != null) {
            listener.onOpenAddition(reviewId);
        }
    }

    public void setListener(OpenAdditionListener listener) {
        this.listener = listener;
    }
}
