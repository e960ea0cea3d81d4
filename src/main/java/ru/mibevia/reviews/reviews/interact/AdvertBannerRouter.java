/*
 * Sends the user from an advert banner either to an installed companion app, launched with search
 * parameters taken from the advert, or to that app's market listing when the package is absent.
 * The ActivityRouter supplies the activity whose package manager builds the launch intent and also
 * starts whichever intent is chosen. Each branch records its own analytics event.
 */
package ru.mibevia.reviews.reviews.interact;

import android.content.Intent;
import android.net.Uri;

import com.norlavia.android.archy.router.activity.ActivityRouter;
import com.norlavia.android.commons.util.AndroidUtils;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.AdvertSearchParams;

public class AdvertBannerRouter {

    private final ActivityRouter router;
    private final Analytics analytics;

    public AdvertBannerRouter(ActivityRouter router, Analytics analytics) {
        this.router = router;
        this.analytics = analytics;
    }

    public void openFilterApp(Advert advert) {
        if (AndroidUtils.isPackageInstalled("ru.norlavia.dromfilter")) {
            Intent intent = router.getActivity().getPackageManager()
                    .getLaunchIntentForPackage("ru.norlavia.dromfilter");

            // Without an advert or its search params, the app is launched with no data URI.
            if (advert != null && advert.searchParams != null) {
                AdvertSearchParams param = advert.searchParams;

                // -1 marks an unset value and yields null; otherwise the id is wrapped in
                // brackets, so 25 becomes "[25]".
                String regionId = (param.regionId != -1) ?
                        "[" + param.regionId + "]" : null;

                // Firm and model ids are always wrapped, with no -1 check.
                String firmId = "[" + param.firmId + "]";
                String modelId = "[" + param.modelId + "]";

                String minYear = (param.minYear != -1)
                        ? String.valueOf(param.minYear) : null;

                String maxYear = (param.maxYear != -1)
                        ? String.valueOf(param.maxYear) : null;

                // Builds the data URI from the fixed scheme and host plus the five search
                // parameters, and unsold is always sent as true.
                intent.setData(Uri.parse("drom-auto-app://auto.mibevia.ru").buildUpon()
                        .appendQueryParameter("firmId", firmId)
                        .appendQueryParameter("modelId", modelId)
                        .appendQueryParameter("minYear", minYear)
                        .appendQueryParameter("maxYear", maxYear)
                        .appendQueryParameter("regionId", regionId)
                        .appendQueryParameter("unsold", String.valueOf(true))
                        .build());
            }

            router.start(intent);
            analytics.trackEvent(R.string.yandex_reviews, R.string.yandex_filter_open);
        } else {
            Intent intentToStore = AndroidUtils.getMarketIntent("ru.norlavia.dromfilter",
                    "drom_reviews");

            router.start(intentToStore);
            analytics.trackEvent(R.string.yandex_reviews, R.string.yandex_filter_install);
        }
    }
}
