/*
 * Binds one of the user's reviews into a list row: car title, counters, the main photo or a stub,
 * and the average rating when one is set. Taps on the photo and on the comment count go to
 * listeners looked up at click time, and nothing happens while they are unset.
 */
package ru.mibevia.reviews.my_reviews.ui;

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
import ru.mibevia.reviews.core.mvp.model.catalog.Photo;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.core.widget.PhotoLoadingStubDrawable;
import ru.mibevia.reviews.core.widget.PhotoReviewStubDrawable;
import ru.mibevia.reviews.databinding.MyReviewsMainItemBinding;
import ru.mibevia.reviews.my_reviews.model.MyReview;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.reviews.model.Review;

public class MyReviewsItemBinder extends BindingBinder<MyReviewsMainItemBinding, MyReview> {

    private OpenMyReviewListener reviewListener;
    private OpenCommentsListener commentsListener;

    @Override
    public void bindView(MyReviewsMainItemBinding myReviewsMainItemBinding, int i, MyReview myReview) {
        // A null item leaves the row as it was.
        if (myReview == null) {
            return;
        }

        bind(myReviewsMainItemBinding, myReview);
    }

    private void bind(MyReviewsMainItemBinding binding, MyReview myReview) {
        Context context = binding.getRoot().getContext();

        // Formatted as the firm name, a space, the model name, a comma and the year. The same
        // string becomes the title of the comments screen.
        String carName = myReview.firm.name + " " + myReview.model.name + ", " + String.valueOf(myReview.year);
        binding.carName.setText(carName);
        binding.commentsCount.setText(FormatUtils.formatNumber(myReview.commentsCount));
        binding.favoritesCount.setText(FormatUtils.formatNumber(myReview.subscriptionsCount));
        binding.viewsCount.setText(FormatUtils.formatNumber(myReview.viewsCount));
        // Shown for any non-null lastUpdates, including an empty list.
        binding.lastAdditionsText.setVisibility(myReview.lastUpdates != null ? View.VISIBLE : View.GONE);

        // The loading stub covers placeholder and failure while a real photo loads. The review
        // stub stands in when the review has no photo.
        PhotoReviewStubDrawable stubReviewDrawable =
                new PhotoReviewStubDrawable(context, R.color.background);
        PhotoLoadingStubDrawable stubPhotoDrawable =
                new PhotoLoadingStubDrawable(context, false);

        Photo photo = myReview.mainPhoto;
        if (photo != null) {
            GenericDraweeHierarchy hierarchy = binding.photo.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setPlaceholderImage(stubPhotoDrawable);
            hierarchy.setFailureImage(stubPhotoDrawable);
            // Shows the low format first and then swaps in the normal one. Passing the old
            // controller lets Fresco reuse the recycled row's previous controller.
            AbstractDraweeController<?, ?> controller = Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(ImageRequest.fromUri(photo.formats.low))
                    .setImageRequest(ImageRequest.fromUri(photo.formats.normal))
                    .setOldController(binding.photo.getController())
                    .build();
            binding.photo.setController(controller);
        } else {
            // Clearing the URI keeps a recycled row from showing another review's photo.
            GenericDraweeHierarchy hierarchy = binding.photo.getHierarchy();
            hierarchy.setPlaceholderImage(stubReviewDrawable);
            hierarchy.setFailureImage(null);
            binding.photo.setImageURI((Uri) null);
        }
        binding.photo.setOnClickListener(v -> onReviewClicked(myReview, v));
        binding.commentsCount.setOnClickListener(v -> onCommentsClicked(myReview, carName, v));

        String emptyReviewRating = context.getString(R.string.review_rate_empty);
        Review.Rating rating = myReview.rating;
        // avg is a nullable Float. Its text form is compared with the review_rate_empty string,
        // and the rating is hidden when avg is null or matches that string.
        if (rating.avg != null && !Float.toString(rating.avg).equals(emptyReviewRating)) {
            binding.evaluationContainer.setVisibility(View.VISIBLE);
            // Locale.US keeps the formatted number independent of the device locale, for example a
            // dot rather than a comma as the decimal separator.
            binding.evaluation.setText(String.format(
                    Locale.US,
                    context.getString(R.string.review_rate),
                    myReview.rating.avg
            ));
        } else {
            binding.evaluationContainer.setVisibility(View.GONE);
        }
    }

    private void onReviewClicked(MyReview myReview, View view) {
        if (reviewListener != null) {
            reviewListener.onOpenReview(myReview);
        }
    }

    /**
     * Opens the review's comment thread, titled with the car name built in bind.
     */
    private void onCommentsClicked(MyReview myReview, String title, View view) {
        if (commentsListener != null) {
            commentsListener.onOpenComments(myReview.commentsThreadId, title);
        }
    }

    public void setReviewListener(OpenMyReviewListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    public void setCommentsListener(OpenCommentsListener commentsListener) {
        this.commentsListener = commentsListener;
    }
}
