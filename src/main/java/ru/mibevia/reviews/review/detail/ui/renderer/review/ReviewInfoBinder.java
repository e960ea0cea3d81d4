/*
 * Fills a review's info row with the car's firm and model, optionally followed by the year, and an
 * author line that becomes clickable only when the author has a URL. bindView builds the styled
 * car text and decides whether the author line takes clicks. openAuthor is reached only through
 * the listener that bindView installs, and it forwards the author URL to the injected
 * OpenAuthorListener.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.review;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.ReviewInfoItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenAuthorListener;
import ru.mibevia.reviews.reviews.model.Review;

public class ReviewInfoBinder extends BindingBinder<ReviewInfoItemBinding, Review> {

    private final OpenAuthorListener authorListener;

    public ReviewInfoBinder(OpenAuthorListener authorListener) {
        this.authorListener = authorListener;
    }

    @Override
    public void bindView(ReviewInfoItemBinding binding, int position, Review data) {
        Context context = binding.getRoot().getContext();

        String firmAndModel = FormatUtils.formatFirmAndModel(data);
        // With a year, only the prefix up to and including the comma and space is bold. For
        // firm-and-model "X Y" and year 2010, the text is "X Y, 2010" and the bold span covers the
        // first 5 characters.
        if (data.year != null) {
            String txt = firmAndModel + ", ";
            SpannableString ss = new SpannableString(txt + data.year);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.carParams.setText(ss);
            // The content description repeats the same words as plain text, without the span.
            binding.carParams.setContentDescription(String.format("%s, %s", firmAndModel, data.year));
        } else {
            // Without a year, the whole text is made bold through the typeface instead of a span.
            binding.carParams.setTypeface(binding.carParams.getTypeface(), Typeface.BOLD);
            binding.carParams.setText(firmAndModel);
            binding.carParams.setContentDescription(firmAndModel);
        }

        binding.authorInfo.setText(FormatUtils.formatAuthor(context, data));

        // A null or empty URL disables the author line and clears any listener left from an
        // earlier bind of the recycled view.
        if (TextUtils.isEmpty(data.author.url)) {
            binding.authorInfo.setEnabled(false);
            binding.authorInfo.setOnClickListener(null);
        } else {
            binding.authorInfo.setEnabled(true);
            binding.authorInfo.setOnClickListener(v -> openAuthor(data, v));
        }
    }

    private void openAuthor(Review data, View v) {
        authorListener.onOpenAuthor(data.author.url);
    }
}
