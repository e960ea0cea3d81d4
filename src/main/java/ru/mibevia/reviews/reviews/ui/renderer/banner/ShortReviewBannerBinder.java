/*
 * Writes a model name into the short-reviews banner text and reports taps on the whole row to the
 * listener.
 */
package ru.mibevia.reviews.reviews.ui.renderer.banner;

import android.content.Context;
import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.databinding.ShortReviewItemBinding;
import ru.mibevia.reviews.reviews.ui.ShortReviewBannerClickListener;

public class ShortReviewBannerBinder extends BindingBinder<ShortReviewItemBinding, String> {

    private final ShortReviewBannerClickListener listener;

    public ShortReviewBannerBinder(ShortReviewBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(ShortReviewItemBinding binding, int position, String modelName) {
        Context context = binding.getRoot().getContext();
        String firstPartBannerTitle = context.getResources().getString(R.string.reviews_short_reviews_banner_title_in_list);
        String middlePartBannerTitle = context.getResources().getString(R.string.reviews_short_reviews_banner_has_reviews_short_model);

        // Example: model name X gives the first string, a space, X, a question mark and a space,
        // then the second string; a null name is written as the text null by string concatenation.
        binding.shortReviewBannerInfo.setText(firstPartBannerTitle + " " + modelName +
                "? " + middlePartBannerTitle);

        binding.getRoot().setOnClickListener(this::notifyBannerClicked);
    }

    private void notifyBannerClicked(View view) {
        // The constructor accepts null, in which case a tap does nothing.
        if (listener != null) {
            listener.onBannerClicked();
        }
    }
}
