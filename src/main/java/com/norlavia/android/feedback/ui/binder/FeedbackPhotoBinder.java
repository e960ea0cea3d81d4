/*
 * Shows one attached image from its URI and, when a remove listener is set, wires the row's remove
 * button to that listener.
 */
package com.norlavia.android.feedback.ui.binder;

import android.net.Uri;
import android.view.View;

import com.norlavia.android.feedback.rvutils.ItemPhoto;
import com.norlavia.android.rvutils.holder.VHBinder;

public class FeedbackPhotoBinder implements VHBinder<ItemPhoto.Holder, Uri> {

    private FeedbackImagesBinder.OnItemRemoveListener removeListener;

    @Override
    public void bind(ItemPhoto.Holder holder, int position, Uri uri) {
        holder.photoView.setImageURI(uri);
        if (removeListener != null) {
            holder.removeButton.setOnClickListener((view) -> onPhotoClicked(holder, view));
        }
    }

    private void onPhotoClicked(ItemPhoto.Holder holder, View view) {
        // The position is read when the button is tapped, not at bind, so it stays correct after
        // earlier rows have been removed and the rest have shifted.
        removeListener.onItemRemove(holder.getAdapterPosition());
    }

    public void setRemoveListener(FeedbackImagesBinder.OnItemRemoveListener listener) {
        this.removeListener = listener;
    }
}
