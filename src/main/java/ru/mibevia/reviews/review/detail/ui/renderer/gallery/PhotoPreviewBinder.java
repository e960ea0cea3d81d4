/*
 * Binds one thumbnail: it loads the first URL of its pair, shows the selection stroke only for the
 * current page, and reports taps with the entry's position to the supplied listener.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.gallery;

import android.view.View;

import com.norlavia.android.rvutils.holder.VHBinder;

public class PhotoPreviewBinder implements VHBinder<PhotoPreviewHolder, PhotoPreview> {

    private final PhotoPreviewClickListener clickListener;

    public PhotoPreviewBinder(PhotoPreviewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bind(PhotoPreviewHolder holder, int position, PhotoPreview item) {
        holder.photo.setImageURI(item.urls.first);
        // The position is captured at bind time, which holds because the controller rebuilds every
        // entry whenever the selection changes.
        holder.photo.setOnClickListener(v -> onPreviewClick(position, item, v));
        holder.photoStroke.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }

    private void onPreviewClick(int position, PhotoPreview item, View v) {
        clickListener.onClick(position, item);
    }

    public interface PhotoPreviewClickListener {
        void onClick(int position, PhotoPreview preview);
    }

}
