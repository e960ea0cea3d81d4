/*
 * Turns reviews and the banners shown between them into rows of a shared EntryList, each row
 * pairing a data item with a view factory and a binder. The constructor builds every binder once
 * and hands it its click listeners, so rows added later share them. render emits a fixed block per
 * review, while the two banner methods add rows only when their conditions hold. Nothing here
 * clears the list, so rows from successive calls accumulate in call order.
 */
package ru.mibevia.reviews.reviews.ui.renderer;

import android.view.Gravity;

import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryList;

import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.core.utils.renderer.MarginDividerBinder;
import ru.mibevia.reviews.core.utils.renderer.ShadowDividerRenderer;
import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.AdvertBannerItemBinding;
import ru.mibevia.reviews.databinding.DividerShortItemBinding;
import ru.mibevia.reviews.databinding.MarginDividerItemBinding;
import ru.mibevia.reviews.databinding.ReviewsFooterItemBinding;
import ru.mibevia.reviews.databinding.ReviewsInfoItemBinding;
import ru.mibevia.reviews.databinding.ReviewsLastUpdateItemBinding;
import ru.mibevia.reviews.databinding.ReviewsPhotoItemBinding;
import ru.mibevia.reviews.databinding.ShortReviewItemBinding;
import ru.mibevia.reviews.databinding.UpdatesGalleryHorizontalPhotoItemBinding;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdatesListener;
import ru.mibevia.reviews.review.detail.callback.ToggleReviewFavListener;
import ru.mibevia.reviews.reviews.callback.OpenAdvertListener;
import ru.mibevia.reviews.reviews.callback.OpenReviewListener;
import ru.mibevia.reviews.reviews.callback.ShowAdvertBannerListener;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.reviews.ui.ShortReviewBannerClickListener;
import ru.mibevia.reviews.reviews.ui.renderer.banner.AdvertBannerBinder;
import ru.mibevia.reviews.reviews.ui.renderer.banner.ShortReviewBannerBinder;
import ru.mibevia.reviews.reviews.ui.renderer.review.LastUpdateBinder;
import ru.mibevia.reviews.reviews.ui.renderer.review.ReviewFooterBinder;
import ru.mibevia.reviews.reviews.ui.renderer.review.ReviewInfoBinder;
import ru.mibevia.reviews.reviews.ui.renderer.review.ReviewPhotoBinder;
import ru.mibevia.reviews.reviews.ui.renderer.review.UpdateHorizontalGalleryPhotoBinder;
import ru.mibevia.reviews.reviews.ui.renderer.review.UpdateHorizontalGalleryRenderer;
import ru.mibevia.reviews.updates.model.Update;

public class ReviewRenderer {

    /**
     * Owned by the caller; every method here only appends to it.
     */
    private final EntryList entryList;

    /**
     * Each factory creates the item binding for its layout class and the binder beside it fills
     * that binding; the pair goes to addEntry together.
     */
    private final BindingFactory<ReviewsPhotoItemBinding> photoFactory = new BindingFactory<>(ReviewsPhotoItemBinding.class);
    private final ReviewPhotoBinder photoBinder;

    private final BindingFactory<ReviewsInfoItemBinding> infoFactory = new BindingFactory<>(ReviewsInfoItemBinding.class);
    private final ReviewInfoBinder infoBinder;

    private final BindingFactory<AdvertBannerItemBinding> advertBannerFactory = new BindingFactory<>(AdvertBannerItemBinding.class);
    private final AdvertBannerBinder advertBannerBinder;

    private final BindingFactory<ShortReviewItemBinding> shortReviewFactory = new BindingFactory<>(ShortReviewItemBinding.class);
    private final ShortReviewBannerBinder shortReviewBannerBinder;

    private final BindingFactory<ReviewsLastUpdateItemBinding> lastUpdateFactory = new BindingFactory<>(ReviewsLastUpdateItemBinding.class);
    private final LastUpdateBinder lastUpdateBinder;

    private final BindingFactory<UpdatesGalleryHorizontalPhotoItemBinding> galleryPhotoFactory = new BindingFactory<>(UpdatesGalleryHorizontalPhotoItemBinding.class);
    private final UpdateHorizontalGalleryPhotoBinder galleryPhotoBinder;
    private final UpdateHorizontalGalleryRenderer galleryRenderer;

    private final BindingFactory<ReviewsFooterItemBinding> footerFactory = new BindingFactory<>(ReviewsFooterItemBinding.class);
    private final ReviewFooterBinder footerBinder;

    /**
     * These renderers act as factory and binder at once, hence they are passed twice to addEntry,
     * always with null data.
     */
    private final SimpleRenderer<DividerShortItemBinding> dividerRenderer =
            new SimpleRenderer<>(DividerShortItemBinding.class);
    private final ShadowDividerRenderer shadowDividerRenderer = new ShadowDividerRenderer();
    private final BindingFactory<MarginDividerItemBinding> marginDividerFactory = new BindingFactory<>(MarginDividerItemBinding.class);
    private final MarginDividerBinder marginDividerBinder = new MarginDividerBinder(16);

