/*
 * Binds one photo of an update's photo array into a cell of the vertical gallery. The cell index
 * picks the photo, and Fresco loads a low-resolution version first and then the normal one,
 * center-cropped, with a loading stub used as both placeholder and failure image. Tapping the cell
 * sends the urls of all the photos and the tapped index to the photo listener.
 */
package ru.mibevia.reviews.updates.ui.renderer.update;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.request.ImageRequest;
import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.core.mvp.model.catalog.Photo;
import ru.mibevia.reviews.core.utils.ConvertUtils;
import ru.mibevia.reviews.core.widget.PhotoLoadingStubDrawable;
import ru.mibevia.reviews.databinding.UpdatesGalleryVerticalPhotoItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;

public class UpdateVerticalGalleryPhotoBinder extends BindingBinder<UpdatesGalleryVerticalPhotoItemBinding, Photo[]> {
    private final OpenPhotoListener photoListener;

    public UpdateVerticalGalleryPhotoBinder(OpenPhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    @Override
    public void bindView(UpdatesGalleryVerticalPhotoItemBinding viewBinding, int index, Photo[] photos) {
        Context context = viewBinding.getRoot().getContext();

        // The index is the entry's position in the gallery list, which holds one entry per photo,
        // so it must stay below photos.length; the third cell shows photos[2].
        Photo photo = photos[index];
        GenericDraweeHierarchy hierarchy = viewBinding.photo.getHierarchy();
        // A new stub drawable is made on each bind and used for both placeholder and failure, so a
        // photo that fails to load keeps the stub's look.
        PhotoLoadingStubDrawable placeholder = new PhotoLoadingStubDrawable(context);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setPlaceholderImage(placeholder);
        hierarchy.setFailureImage(placeholder);

        // The low-resolution and normal requests go on one controller, so the low format can show
        // while the normal one is still loading.
        PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(photo.formats.low));
        builder.setImageRequest(ImageRequest.fromUri(photo.formats.normal));
        // Passing the current controller lets Fresco reuse it when a recycled view is bound again.
        builder.setOldController(viewBinding.photo.getController());
        AbstractDraweeController controller = builder.build();

        viewBinding.photo.setController(controller);
        viewBinding.photo.setOnClickListener(v -> onPhotoClick(photos, index, v));
    }

    private void onPhotoClick(Photo[] photos, int index, View v) {
        // The full list of urls goes with the index, so the listener receives every photo of the
        // update and knows which one was tapped.
        photoListener.onOpenPhoto(ConvertUtils.getPhotoUrls(photos), index);
    }
}
