/*
 * Renders a photo entry from a Bitmap for the entry-based list adapter: the generic bind and
 * createViewHolder overrides cast and forward to the typed createHolder and bindBitmap. Binding
 * sets the image and a remove click that reports the holder's current position to the listener
 * given to the constructor, skipping taps when the holder has no position.
 */
package com.norlavia.android.feedback.ui.binder;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.feedback.R;
import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

/**
 * Renderer which shows a photo bitmap with a remove button.
 */
public class PhotoRenderer extends EntryRenderer {

    private final OnItemRemoveListener removeListener;

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, int position, Object item) {
        // The item must be a Bitmap and the holder one made by createHolder, or these casts throw
        // ClassCastException.
        bindBitmap((Holder) viewHolder, position, (Bitmap) item);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public PhotoRenderer(OnItemRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public Holder createHolder(ViewGroup parent) {
        return new Holder(parent);
    }

    /**
     * The position is read from the holder when remove is tapped, and reported then.
     */
    public void bindBitmap(Holder holder, int position, Bitmap bitmap) {
        holder.removeButton.setOnClickListener((view) -> onRemoveClicked(holder.getAdapterPosition(), view));
        holder.imageView.setImageBitmap(bitmap);
    }

    private void onRemoveClicked(int position, View view) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        removeListener.onItemRemove(position);
    }

    public interface OnItemRemoveListener {

        void onItemRemove(int position);

    }

    static class Holder extends BaseViewHolder {

        final ImageView imageView;
        final View removeButton;

        Holder(ViewGroup parent) {
            // Inflates the photo layout and looks up the image view and remove button once per
            // holder, so a rebind only swaps the bitmap and the click listener.
            super(R.layout.fdbk_g_item_photo, parent);

            imageView = (ImageView) findView(R.id.fdbk_photo);
            removeButton = findView(R.id.fdbk_photo_remove);
        }

    }
}