    public ReviewRenderer(
            EntryList entryList,
            FavoritesRepository favoritesRepository,
            OpenReviewListener openReviewListener,
            OpenAdvertListener openAdvertListener,
            ShortReviewBannerClickListener shortReviewBannerClickListener,
            ShowAdvertBannerListener showAdvertBannerListener,
            OpenUpdateListener openUpdateListener,
            OpenPhotoListener openPhotoListener,
            OpenCommentsListener openCommentsListener,
            ToggleReviewFavListener toggleReviewFavListener,
            OpenUpdatesListener openUpdatesListener
    ) {
        this.entryList = entryList;
        // Info and photo rows share openReviewListener, so tapping either opens the same review.
        photoBinder = new ReviewPhotoBinder(openReviewListener);
        infoBinder = new ReviewInfoBinder(openReviewListener);
        // The binder applies this gravity to both the banner text and its button label.
        advertBannerBinder = new AdvertBannerBinder(Gravity.CENTER_HORIZONTAL, openAdvertListener, showAdvertBannerListener);
        shortReviewBannerBinder = new ShortReviewBannerBinder(shortReviewBannerClickListener);
        lastUpdateBinder = new LastUpdateBinder(openUpdateListener);
        galleryPhotoBinder = new UpdateHorizontalGalleryPhotoBinder(openPhotoListener);
        // Must stay after the assignment of galleryPhotoBinder; Java rejects reading a blank final
        // field before it is set.
        galleryRenderer = new UpdateHorizontalGalleryRenderer(galleryPhotoFactory, galleryPhotoBinder);
        footerBinder = new ReviewFooterBinder(
                favoritesRepository, openCommentsListener, toggleReviewFavListener, openUpdatesListener);
    }

    /**
     * Example: a review with isUpdated true and a lastUpdate holding photos yields eight entries
     * (info, photo, footer, divider, last update, gallery, margin divider, shadow); an update
     * without photos gives six, no update four.
     */
    public void render(final Review review) {
        entryList.addEntry(review, infoFactory, infoBinder);
        entryList.addEntry(review, photoFactory, photoBinder);
        entryList.addEntry(review, footerFactory, footerBinder);

        // Both checks are needed: a true flag with a null lastUpdate would otherwise fail when
        // update.photos is read.
        if (review.isUpdated && review.lastUpdate != null) {
            entryList.addEntry(null, dividerRenderer, dividerRenderer);

            final Update update = review.lastUpdate;
            entryList.addEntry(update, lastUpdateFactory, lastUpdateBinder);

            if (FormatUtils.isNotEmpty(update.photos)) {
                // The gallery renderer handles the update's photo row itself, so the whole gallery
                // is one entry.
                entryList.addEntry(update, galleryRenderer);
                entryList.addEntry(null, marginDividerFactory, marginDividerBinder);
            }
        }

        // Closes every review block, with or without the update section.
        entryList.addEntry(null, shadowDividerRenderer, shadowDividerRenderer);
    }

    /**
     * reviewPosition acts as a zero-based index. With fullSearch the banner follows the review at
     * index 29 whatever maxPosition is; otherwise it follows only the last review, e.g.
     * maxPosition 12 places it after index 11.
     */
    public void renderAdvertBanner(Advert advert, int reviewPosition, int maxPosition, boolean fullSearch) {
        boolean showAdvertAfterFirstReview = fullSearch && reviewPosition + 1 == 30;
        boolean showAdvertAfterLastReview = !fullSearch && reviewPosition == maxPosition - 1;
        boolean isShowAdvert = showAdvertAfterFirstReview || showAdvertAfterLastReview;

        // A null advert or a count of zero adds nothing, even at the matching position.
        if (advert != null && advert.count != 0 && isShowAdvert) {
            // Both branches assign the flag, so a value left by an earlier call on the same advert
            // is replaced; AdvertBannerBinder reads it to choose the button label.
            if (AndroidUtils.isAppInstalled("ru.norlavia.dromfilter")) {
                advert.isDromAutoInstalled = true;
            } else {
                advert.isDromAutoInstalled = false;
            }
            entryList.addEntry(advert, advertBannerFactory, advertBannerBinder);
            entryList.addEntry(null, shadowDividerRenderer, shadowDividerRenderer);
        }
    }

    /**
     * Without withDivider this adds the banner and a shadow divider; with it, a shadow divider
     * also goes before the banner, three entries in all.
     */
    public void renderShortReviewBanner(boolean withDivider, String modelName) {
        if (!withDivider) {
            entryList.addEntry(modelName, shortReviewFactory, shortReviewBannerBinder);
            entryList.addEntry(null, shadowDividerRenderer, shadowDividerRenderer);
        } else {
            entryList.addEntry(null, shadowDividerRenderer, shadowDividerRenderer);
            entryList.addEntry(modelName, shortReviewFactory, shortReviewBannerBinder);
            entryList.addEntry(null, shadowDividerRenderer, shadowDividerRenderer);
        }
    }
}
