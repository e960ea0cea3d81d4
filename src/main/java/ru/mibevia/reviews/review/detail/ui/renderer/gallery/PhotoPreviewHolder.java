/*
 * Holds one thumbnail's views from item_gallery_preview and gives its drawee a loading stub that
 * also serves as the failure image.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norlavia.android.rvutils.holder.BaseViewHolder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.widget.PhotoLoadingStubDrawable;

@Keep
public class PhotoPreviewHolder extends BaseViewHolder {

    public final SimpleDraweeView photo;
    public final View photoStroke;
    public final FrameLayout container;

    public PhotoPreviewHolder(ViewGroup parent) {
        super(R.layout.item_gallery_preview, parent);
        photo = (SimpleDraweeView) findView(R.id.photo);
        photoStroke = findView(R.id.photoStroke);
        // This id comes from the Material library's R class rather than the app's own.
        container = (FrameLayout) findView(com.google.android.material.R.id.container);

        GenericDraweeHierarchy hierarchy = photo.getHierarchy();
        PhotoLoadingStubDrawable drawable = new PhotoLoadingStubDrawable(itemView.getContext(), true);
        hierarchy.setPlaceholderImage(drawable);
        hierarchy.setFailureImage(drawable);
    }
}
