/*
 * Binds one cell of an update's horizontal photo gallery, using the cell position directly as the
 * index into the update's photos. Each cell loads the photo's low format, center-cropped, with a
 * loading stub as placeholder and failure image. The third cell also shows how many photos lie
 * beyond the first three. A tap opens a viewer with the URLs of all photos, starting at the tapped
 * index.
 */
package ru.mibevia.reviews.reviews.ui.renderer.review;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.norlavia.android.rvutils.holder.BindingBinder;

import java.util.Locale;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.mvp.model.catalog.Photo;
import ru.mibevia.reviews.core.utils.ConvertUtils;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.core.widget.PhotoLoadingStubDrawable;
import ru.mibevia.reviews.databinding.UpdatesGalleryHorizontalPhotoItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateHorizontalGalleryPhotoBinder extends BindingBinder<UpdatesGalleryHorizontalPhotoItemBinding, Update> {

  private final OpenPhotoListener openPhotoListener;

  public UpdateHorizontalGalleryPhotoBinder(final OpenPhotoListener openPhotoListener) {
    this.openPhotoListener = openPhotoListener;
  }

  @Override
  public void bindView(
      final UpdatesGalleryHorizontalPhotoItemBinding binding,
      final int position,
      final Update item
  ) {
    Context context = binding.getRoot().getContext();
    Photo[] photos = item.photos;
    // A null or empty array gives a count of 0, so no overlay is shown.
    int photoCount = FormatUtils.isNotEmpty(photos) ? photos.length : 0;

    // The third shown photo carries the number of photos left out of the gallery
    boolean morePhotos = position == 2 && photoCount > 3;

    binding.photo.setOnClickListener(view -> openPhotos(photos, position, view));

    if (morePhotos) {
      // With 7 photos, 7 - 3 = 4 is passed to the format string.
      binding.photoCount.setVisibility(View.VISIBLE);
      binding.photoCount.setText(String.format(Locale.US,
          context.getString(R.string.reviews_update_more_photos),
          photoCount - 3));
    } else {
      binding.photoCount.setVisibility(View.GONE);
    }

    // The renderer adds at most the smaller of the array length and three cells, which keeps this
    // index inside the array.
    Photo photo = photos[position];
    binding.photo.setImageURI(photo.formats.low);

    GenericDraweeHierarchy photoHierarchy = binding.photo.getHierarchy();
    PhotoLoadingStubDrawable photoLoadingStub = new PhotoLoadingStubDrawable(context, true);
    photoHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    photoHierarchy.setPlaceholderImage(photoLoadingStub);
    photoHierarchy.setFailureImage(photoLoadingStub);
  }

  /**
   * All photos are converted, not just the three shown, so the viewer can page beyond the gallery
   * from the tapped index.
   */
  private void openPhotos(final Photo[] photos, final int position, final View view) {
    openPhotoListener.onOpenPhoto(ConvertUtils.getPhotoUrls(photos), position);
  }
}
