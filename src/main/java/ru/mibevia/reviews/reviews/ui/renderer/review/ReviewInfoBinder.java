/*
 * Binds a review card's car line and author line. The car line is a two-word view: firm and model
 * form the first word and the year the second, both sized to the card footer text size. A click on
 * the car area opens the review.
 */
package ru.mibevia.reviews.reviews.ui.renderer.review;

import android.content.Context;
import android.view.View;

import com.norlavia.android.commons.util.Px;
import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.ReviewsInfoItemBinding;
import ru.mibevia.reviews.reviews.callback.OpenReviewListener;
import ru.mibevia.reviews.reviews.model.Review;

public class ReviewInfoBinder extends BindingBinder<ReviewsInfoItemBinding, Review> {

  private final OpenReviewListener openReviewListener;

  public ReviewInfoBinder(final OpenReviewListener openReviewListener) {
    this.openReviewListener = openReviewListener;
  }

  @Override
  public void bindView(
      final ReviewsInfoItemBinding binding,
      final int position,
      final Review item
  ) {
    Context context = binding.getRoot().getContext();

    // getDimension returns pixels; the value is truncated to int and converted to dp, and the same
    // size is applied to both words.
    float fontSize = Px.pxToDp((int) context.getResources().getDimension(R.dimen.reviews_card_footer_text_size));
    binding.carParams.setWord1Size(fontSize);
    binding.carParams.setWord2Size(fontSize);

    String firmAndModel = FormatUtils.formatFirmAndModel(item);
    // Without a year the second word is empty and the content description is just firm and model.
    if (item.year == null) {
      binding.carParams.setWords(firmAndModel, "");
      binding.carParams.setContentDescription(firmAndModel);
    } else {
      // The comma stays on the first word and the leading space on the second, so the joined text
      // reads like ", 2015". The content description is built as one string so accessibility
      // services read the full label.
      binding.carParams.setWords(firmAndModel + ",", " " + item.year);
      binding.carParams.setContentDescription(firmAndModel + ", " + item.year);
    }

    binding.carInfo.setOnClickListener(view -> openReview(item, view));

    binding.authorInfo.setText(FormatUtils.formatAuthor(context, item));
  }

  private void openReview(final Review item, final View view) {
    openReviewListener.onOpenReview(item);
  }
}
