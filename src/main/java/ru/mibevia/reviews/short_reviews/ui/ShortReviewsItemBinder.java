/*
 * Binds one ShortReview into a list row. It fills in the year, a line of car details, and the
 * positive, negative and breakdown texts, each clipped to three lines, plus an expand toggle when
 * any text measures longer than three lines. It also shows the author, the elapsed time since
 * posting, and the vote controls. Voting is optimistic: a tap notifies the vote listener, changes
 * the review object and updates the views at once, and RvShortReviewsWidget later overwrites or
 * reverts the counts. Expand state is stored in review.expand, so it survives rebinding. Toggling
 * it calls the expand listener, which redraws the row.
 */
package ru.mibevia.reviews.short_reviews.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.commons.util.Px;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.rvutils.holder.BindingBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.ShortReviewsItemBinding;
import ru.mibevia.reviews.short_reviews.model.ShortReview;
import ru.mibevia.reviews.short_reviews.model.VoteLike;

public class ShortReviewsItemBinder extends BindingBinder<ShortReviewsItemBinding, ShortReview> {

    /**
     * Maps the fuel, transmission and drive codes to display names for the details line.
     */
    private final ReviewDictionary dictionary = DictionaryManager.getData(ReviewDictionary.class);
    private final Analytics analytics = App.getDependency(Analytics.class);
    private final OnVoteClickListener voteListener;
    private final OnTextExpandClickListener expandListener;
    /**
     * A 16sp paint used only to measure the texts in isExpandable. The measurement matches the row
     * only if the text views use the same size.
     */
    private final TextPaint textPaint;

    public ShortReviewsItemBinder(
            OnVoteClickListener listener,
            OnTextExpandClickListener expandListener
    ) {
        // The vote listener may be null; clicks check it before calling.
        this.voteListener = listener;
        this.expandListener = expandListener;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(Px.spToPx(16));
    }

    @Override
    public void bindView(ShortReviewsItemBinding binding, int position, ShortReview review) {
        if (review.year == null) {
            binding.years.setVisibility(View.GONE);
        } else {
            // The year is followed by the lowercased localized year word.
            String yearsString = review.year + " " + binding.getRoot().getContext().getString(R.string.year).toLowerCase();
            binding.years.setText(yearsString);
            binding.years.setVisibility(View.VISIBLE);
        }

        String aboutText = buildAboutText(review);

        if (TextUtils.isEmpty(aboutText)) {
            binding.about.setVisibility(View.GONE);
        } else {
            binding.about.setText(aboutText);
            binding.about.setVisibility(View.VISIBLE);
        }

        // The whole details row is hidden only when both the year and the details text are
        // missing.
        if (review.year == null && TextUtils.isEmpty(aboutText)) {
            binding.aboutRoot.setVisibility(View.GONE);
        } else {
            binding.aboutRoot.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(review.positiveOpinion)) {
            binding.positiveOpinion.setVisibility(View.GONE);
            binding.positiveOpinionTitle.setVisibility(View.GONE);
        } else {
            binding.positiveOpinion.setText(review.positiveOpinion);
            // The limit is reset to three because rows are reused; bindExpandState overrides it
            // when the review is expandable.
            binding.positiveOpinion.setMaxLines(3);
            binding.positiveOpinion.setVisibility(View.VISIBLE);
            binding.positiveOpinionTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(review.negativeOpinion)) {
            binding.negativeOpinion.setVisibility(View.GONE);
            binding.negativeOpinionTitle.setVisibility(View.GONE);
        } else {
            binding.negativeOpinion.setText(review.negativeOpinion);
            binding.negativeOpinion.setMaxLines(3);
            binding.negativeOpinion.setVisibility(View.VISIBLE);
            binding.negativeOpinionTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(review.breakagies)) {
            binding.breakagies.setVisibility(View.GONE);
            binding.breakagiesTitle.setVisibility(View.GONE);
        } else {
            binding.breakagies.setText(review.breakagies);
            binding.breakagies.setMaxLines(3);
            binding.breakagies.setVisibility(View.VISIBLE);
            binding.breakagiesTitle.setVisibility(View.VISIBLE);
        }

        // The listener captures the position at bind time. In the else branch, listeners left over
        // from a reused row are cleared.
        if (isExpandable(binding.getRoot().getContext(), review)) {
            TextExpandClickListener listener = new TextExpandClickListener(binding, position, review);
            bindExpandState(binding, review, listener);
            binding.expand.setOnClickListener(listener);
            binding.expand.setVisibility(View.VISIBLE);
        } else {
            binding.positiveOpinion.setOnClickListener(null);
            binding.negativeOpinion.setOnClickListener(null);
            binding.breakagies.setOnClickListener(null);
            binding.expand.setOnClickListener(null);
            binding.expand.setVisibility(View.GONE);
        }

        // Name and city are joined with a comma, and either one appears alone when the other is
        // empty.
        if (TextUtils.isEmpty(review.author.name) && TextUtils.isEmpty(review.author.city)) {
            binding.author.setVisibility(View.GONE);
        } else {
            List<String> authorList = new ArrayList<>();
            if (!TextUtils.isEmpty(review.author.name)) {
                authorList.add(review.author.name);
            }
            if (!TextUtils.isEmpty(review.author.city)) {
                authorList.add(review.author.city);
            }
            String authorString = TextUtils.join(", ", authorList);
            binding.author.setText(authorString);
            binding.author.setVisibility(View.VISIBLE);
        }

        // createdAt is in seconds. Casting to long before multiplying by 1000 keeps the
        // millisecond value from overflowing int, and dividing by 1000 gives elapsed seconds. For
        // example, a review created an hour ago gives 3600.
        binding.date.setText(FormatUtils.formatElapsedTime(binding.getRoot().getContext(), (System.currentTimeMillis() - ((long) review.createdAt * 1000)) / 1000));

        bindVotes(binding, review);
    }

