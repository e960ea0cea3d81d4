/*
 * Shows a review's main photo through Fresco and a colored rating badge, and opens the review on a
 * tap of the photo frame. With a photo, a low-resolution request is shown until the normal one
 * arrives, center-cropped, with a loading stub as both placeholder and failure image. Without one,
 * the image is cleared and a stub built from the frame type's icon is shown. The badge appears
 * only when an average rating exists and its text differs from the not-available string; its color
 * comes from the rating style and value.
 */
package ru.mibevia.reviews.reviews.ui.renderer.review;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.request.ImageRequest;
import com.norlavia.android.rvutils.holder.BindingBinder;

import java.util.Locale;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.dictionary.FrameTypesIdDictionary;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.core.widget.PhotoLoadingStubDrawable;
import ru.mibevia.reviews.core.widget.PhotoReviewStubDrawable;
import ru.mibevia.reviews.databinding.ReviewsPhotoItemBinding;
import ru.mibevia.reviews.reviews.callback.OpenReviewListener;
import ru.mibevia.reviews.reviews.model.Review;

public class ReviewPhotoBinder extends BindingBinder<ReviewsPhotoItemBinding, Review> {

  private final OpenReviewListener openReviewListener;

  public ReviewPhotoBinder(final OpenReviewListener openReviewListener) {
    this.openReviewListener = openReviewListener;
  }

  @Override
  public void bindView(
      final ReviewsPhotoItemBinding binding,
      final int position,
      final Review item
  ) {
    Context context = binding.getRoot().getContext();

    // New stub drawables are made on every bind; the loading stub serves as both placeholder and
    // failure image.
    PhotoLoadingStubDrawable photoLoadingStubDrawable = new PhotoLoadingStubDrawable(context, false);
    PhotoReviewStubDrawable photoReviewStubDrawable = new PhotoReviewStubDrawable(context,
        FrameTypesIdDictionary.frameTypeIconRes(item.frameType));

    if (item.mainPhoto != null) {
      GenericDraweeHierarchy photoHierarchy = binding.photo.getHierarchy();
      photoHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
      photoHierarchy.setPlaceholderImage(photoLoadingStubDrawable);
      photoHierarchy.setFailureImage(photoLoadingStubDrawable);

      // Passing the view's current controller lets Fresco reuse it when the row is recycled
      // instead of building everything anew.
      AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
          .setLowResImageRequest(ImageRequest.fromUri(item.mainPhoto.formats.low))
          .setImageRequest(ImageRequest.fromUri(item.mainPhoto.formats.normal))
          .setOldController(binding.photo.getController())
          .build();
      binding.photo.setController(controller);
    } else {
      GenericDraweeHierarchy photoHierarchy = binding.photo.getHierarchy();
      photoHierarchy.setPlaceholderImage(photoReviewStubDrawable);
      // The hierarchy belongs to the view and survives recycling, so the failure image left by an
      // earlier photo bind is cleared here.
      photoHierarchy.setFailureImage(null);

      // A null URI drops any previous request, so a recycled row does not keep showing an earlier
      // review's photo.
      binding.photo.setImageURI((Uri) null);
    }

    binding.photoFrame.setOnClickListener(view -> openReview(item, view));

    String na = context.getString(R.string.reviews_na);
    Review.Rating rating = item.rating;
    // Float.toString turns 4.5f into "4.5", and that text is compared with the localized
    // not-available string; a null rating or null average also hides the badge.
    if (rating != null && rating.avg != null && !Float.toString(rating.avg).equals(na)) {
      binding.rating.setVisibility(View.VISIBLE);
      binding.rating.setBackgroundColor(FormatUtils.colorForVerdict(context, rating.style, rating.avg));
      // Locale.US keeps a dot as the decimal separator whatever the device locale is.
      binding.rating.setText(String.format(Locale.US, context.getString(R.string.reviews_card_rating), item.rating.avg));
    } else {
      binding.rating.setVisibility(View.GONE);
    }
  }

  private void openReview(final Review item, final View view) {
    openReviewListener.onOpenReview(item);
  }
}
