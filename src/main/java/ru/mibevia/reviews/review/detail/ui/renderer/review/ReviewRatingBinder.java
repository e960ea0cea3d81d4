/*
 * Renders the rating block of a review detail screen from a ReviewDetailState and turns taps on
 * five vote buttons into votes 1 to 5 for the injected listener. bindView first picks the rating
 * to show: the state's own rating if set, otherwise the review's. It then lays out one of three
 * cases: no rating yet, a vote in progress, or a summary with the vote count, average, a message
 * and the count of fives. After that it either marks a pending vote (removing clicks) or restores
 * the default button look and handlers, and finally enables the buttons by the review's canVote
 * flag; the in-progress case returns before any button step.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.review;

import android.content.Context;
import android.view.View;

import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.rvutils.holder.BindingBinder;

import java.util.Locale;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.ReviewRatingItemBinding;
import ru.mibevia.reviews.review.detail.callback.ReviewRatingVoteListener;
import ru.mibevia.reviews.review.detail.model.ReviewDetailState;
import ru.mibevia.reviews.reviews.model.Review;

public class ReviewRatingBinder extends BindingBinder<ReviewRatingItemBinding, ReviewDetailState> {

    private final ReviewRatingVoteListener voteListener;
    /**
     * Resolved once at construction and used only for the plural votes-count text.
     */
    private final FixedLocaleQuantityStringParser quantityParser;


    public ReviewRatingBinder(ReviewRatingVoteListener voteListener) {
        this.voteListener = voteListener;
        quantityParser = App.getDependency(FixedLocaleQuantityStringParser.class);
    }

    @Override
    public void bindView(ReviewRatingItemBinding binding, int position, ReviewDetailState data) {
        Context context = binding.getRoot().getContext();

        Review.Rating rating;
        // A non-null data.rating wins over the review's rating, and it also switches the message
        // further down to the fixed thank-you literal.
        if (data.rating == null) {
            rating = data.review.rating;
        } else {
            rating = data.rating;
        }

        // With no rating in either place, only the buttons and the voting prompt are shown; the
        // method still continues to the button setup below.
        if (rating == null) {
            binding.votesContainer.setVisibility(View.GONE);
            binding.buttonsContainer.setVisibility(View.VISIBLE);
            binding.fivesContainer.setVisibility(View.GONE);
            binding.message.setText(R.string.ui_rating_yourRatingTitle);
            binding.message.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);
        } else if (data.voting) {
            binding.votesContainer.setVisibility(View.INVISIBLE);
            binding.buttonsContainer.setVisibility(View.INVISIBLE);
            binding.fivesContainer.setVisibility(View.INVISIBLE);
            binding.message.setVisibility(View.INVISIBLE);
            binding.progress.setVisibility(View.VISIBLE);
            return;
        } else {

            binding.buttonsContainer.setVisibility(View.VISIBLE);
            binding.votesContainer.setVisibility(View.VISIBLE);
            binding.votesContainer.setBackgroundColor(FormatUtils.colorForVerdict(context, rating.style, rating.avg));
            binding.message.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);



            // Zero votes use a fixed string. Otherwise the count is passed both as the plural
            // selector and as the format argument, so 3 picks the plural form for 3 and fills it
            // with 3.
            if (rating.totalCount == 0) {
                binding.votes.setText(R.string.ui_rating_textTotalCountEmpty);
            } else {
                binding.votes.setText(
                        quantityParser.formatQuantityString(R.plurals.ui_rating_textTotalCount, rating.totalCount, rating.totalCount));
            }
            // A null or zero average shows the default mark text and hides the maximum label.
            // Otherwise the average is formatted with Locale.US, so any decimal separator is a
            // point.
            if (rating.avg == null || rating.avg == 0) {
                binding.markMax.setVisibility(View.GONE);
                binding.mark.setText(R.string.ui_rating_textAverageScoreDefault);
            } else {
                binding.markMax.setVisibility(View.VISIBLE);
                binding.mark.setText(String.format(Locale.US, context.getString(R.string.ui_rating_textAverageScore2), rating.avg));
            }


            // Without a state rating, the message depends on whether the review allows voting;
            // once the state holds a rating, a fixed literal is shown instead.
            if (data.rating == null) {
                if (data.review.rating.canVote) {
                    binding.message.setText(R.string.ui_rating_yourRatingTitle);
                } else {
                    binding.message.setText(R.string.ui_rating_tooltipCantVote);
                }
            } else {
                binding.message.setText("Спасибо за оставленный голос!");
            }

            // The fives row is hidden first and shown only when some detail with mark 5 has a
            // positive count; the loop stops at the first such detail.
            if (rating.details != null) {
                binding.fivesContainer.setVisibility(View.GONE);
                for (Review.RatingDetail detail : rating.details) {
                    if (detail.mark == 5 && detail.count > 0) {
                        binding.fives.setText(String.format(Locale.US, context.getString(R.string.ui_rating_textFiveCount), detail.count));
                        binding.fivesContainer.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                binding.fivesContainer.setVisibility(View.GONE);
            }

        }



        // A pending vote is drawn only when a rating is displayed. Every button is reset to a
        // plain background, the chosen one is coloured, and all click listeners are removed so no
        // second vote can be sent.
        if (rating != null && data.pendingVote != null) {

            binding.vote1.setBackgroundResource(R.color.bg_circle_white);
            binding.vote2.setBackgroundResource(R.color.bg_circle_white);
            binding.vote3.setBackgroundResource(R.color.bg_circle_white);
            binding.vote4.setBackgroundResource(R.color.bg_circle_white);
            binding.vote5.setBackgroundResource(R.color.bg_circle_white);

            // A value outside 1 to 5 matches no branch and leaves all five buttons on the reset
            // background.
            if (data.pendingVote == 5) {
                binding.vote5.setBackgroundResource(R.color.bg_circle_green);
            } else if (data.pendingVote == 4) {
                binding.vote4.setBackgroundResource(com.norlavia.android.archy.dromui.R.color.black);
            } else if (data.pendingVote == 3) {
                binding.vote3.setBackgroundResource(R.color.bg_circle_red);
            } else if (data.pendingVote == 2) {
                binding.vote2.setBackgroundResource(R.color.bg_circle_red);
            } else if (data.pendingVote == 1) {
                binding.vote1.setBackgroundResource(R.color.bg_circle_red);
            }

            binding.vote1.setOnClickListener(null);
            binding.vote2.setOnClickListener(null);
            binding.vote3.setOnClickListener(null);
            binding.vote4.setOnClickListener(null);
            binding.vote5.setOnClickListener(null);

        } else {

            // The default look uses drawables (buttons 1 to 3 red, 4 yellow, 5 green), and each
            // button gets a handler that sends its own number.
            binding.vote1.setBackgroundResource(R.drawable.bg_rating_button_red);
            binding.vote2.setBackgroundResource(R.drawable.bg_rating_button_red);
            binding.vote3.setBackgroundResource(R.drawable.bg_rating_button_red);
            binding.vote4.setBackgroundResource(R.drawable.bg_rating_button_yellow);
            binding.vote5.setBackgroundResource(R.drawable.bg_rating_button_green);

            binding.vote1.setOnClickListener(v -> voteOne(v));
            binding.vote2.setOnClickListener(v -> voteTwo(v));
            binding.vote3.setOnClickListener(v -> voteThree(v));
            binding.vote4.setOnClickListener(v -> voteFour(v));
            binding.vote5.setOnClickListener(v -> voteFive(v));

        }


        // Enabled state always follows the review's own canVote, even when the state holds a
        // rating. When the review has no rating at all, the buttons stay enabled to match the
        // voting prompt shown above.
        boolean canVote = data.review.rating == null || data.review.rating.canVote;
        binding.vote1.setEnabled(canVote);
        binding.vote2.setEnabled(canVote);
        binding.vote3.setEnabled(canVote);
        binding.vote4.setEnabled(canVote);
        binding.vote5.setEnabled(canVote);

    }

    /**
     * Each of these handlers ignores the clicked view and passes a fixed mark to voteListener.
     */
    private void voteOne(View v) {
        voteListener.onVoteRating(1);
    }

    private void voteTwo(View v) {
        voteListener.onVoteRating(2);
    }

    private void voteThree(View v) {
        voteListener.onVoteRating(3);
    }

    private void voteFour(View v) {
        voteListener.onVoteRating(4);
    }

    private void voteFive(View v) {
        voteListener.onVoteRating(5);
    }
}
