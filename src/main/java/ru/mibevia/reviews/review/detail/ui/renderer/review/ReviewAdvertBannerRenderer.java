/*
 * Appends an advert banner and a shadow divider to the EntryList when the state holds an advert
 * with a non-zero count. Before adding them, it records on the advert whether a given app package
 * is installed, so the banner binder can read that flag. The list is not cleared here, so both
 * entries land after whatever was added before the call.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.review;

import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryList;

import ru.mibevia.reviews.core.utils.renderer.ShadowDividerRenderer;
import ru.mibevia.reviews.databinding.AdvertBannerItemBinding;
import ru.mibevia.reviews.review.detail.model.ReviewDetailState;
import ru.mibevia.reviews.reviews.callback.OpenAdvertListener;
import ru.mibevia.reviews.reviews.callback.ShowAdvertBannerListener;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.ui.renderer.banner.AdvertBannerBinder;

public class ReviewAdvertBannerRenderer {
    private final EntryList entryList;

    private final ShadowDividerRenderer dividerRenderer = new ShadowDividerRenderer();
    private final BindingFactory<AdvertBannerItemBinding> bannerFactory = new BindingFactory<>(AdvertBannerItemBinding.class);
    private final AdvertBannerBinder bannerBinder;

    public ReviewAdvertBannerRenderer(EntryList entryList,
                                      OpenAdvertListener advertListener, ShowAdvertBannerListener showBannerListener) {
        this.entryList = entryList;
        // A single binder instance serves every banner entry this renderer adds.
        this.bannerBinder = new AdvertBannerBinder(3, advertListener, showBannerListener);
    }

    public void renderBanner(ReviewDetailState state) {
        Advert advert = state.advert;

        // A missing advert, or one with count 0, adds nothing at all, not even the divider.
        if (advert == null || advert.count == 0) {
            return;
        }

        // Both branches assign the flag, so a value left from an earlier render is overwritten
        // with the current install status.
        if (AndroidUtils.isAppInstalled("ru.norlavia.dromfilter")) {
            advert.isDromAutoInstalled = true;
        } else {
            advert.isDromAutoInstalled = false;
        }

        entryList.addEntry(advert, bannerFactory, bannerBinder);

        // The divider entry has no model, and the renderer acts as both its factory and its
        // binder.
        entryList.addEntry(null, dividerRenderer, dividerRenderer);
    }
}
