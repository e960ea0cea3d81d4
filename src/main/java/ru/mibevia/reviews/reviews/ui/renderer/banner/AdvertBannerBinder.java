/*
 * Fills an advert banner row from an Advert: a sentence built from string resources with the
 * advert count and the bold brand and model, a button label chosen by the installed flag that
 * ReviewRenderer sets, and a click that hands the advert to openAdvertListener. The gravity from
 * the constructor is applied to both texts, and showAdvertBannerListener hears onShow(true) on
 * each bind.
 */
package ru.mibevia.reviews.reviews.ui.renderer.banner;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.AdvertBannerItemBinding;
import ru.mibevia.reviews.reviews.callback.OpenAdvertListener;
import ru.mibevia.reviews.reviews.callback.ShowAdvertBannerListener;
import ru.mibevia.reviews.reviews.model.Advert;

public class AdvertBannerBinder extends BindingBinder<AdvertBannerItemBinding, Advert> {

    private final int gravity;
    private final OpenAdvertListener openAdvertListener;
    private final ShowAdvertBannerListener showAdvertBannerListener;

    public AdvertBannerBinder(int gravity, OpenAdvertListener openAdvertListener,
                              ShowAdvertBannerListener showAdvertBannerListener) {

        this.gravity = gravity;
        this.openAdvertListener = openAdvertListener;
        this.showAdvertBannerListener = showAdvertBannerListener;
    }

    @Override
    public void bindView(AdvertBannerItemBinding binding, int position, final Advert advert) {
        Context context = binding.getRoot().getContext();

        int advertCount = advert.count;
        // Relies on advert.searchParams being non-null.
        String brandModel = FormatUtils.formatBrandModel(
                advert.searchParams.firmId, advert.searchParams.modelId);
        String viewButtonTitle = advert.isDromAutoInstalled ?
                context.getString(R.string.advert_banner_view_button_with_installed_drom) :
                context.getString(R.string.advert_banner_view_button);

        SpannableStringBuilder bannerInfo = new SpannableStringBuilder();

        SpannableStringBuilder brandModelSpannable = new SpannableStringBuilder(brandModel);
        // The bold span covers the whole brand and model; SPAN_EXCLUSIVE_EXCLUSIVE keeps the
        // spaces appended next to it from turning bold.
        brandModelSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, brandModelSpannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Example: a count of 12 gives the find text, 12, the bold brand and model, then the ads
        // text, separated by single spaces; the count is written as plain digits with no plural
        // form.
        bannerInfo.append(context.getString(R.string.advert_banner_find)).append(" ")
                .append(String.valueOf(advertCount)).append(" ")
                .append(brandModelSpannable).append(" ")
                .append(context.getString(R.string.advert_banner_ads));

        binding.advertBanner.setOnClickListener(v -> onAdvertClicked(advert, v));
        binding.advertBannerInfo.setGravity(gravity);
        binding.advertBannerInfo.setText(bannerInfo);
        binding.showAdvertsLabel.setGravity(gravity);
        binding.showAdvertsLabel.setText(viewButtonTitle);
        // Runs on each bind, so a row that is rebound after scrolling reports onShow again.
        showAdvertBannerListener.onShow(true);
    }

    private void onAdvertClicked(Advert advert, View v) {
        openAdvertListener.onOpenAdvert(advert);
    }
}
