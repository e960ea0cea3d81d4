/*
 * Rebuilds the review detail list from a ReviewDetailState. It clears the shared EntryList and
 * appends entries, each pairing a model with a view-holder factory and a binder. The order is
 * fixed: optional photos and the info row come first. Next come either the owner's rating and
 * stats or the public rating block, then the owner's add-addition item and, when any section has
 * data, a bracketed group of section headers. Content, footer and a closing shadow divider end the
 * list. Binders that need listeners are built once in the constructor and reused on every render,
 * and the footer and the owner's stats card share one OpenCommentsListener.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.review;

import android.text.TextUtils;

import com.norlavia.android.rvutils.holder.BaseVHFactory;
import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.provider.EntryList;

import ru.mibevia.reviews.core.utils.ConvertUtils;
import ru.mibevia.reviews.core.utils.renderer.MarginDividerBinder;
import ru.mibevia.reviews.core.utils.renderer.ShadowDividerRenderer;
import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.AddAddtitionItemBinding;
import ru.mibevia.reviews.databinding.DividerItemBinding;
import ru.mibevia.reviews.databinding.MarginDividerItemBinding;
import ru.mibevia.reviews.databinding.MyReviewRatingItemBinding;
import ru.mibevia.reviews.databinding.MyReviewStatsItemBinding;
import ru.mibevia.reviews.databinding.ReviewComplectationHeaderItemBinding;
import ru.mibevia.reviews.databinding.ReviewContentItemBinding;
import ru.mibevia.reviews.databinding.ReviewFooterItemBinding;
import ru.mibevia.reviews.databinding.ReviewInfoItemBinding;
import ru.mibevia.reviews.databinding.ReviewMarkHeaderItemBinding;
import ru.mibevia.reviews.databinding.ReviewRatingItemBinding;
import ru.mibevia.reviews.databinding.ReviewSpecificationsHeaderItemBinding;
import ru.mibevia.reviews.my_reviews.ui.AddAdditionItemBinder;
import ru.mibevia.reviews.my_reviews.ui.OpenAdditionListener;
import ru.mibevia.reviews.review.detail.callback.ExpandReviewTextListener;
import ru.mibevia.reviews.review.detail.callback.OpenAuthorListener;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenComplectationListener;
import ru.mibevia.reviews.review.detail.callback.OpenMarkListener;
import ru.mibevia.reviews.review.detail.callback.OpenSpecificationsListener;
import ru.mibevia.reviews.review.detail.callback.ReviewRatingVoteListener;
import ru.mibevia.reviews.review.detail.model.ReviewDetailState;
import ru.mibevia.reviews.review.detail.ui.renderer.gallery.PhotoBinder;
import ru.mibevia.reviews.review.detail.ui.renderer.gallery.PhotoHolder;
import ru.mibevia.reviews.review.detail.ui.renderer.sections.ComplectationHeaderBinder;
import ru.mibevia.reviews.review.detail.ui.renderer.sections.MarkHeaderBinder;
import ru.mibevia.reviews.review.detail.ui.renderer.sections.SpecificationsHeaderBinder;
import ru.mibevia.reviews.reviews.model.Review;

public class ReviewDetailRenderer {

    /**
     * Supplied by the caller; renderDetail empties and refills it on each call that has a review.
     */
    private final EntryList entryList;

    private final VHFactory<PhotoHolder> photoFactory = new BaseVHFactory<>(PhotoHolder.class);
    private final PhotoBinder photoBinder = new PhotoBinder();

    private final BindingFactory<ReviewInfoItemBinding> infoFactory = new BindingFactory<>(ReviewInfoItemBinding.class);
    private final ReviewInfoBinder infoBinder;

    private final BindingFactory<ReviewRatingItemBinding> ratingFactory = new BindingFactory<>(ReviewRatingItemBinding.class);
    private final ReviewRatingBinder ratingBinder;

    private final BindingFactory<MyReviewRatingItemBinding> myRatingFactory = new BindingFactory<>(MyReviewRatingItemBinding.class);
    private final MyReviewRatingBinder myRatingBinder;

    private final BindingFactory<AddAddtitionItemBinding> addAdditionFactory = new BindingFactory<>(AddAddtitionItemBinding.class);
    private final AddAdditionItemBinder addAdditionBinder;

    private final BindingFactory<ReviewSpecificationsHeaderItemBinding> specsHeaderFactory = new BindingFactory<>(ReviewSpecificationsHeaderItemBinding.class);
    private final SpecificationsHeaderBinder specsHeaderBinder;

    private final BindingFactory<ReviewComplectationHeaderItemBinding> complectationHeaderFactory = new BindingFactory<>(ReviewComplectationHeaderItemBinding.class);
    private final ComplectationHeaderBinder complectationHeaderBinder;

    private final BindingFactory<ReviewMarkHeaderItemBinding> markHeaderFactory = new BindingFactory<>(ReviewMarkHeaderItemBinding.class);
    private final MarkHeaderBinder markHeaderBinder;

    private final BindingFactory<ReviewContentItemBinding> contentFactory = new BindingFactory<>(ReviewContentItemBinding.class);
    private final ReviewContentBinder contentBinder;

    private final BindingFactory<ReviewFooterItemBinding> footerFactory = new BindingFactory<>(ReviewFooterItemBinding.class);
    private final ReviewFooterBinder footerBinder;

    private final SimpleRenderer<DividerItemBinding> dividerRenderer = new SimpleRenderer<>(DividerItemBinding.class);
    private final ShadowDividerRenderer shadowDividerRenderer = new ShadowDividerRenderer();

    private final BindingFactory<MarginDividerItemBinding> marginDividerFactory = new BindingFactory<>(MarginDividerItemBinding.class);
    /**
     * The same margin divider factory and binder pair is added both above and below the section
     * headers.
     */
    private final MarginDividerBinder marginDividerBinder = new MarginDividerBinder(8);


    private final BindingFactory<MyReviewStatsItemBinding> statsFactory = new BindingFactory<>(MyReviewStatsItemBinding.class);
    private final MyReviewStatsBinder statsBinder;

    public ReviewDetailRenderer(EntryList entryList,
                                OpenAuthorListener openAuthorListener,
                                ReviewRatingVoteListener voteRatingListener,
                                OpenSpecificationsListener specificationsListener,
                                OpenMarkListener markListener, OpenComplectationListener complectationListener,
                                ExpandReviewTextListener expandReviewListener,
                                OpenCommentsListener commentsListener,
                                OpenAdditionListener additionListener) {
        this.entryList = entryList;

        infoBinder = new ReviewInfoBinder(openAuthorListener);

        ratingBinder = new ReviewRatingBinder(voteRatingListener);
        specsHeaderBinder = new SpecificationsHeaderBinder(specificationsListener);
        markHeaderBinder = new MarkHeaderBinder(markListener);
        complectationHeaderBinder = new ComplectationHeaderBinder(complectationListener);

        contentBinder = new ReviewContentBinder(expandReviewListener);
        footerBinder = new ReviewFooterBinder(commentsListener);

        myRatingBinder = new MyReviewRatingBinder();

        // Built with the same comments listener as the footer, so both places open comments
        // through one callback.
        statsBinder = new MyReviewStatsBinder(commentsListener);

        addAdditionBinder = new AddAdditionItemBinder();
        // This binder takes its listener through a setter after it is built, not through its
        // constructor.
        addAdditionBinder.setListener(additionListener);
    }

    public void renderDetail(ReviewDetailState state) {
        Review review = state.review;

        // Without a review the list is neither cleared nor changed.
        if (review == null) return;

        // Cleared first so each render replaces the previous entries instead of adding to them.
        entryList.clear();

        // The gallery entry is added only when the state's collected photos yield at least one
        // photo/format pair, and its binder gets the whole state.
        if (ConvertUtils.getPhotoFormatPairs(PhotoBinder.collectPhotos(state)).length != 0) {
            entryList.addEntry(state, photoFactory, photoBinder);
        }

        entryList.addEntry(review, infoFactory, infoBinder);

        // On the own review, the rating histogram needs rating, its average and its details all
        // non-null, because MyReviewRatingBinder reads each of them; the stats card is always
        // added. Other reviews get the rating block bound to the whole state.
        if (state.ownReview) {
            if (review.rating != null && review.rating.avg != null && review.rating.details != null) {
                entryList.addEntry(review, myRatingFactory, myRatingBinder);
            }
            entryList.addEntry(review, statsFactory, statsBinder);
        } else {
            entryList.addEntry(state, ratingFactory, ratingBinder);
        }

        // One non-null spec field or one non-empty text field is enough, so a review with only
        // mileage set still gets the specifications header.
        boolean hasSpecs = review.year != null
                || review.frameType != null
                || review.transmissionType != null
                || review.driveType != null
                || !TextUtils.isEmpty(review.frameName)
                || review.fuelType != null
                || review.volume != null
                || review.enginePower != null
                || !TextUtils.isEmpty(review.fuelConsumption)
                || review.mileage != null
                || review.wheel != null;

        // Needs the carRating object plus at least one of its four marks.
        boolean hasMark = review.carRating != null && (review.carRating.chassyMark != null
                || review.carRating.engineMark != null || review.carRating.exterMark != null
                || review.carRating.salonMark != null);

        // Counts only text fields: any non-empty complectation name, colour or about-text
        // qualifies.
        boolean hasComplectation = !TextUtils.isEmpty(review.complectationName)
                || !TextUtils.isEmpty(review.bodyColor)
                || !TextUtils.isEmpty(review.saloonColor)
                || !TextUtils.isEmpty(review.aboutSaloon)
                || !TextUtils.isEmpty(review.aboutBody)
                || !TextUtils.isEmpty(review.aboutChassis)
                || !TextUtils.isEmpty(review.aboutEngine);

        if (state.ownReview) {
            // On the own review the add-addition item is keyed by the review id and sits after the
            // rating and stats entries, before the section group.
            entryList.addEntry(state.review.id, addAdditionFactory, addAdditionBinder);
        }

        if (hasSpecs || hasMark || hasComplectation) {
            // Opening of the section group, a plain divider then a margin; the closing pair below
            // repeats them in reverse order.
            entryList.addEntry(null, dividerRenderer, dividerRenderer);
            entryList.addEntry(null, marginDividerFactory, marginDividerBinder);
        }

        // The headers appear in a fixed order (specifications, marks, complectation), each only
        // when its own check passed.
        if (hasSpecs) {
            entryList.addEntry(review, specsHeaderFactory, specsHeaderBinder);
        }

        if (hasMark) {
            entryList.addEntry(review, markHeaderFactory, markHeaderBinder);
        }

        if (hasComplectation) {
            entryList.addEntry(review, complectationHeaderFactory, complectationHeaderBinder);
        }

        if (hasSpecs || hasMark || hasComplectation) {
            entryList.addEntry(null, marginDividerFactory, marginDividerBinder);
            entryList.addEntry(null, dividerRenderer, dividerRenderer);
        }

        // The content binder gets the whole state because it reads textExpanded and ownReview as
        // well as the review.
        entryList.addEntry(state, contentFactory, contentBinder);

        entryList.addEntry(null, dividerRenderer, dividerRenderer);

        // The footer is bound to the review and was built with the comments listener.
        entryList.addEntry(review, footerFactory, footerBinder);

        // last shadow divider
        entryList.addEntry(null, shadowDividerRenderer, shadowDividerRenderer);
    }
}