    /**
     * Collects the non-null details in a fixed order (volume, fuel, transmission, drive, free
     * text) and joins them with a spaced middle dot. An empty result hides the details view.
     */
    private String buildAboutText(ShortReview review) {
        ArrayList<String> aboutList = new ArrayList<>();

        if (review.volume != null) {
            // Volume is divided by 1000 and rounded to one decimal, and Locale.US forces a dot
            // separator. For example, 1998 gives "2.0 л".
            String volumeString = String.format(Locale.US, "%.1f л", review.volume / 1000f);
            aboutList.add(volumeString);
        }

        if (review.fuelType != null) {
            String fuelTypeString = dictionary.fuelTypes.get(review.fuelType);
            aboutList.add(fuelTypeString);
        }

        if (review.transmissionType != null) {
            String transmissionTypeString = dictionary.transmissionTypes.get(review.transmissionType);
            aboutList.add(transmissionTypeString);
        }

        if (review.driveType != null) {
            String driveTypeString = dictionary.driveTypes.get(review.driveType);
            aboutList.add(driveTypeString);
        }

        if (!TextUtils.isEmpty(review.aboutCar)) {
            aboutList.add(review.aboutCar);
        }

        return TextUtils.join("  ·  ", aboutList);
    }

    /**
     * Each branch sets listeners, backgrounds and icons for both vote buttons, so nothing carries
     * over from a reused row.
     */
    private void bindVotes(ShortReviewsItemBinding binding, ShortReview review) {
        binding.positiveVotes.setText(FormatUtils.formatCompactCount(review.positiveVotes));
        binding.negativeVotes.setText(FormatUtils.formatCompactCount(review.negativeVotes));

        // юзер не голосовал
        if (review.voteLike == null) {

            // юзер авторизован
            if (review.allowVote) {
                // title + цвета фона кавычек
                binding.votesTitle.setText(R.string.short_review_include_in_rating);
                binding.positiveVotesRoot.setBackgroundResource(com.norlavia.android.feedback.R.drawable.selector_default);
                binding.negativeVotesRoot.setBackgroundResource(com.norlavia.android.feedback.R.drawable.selector_default);

                // ставим слушатели на кавычки, для голосования
                binding.positiveVotesRoot.setOnClickListener(v -> onPositiveVoteClick(review, binding, v));
                binding.negativeVotesRoot.setOnClickListener(v -> onNegativeVoteClick(review, binding, v));

                // ставим нейтральные кавычки
                binding.positiveVotesImg.setImageResource(R.drawable.ic_quote_green_neutral);
                binding.negativeVotesImg.setImageResource(R.drawable.ic_quote_red_neutral);
                binding.positiveVotesImg.setVisibility(View.VISIBLE);
                binding.negativeVotesImg.setVisibility(View.VISIBLE);

                // юзер не авторизовн
            } else {
                // title + убираем цвета фона кавычек
                binding.votesTitle.setText(R.string.short_review_include_in_rating_not_auth);
                binding.positiveVotesRoot.setOnClickListener(null);
                binding.negativeVotesRoot.setOnClickListener(null);

                // убираем кавычки
                binding.positiveVotesImg.setVisibility(View.INVISIBLE);
                binding.negativeVotesImg.setVisibility(View.INVISIBLE);

                // убираем фоны на кавычках
                binding.positiveVotesRoot.setBackground(null);
                binding.negativeVotesRoot.setBackground(null);
            }

            // юзер голосовал
        } else {
            // title + убираем фоны с кавычек
            binding.votesTitle.setText(R.string.short_review_already_rated);
            binding.positiveVotesRoot.setOnClickListener(null);
            binding.negativeVotesRoot.setOnClickListener(null);
            binding.positiveVotesRoot.setBackground(null);
            binding.negativeVotesRoot.setBackground(null);

            // After a vote only the chosen side's quote stays visible, and both buttons stay
            // inactive.
            switch (review.voteLike) {
                case LIKE:
                    // красим зеленые кавычки и убираем красные кавычки
                    binding.positiveVotesImg.setImageResource(R.drawable.ic_quote_green);
                    binding.positiveVotesImg.setVisibility(View.VISIBLE);
                    binding.negativeVotesImg.setVisibility(View.INVISIBLE);
                    break;
                case DISLIKE:
                    // красим красные кавычки и убираем зеленые кавычки
                    binding.negativeVotesImg.setImageResource(R.drawable.ic_quote_red);
                    binding.positiveVotesImg.setVisibility(View.INVISIBLE);
                    binding.negativeVotesImg.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * The listener is notified first, and then the review object is changed so that later rebinds
     * show the voted state. Only the affected views are updated, not the whole row. For example,
     * 12 positive votes become 13. Both buttons lose their listeners, so the row takes no second
     * vote unless a rollback clears voteLike and the row is rebound.
     */
    private void onPositiveVoteClick(ShortReview review, ShortReviewsItemBinding binding, View v) {
        if (voteListener != null) {
            voteListener.onVoteClick(review.id, true);
        }

        review.voteLike = VoteLike.LIKE;
        ++review.positiveVotes;

        binding.positiveVotes.setText(FormatUtils.formatCompactCount(review.positiveVotes));
        binding.votesTitle.setText(R.string.short_review_already_rated);
        binding.positiveVotesImg.setImageResource(R.drawable.ic_quote_green);
        binding.negativeVotesImg.setVisibility(View.INVISIBLE);
        binding.positiveVotesRoot.setOnClickListener(null);
        binding.negativeVotesRoot.setOnClickListener(null);
        binding.positiveVotesRoot.setBackground(null);
        binding.negativeVotesRoot.setBackground(null);
    }

    /**
     * Mirrors onPositiveVoteClick for the negative side. For example, 4 negative votes become 5.
     */
    private void onNegativeVoteClick(ShortReview review, ShortReviewsItemBinding binding, View v) {
        if (voteListener != null) {
            voteListener.onVoteClick(review.id, false);
        }

        review.voteLike = VoteLike.DISLIKE;
        ++review.negativeVotes;

        binding.negativeVotes.setText(FormatUtils.formatCompactCount(review.negativeVotes));
        binding.votesTitle.setText(R.string.short_review_already_rated);
        binding.negativeVotesImg.setImageResource(R.drawable.ic_quote_red);
        binding.positiveVotesImg.setVisibility(View.INVISIBLE);
        binding.positiveVotesRoot.setOnClickListener(null);
        binding.negativeVotesRoot.setOnClickListener(null);
        binding.positiveVotesRoot.setBackground(null);
        binding.negativeVotesRoot.setBackground(null);
    }

    /**
     * Lays out each non-empty text at the screen width less 32dp, with no extra line multiplier,
     * 1dp of added spacing and no font padding. It returns true at the first text that takes more
     * than three lines, so a text wrapping to four lines makes the row expandable.
     */
    private boolean isExpandable(Context context, ShortReview review) {
        int rootWidth = AndroidUtils.getScreenSize(context).x;

        if (!TextUtils.isEmpty(review.positiveOpinion)) {
            StaticLayout textLayout = new StaticLayout(review.positiveOpinion, textPaint,
                    rootWidth - Px.dpToPx(32),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, Px.dpToPx(1), false);

            if (textLayout.getLineCount() > 3) {
                return true;
            }
        }

        if (!TextUtils.isEmpty(review.negativeOpinion)) {
            StaticLayout textLayout = new StaticLayout(review.negativeOpinion, textPaint,
                    rootWidth - Px.dpToPx(32),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, Px.dpToPx(1), false);

            if (textLayout.getLineCount() > 3) {
                return true;
            }
        }

        if (!TextUtils.isEmpty(review.breakagies)) {
            StaticLayout textLayout = new StaticLayout(review.breakagies, textPaint,
                    rootWidth - Px.dpToPx(32),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, Px.dpToPx(1), false);

            if (textLayout.getLineCount() > 3) {
                return true;
            }
        }

        return false;
    }

    /**
     * Expanded shows every line, and only the button collapses the texts again. Collapsed limits
     * each text to three lines, and tapping any text expands it as well as the button.
     */
    private void bindExpandState(ShortReviewsItemBinding binding, ShortReview review, TextExpandClickListener listener) {
        int maxLines = review.expand ? Integer.MAX_VALUE : 3;

        binding.positiveOpinion.setMaxLines(maxLines);
        binding.negativeOpinion.setMaxLines(maxLines);
        binding.breakagies.setMaxLines(maxLines);

        if (review.expand) {
            binding.expand.setText(R.string.collapsing);
            binding.positiveOpinion.setOnClickListener(null);
            binding.negativeOpinion.setOnClickListener(null);
            binding.breakagies.setOnClickListener(null);
        } else {
            binding.expand.setText(R.string.expanding);
            binding.positiveOpinion.setOnClickListener(listener);
            binding.negativeOpinion.setOnClickListener(listener);
            binding.breakagies.setOnClickListener(listener);
        }
    }

    /**
     * A listener is created on each bind. It holds that bind's row, position and review, so a tap
     * acts on the data shown when it was bound.
     */
    private class TextExpandClickListener implements View.OnClickListener {

        private final ShortReviewsItemBinding binding;
        private final int position;
        private final ShortReview review;

        public TextExpandClickListener(ShortReviewsItemBinding binding, int position, ShortReview review) {
            this.binding = binding;
            this.position = position;
            this.review = review;
        }

        @Override
        public void onClick(View v) {
            // A collapse is logged as one action. An expand is logged with a label telling a
            // button tap from a tap on the text.
            if (review.expand) {
                analytics.trackEvent(2131820790, R.string.analytics_action_short_review_collapse);
            } else {
                int labelRes;
                if (v == binding.expand) {
                    labelRes = R.string.analytics_label_expand_button;
                } else {
                    labelRes = R.string.analytics_label_expand_text;
                }

                analytics.trackEventRes(2131820790, R.string.analytics_action_short_review_expand, labelRes);
            }

            // The flag is flipped and the views are rebound at once, and then the widget is told
            // so it can redraw the row and, on collapse, scroll to it.
            review.expand = !review.expand;
            bindExpandState(binding, review, this);
            expandListener.onTextExpandClick(position, review.expand);
        }
    }
}
