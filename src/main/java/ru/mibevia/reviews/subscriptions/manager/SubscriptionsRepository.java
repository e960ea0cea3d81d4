/*
 * Talks to the subscription and review web methods and keeps a small in-memory state for the
 * reviews screen. Subscription changes turn FilterSettings into SearchParams, send them as JSON
 * through HttpBox and parse the returned subscription list. Reviews for a filter are first loaded
 * by loadReviews, which builds the cache, then extended page by page by loadMoreReviews, which
 * appends to it; getCachedReviews and clearCache read and drop that cache. Every loaded page also
 * copies review ids into lastUpdate and syncs favorites in the default Realm. The subscription
 * request methods lock on the instance, while loadReviews locks only when reached through
 * loadMoreReviews.
 */
package ru.mibevia.reviews.subscriptions.manager;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.HttpCancelException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.List;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.cache.SubscriptionReviewsCache;
import ru.mibevia.reviews.core.dictionary.MultipleResultUtils;
import ru.mibevia.reviews.core.dictionary.car_select.CarSelectRepository;
import ru.mibevia.reviews.core.network.DromParser;
import ru.mibevia.reviews.core.network.DromResponse;
import ru.mibevia.reviews.core.utils.ConvertUtils;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.api.ReviewsMethod;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.reviews.model.ReviewsData;
import ru.mibevia.reviews.reviews.model.SearchParams;
import ru.mibevia.reviews.reviews.model.SortOrder;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.subscriptions.api.AddSubscriptionMethod;
import ru.mibevia.reviews.subscriptions.api.EditSubscriptionMethod;
import ru.mibevia.reviews.subscriptions.api.GetSubscriptionMethod;
import ru.mibevia.reviews.subscriptions.api.GetSubscriptionsMethod;
import ru.mibevia.reviews.subscriptions.api.RemoveSubscriptionMethod;
import ru.mibevia.reviews.subscriptions.api.SubscriptionReviewsParser;
import ru.mibevia.reviews.subscriptions.api.SubscriptionsParser;
import ru.mibevia.reviews.subscriptions.api.SwitchNotificationsMethod;
import ru.mibevia.reviews.subscriptions.model.ReviewsList;
import ru.mibevia.reviews.subscriptions.model.Subscription;
import ru.mibevia.reviews.subscriptions.model.SubscriptionReviews;

/**
 * One instance per root scope, as its factory reports. It implements CarSelectRepository through
 * getFirmId and saveFirmId, which here hold the reviews count of the last loaded page rather than
 * a value set elsewhere in this class.
 */
@Singleton()
public class SubscriptionsRepository implements CarSelectRepository {

    /**
     * Source of the stored filter that addSubscription reads; the other methods take their filter
     * as an argument.
     */
    private final SettingsManager settingsManager;
    private final Gson gson;
    /**
     * Shared HttpBox used for all subscription calls; filtered review pages go through
     * DromParser.parse instead.
     */
    private final HttpBox httpBox;
    /**
     * Both parsers share the injected Gson, which also serializes the SearchParams request bodies.
     */
    private final SubscriptionsParser subscriptionsParser;
    private final SubscriptionReviewsParser reviewsParser;

    /**
     * Reviews of the last filter load plus the pages appended since; null until loadReviews
     * succeeds, and again after clearCache.
     */
    private SubscriptionReviewsCache reviewsCache;
    /**
     * Sort order the cache was built with; loadReviews compares it by identity, and clearCache
     * leaves it unchanged.
     */
    private SortOrder reviewsCacheSortOrder;
    /**
     * Value stored through saveFirmId: the reviews count of the last successful page, or null
     * after a failed load.
     */
    private Integer selectedCarId;

    /**
     * Collaborators are looked up once, here, from the app container, so SettingsManager and Gson
     * have to be available when the first instance is created.
     */
    public SubscriptionsRepository() {
        settingsManager = App.getDependency(SettingsManager.class);
        gson = App.getDependency(Gson.class);
        httpBox = HttpBox.getInstance();
        subscriptionsParser = new SubscriptionsParser(gson);
        reviewsParser = new SubscriptionReviewsParser(gson);
    }

    /**
     * Creates a subscription from the filter currently saved in settings, not from a passed-in
     * filter. Scalar fields equal to -1 and an empty keywords string are sent as null, and the
     * left-steer flag becomes 1 or 0. The parsed subscription list is discarded, so callers that
     * need the new list fetch it with getSubscriptions.
     */
    public synchronized Void addSubscription() throws Exception {
        FilterSettings filterSettings = settingsManager.getFilterSettings();
        // splitByFullParent divides the selection: first holds the ids sent as firm ids, second
        // those sent as model ids.
        Pair<List<Integer>, List<Integer>> carIdsPair =
                MultipleResultUtils.splitByFullParent(filterSettings.getFilter());
        Integer[] selectedFirmIds = carIdsPair.first.toArray(new Integer[carIdsPair.first.size()]);
        Integer[] selectedModelIds = carIdsPair.second.toArray(new Integer[carIdsPair.second.size()]);

        // Positional arguments in the order SearchParams expects; -1 means unset and becomes null,
        // so regionId -1 is sent as null while cityId 5 is sent as 5.
        SearchParams params = new SearchParams(
                selectedFirmIds,
                selectedModelIds,
                filterSettings.minYear == -1 ? null : filterSettings.minYear,
                filterSettings.maxYear == -1 ? null : filterSettings.maxYear,
                filterSettings.minVolume == -1 ? null : filterSettings.minVolume,
                filterSettings.maxVolume == -1 ? null : filterSettings.maxVolume,
                filterSettings.fuelTypes,
                filterSettings.gearTypes,
                filterSettings.driveTypes,
                filterSettings.bodyTypes,
                TextUtils.isEmpty(filterSettings.keywords) ? null : filterSettings.keywords,
                filterSettings.onlyWithPhoto,
                filterSettings.onlyLeftSteer ? 1 : 0,
                filterSettings.onlyForeign,
                false,
                filterSettings.regionId == -1 ? null : filterSettings.regionId,
                filterSettings.cityId == -1 ? null : filterSettings.cityId
        );

        subscriptionsParser.parseSubscriptions(httpBox.execute(
                new AddSubscriptionMethod(gson.toJson(params))));

        // Always null: the method returns no result.
        return null;
    }

    /**
     * Same mapping as addSubscription, but from the caller's FilterSettings and sent together with
     * the subscription id; returns the updated list parsed from the response.
     */
    public synchronized Subscription[] editSubscription(int subscriptionId, FilterSettings filterSettings) throws Exception {
        Pair<List<Integer>, List<Integer>> carIdsPair =
                MultipleResultUtils.splitByFullParent(filterSettings.getFilter());
        Integer[] selectedFirmIds = carIdsPair.first.toArray(new Integer[carIdsPair.first.size()]);
        Integer[] selectedModelIds = carIdsPair.second.toArray(new Integer[carIdsPair.second.size()]);

        SearchParams params = new SearchParams(
                selectedFirmIds,
                selectedModelIds,
                filterSettings.minYear == -1 ? null : filterSettings.minYear,
                filterSettings.maxYear == -1 ? null : filterSettings.maxYear,
                filterSettings.minVolume == -1 ? null : filterSettings.minVolume,
                filterSettings.maxVolume == -1 ? null : filterSettings.maxVolume,
                filterSettings.fuelTypes,
                filterSettings.gearTypes,
                filterSettings.driveTypes,
                filterSettings.bodyTypes,
                TextUtils.isEmpty(filterSettings.keywords) ? null : filterSettings.keywords,
                filterSettings.onlyWithPhoto,
                filterSettings.onlyLeftSteer ? 1 : 0,
                filterSettings.onlyForeign,
                false,
                filterSettings.regionId == -1 ? null : filterSettings.regionId,
                filterSettings.cityId == -1 ? null : filterSettings.cityId
        );

        return subscriptionsParser.parseSubscriptions(httpBox.execute(
                new EditSubscriptionMethod(subscriptionId, gson.toJson(params))));
    }

    /**
     * Returns the remaining subscriptions as parsed from the response.
     */
    public synchronized Subscription[] removeSubscription(int subscriptionId) throws Exception {
        return subscriptionsParser.parseSubscriptions(httpBox.execute(
                new RemoveSubscriptionMethod(subscriptionId)));
    }

    /**
     * Returns the subscription list parsed from the response, reflecting the new notifications
     * flag.
     */
    public synchronized Subscription[] switchNotifications(int subscriptionId, boolean enabled) throws Exception {
        return subscriptionsParser.parseSubscriptions(httpBox.execute(
                new SwitchNotificationsMethod(subscriptionId, enabled)));
    }

    /**
     * Fetches and parses the full subscription list; no local state is read or changed.
     */
    public synchronized Subscription[] getSubscriptions() throws Exception {
        return subscriptionsParser.parseSubscriptions(httpBox.execute(
                new GetSubscriptionsMethod()));
    }

    /**
     * Loads one page of 30 reviews for a single subscription, always ordered by SortOrder.ALL. It
     * neither reads nor changes reviewsCache, so it is independent of the filter-based loads.
     */
    public ReviewsList getSubscriptionReviews(int subscriptionId, int offset) throws Exception {
        synchronized (this) {
            final int limit = 30;
            // Integer division turns the offset into a 1-based page: offset 0 gives page 1, offset
            // 30 gives page 2, and offset 45 also gives page 2.
            final int page = (offset / limit) + 1;

            SubscriptionReviews data = reviewsParser.parseReviews(httpBox.execute(
                    new GetSubscriptionMethod(subscriptionId, limit, page, SortOrder.ALL.sortKey, true)));

            // Copies each review's id into its lastUpdate, when present, so lastUpdate carries the
            // id of the review it belongs to.
            for (Review review : data.reviews) {
                if (review.lastUpdate != null) review.lastUpdate.reviewId = review.id;
            }

            // Favorites are synced before returning, while the lock is still held.
            updateFavorites(data.reviews);
            // ReviewsList also receives the subscription-specific counts such as reviewsCountNew
            // and lastViewDate.
            return new ReviewsList(data.reviews, data.reviewsCount, data.reviewsCountNew, data.lastViewDate,
                    data.pagesCount, data.currentPage, data.bullsInfo);
        }
    }

    /**
     * First-page load for a filter: requests page 1 of 30 with the given sort, where HAS_UPDATES
     * also sets the has-updates flag. It is not synchronized itself and runs under the lock only
     * when reached from loadMoreReviews. On success it either returns the cached reviews, when the
     * cache matches, or replaces the cache with this page.
     */
    public ReviewsData loadReviews(FilterSettings filterSettings, SortOrder sortOrder) throws Exception {
        Pair<List<Integer>, List<Integer>> carIdsPair =
                MultipleResultUtils.splitByFullParent(filterSettings.getFilter());
        Integer[] selectedFirmIds = carIdsPair.first.toArray(new Integer[carIdsPair.first.size()]);
        Integer[] selectedModelIds = carIdsPair.second.toArray(new Integer[carIdsPair.second.size()]);

        // Same -1-to-null and empty-keywords rules as SearchParams; the fuel, gear, drive and body
        // type lists are converted through ConvertUtils.toIntegerArray before being set.
        ReviewsMethod method = new ReviewsMethod.Builder()
                .setFirmId(selectedFirmIds)
                .setModelId(selectedModelIds)
                .setMinYear(filterSettings.minYear == -1 ? null : filterSettings.minYear)
                .setMaxYear(filterSettings.maxYear == -1 ? null : filterSettings.maxYear)
                .setMinEngineVolume(filterSettings.minVolume == -1 ? null : filterSettings.minVolume)
                .setMaxEngineVolume(filterSettings.maxVolume == -1 ? null : filterSettings.maxVolume)
                .setFuelType(ConvertUtils.toIntegerArray(filterSettings.fuelTypes))
                .setTransmissionType(ConvertUtils.toIntegerArray(filterSettings.gearTypes))
                .setDriveType(ConvertUtils.toIntegerArray(filterSettings.driveTypes))
                .setFrameType(ConvertUtils.toIntegerArray(filterSettings.bodyTypes))
                .setKeywords(TextUtils.isEmpty(filterSettings.keywords) ? null : filterSettings.keywords)
                .setWithPhoto(filterSettings.onlyWithPhoto)
                .setWheel(filterSettings.onlyLeftSteer ? 1 : 0)
                .setIsForeignCar(filterSettings.onlyForeign)
                .setHasUpdates(sortOrder == SortOrder.HAS_UPDATES)
                .setRegionId(filterSettings.regionId == -1 ? null : filterSettings.regionId)
                .setCityId(filterSettings.cityId == -1 ? null : filterSettings.cityId)
                .setLimit(30)
                .setPage(1)
                .setOrderBy(sortOrder.sortKey)
                .setCheckShortReviews(false)
                .setCheckBulls(true)
                .build();

        ReviewsData reviewsData;
        try {
            reviewsData = DromParser.parse(
                    method,
                    new TypeToken<DromResponse<ReviewsData>>() {
                    }.getType()
            );
        } catch (Exception e) {
            // Any failure clears the stored count and is rethrown as code 100 for a cancelled
            // request or 101 otherwise; the original exception is not attached.
            saveFirmId(null);
            if (e instanceof HttpCancelException) {
                throw new BgTaskException(100);
            }
            throw new BgTaskException(101);
        }

        // The same filter and sort order were loaded before: answer with the cached reviews
        if (reviewsCache != null
                && sortOrder == reviewsCacheSortOrder
                && filterSettings.equals(reviewsCache.filter)
                && reviewsCache.ids.equals(MultipleResultUtils.splitByFullParent(filterSettings.filter))) {
            // The page just fetched is dropped, so pages appended by loadMoreReviews stay visible,
            // and saveFirmId is not called on this path.
            return createReviewsDataFromCache();
        }

        List<Review> reviews = reviewsData.reviews;
        // Stores the total count through saveFirmId; getFirmId returns it until the next load or
        // failure.
        saveFirmId(reviewsData.reviewsCount);

        for (Review review : reviews) {
            if (review.lastUpdate != null) review.lastUpdate.reviewId = review.id;
        }

        // The cache keeps the object returned by clone() rather than the caller's instance, and
        // its ids are derived from that object below.
        filterSettings = filterSettings.clone();
        // hasMore is true only for a full page: 30 reviews give true, 29 give false.
        reviewsCache = new SubscriptionReviewsCache(
                reviewsData.reviews,
                reviewsData.reviewsCount,
                reviewsData.pagesCount,
                reviewsData.currentPage,
                reviewsData.shortReviewsCount,
                reviewsData.bullsInfo,
                reviewsData.reviews.size() == 30,
                filterSettings);

        reviewsCache.ids = MultipleResultUtils.splitByFullParent(filterSettings.filter);
        // Recorded after the cache is built, so the identity comparison above matches this sort on
        // the next call.
        reviewsCacheSortOrder = sortOrder;

        // Favorites are synced with the fresh page only, not with the whole cache.
        updateFavorites(reviews);

        return reviewsData;
    }

    /**
     * Loads the page after those already shown and appends it to the cache, holding the instance
     * lock throughout. Without a cache it falls back to loadReviews, which returns page 1
     * regardless of offset.
     */
    public ReviewsData loadMoreReviews(FilterSettings filterSettings, SortOrder sortOrder, int offset) throws Exception {
        synchronized (this) {
            if (reviewsCache == null) {
                return loadReviews(filterSettings, sortOrder);
            }

            final int limit = 30;
            // The offset counts reviews already loaded: offset 30 gives page 1 here and requests
            // page 2 below, while offset 0 would request page 1 again.
            final int page = offset / limit;

            Pair<List<Integer>, List<Integer>> carIdsPair =
                    MultipleResultUtils.splitByFullParent(filterSettings.getFilter());
            Integer[] selectedFirmIds = carIdsPair.first.toArray(new Integer[carIdsPair.first.size()]);
            Integer[] selectedModelIds = carIdsPair.second.toArray(new Integer[carIdsPair.second.size()]);

            ReviewsMethod method = new ReviewsMethod.Builder()
                    .setFirmId(selectedFirmIds)
                    .setModelId(selectedModelIds)
                    .setMinYear(filterSettings.minYear == -1 ? null : filterSettings.minYear)
                    .setMaxYear(filterSettings.maxYear == -1 ? null : filterSettings.maxYear)
                    .setMinEngineVolume(filterSettings.minVolume == -1 ? null : filterSettings.minVolume)
                    .setMaxEngineVolume(filterSettings.maxVolume == -1 ? null : filterSettings.maxVolume)
                    .setFuelType(ConvertUtils.toIntegerArray(filterSettings.fuelTypes))
                    .setTransmissionType(ConvertUtils.toIntegerArray(filterSettings.gearTypes))
                    .setDriveType(ConvertUtils.toIntegerArray(filterSettings.driveTypes))
                    .setFrameType(ConvertUtils.toIntegerArray(filterSettings.bodyTypes))
                    .setKeywords(TextUtils.isEmpty(filterSettings.keywords) ? null : filterSettings.keywords)
                    .setWithPhoto(filterSettings.onlyWithPhoto)
                    .setWheel(filterSettings.onlyLeftSteer ? 1 : 0)
                    .setIsForeignCar(filterSettings.onlyForeign)
                    .setHasUpdates(sortOrder == SortOrder.HAS_UPDATES)
                    .setRegionId(filterSettings.regionId == -1 ? null : filterSettings.regionId)
                    .setCityId(filterSettings.cityId == -1 ? null : filterSettings.cityId)
                    .setLimit(limit)
                    .setPage(page + 1)
                    .setOrderBy(sortOrder.sortKey)
                    .setCheckShortReviews(false)
                    .setCheckBulls(true)
                    .build();

            ReviewsData reviewsData;
            try {
                reviewsData = DromParser.parse(
                        method,
                        new TypeToken<DromResponse<ReviewsData>>() {
                        }.getType()
                );
            } catch (Exception e) {
                // Same failure handling as loadReviews: the stored count is cleared and the error
                // becomes code 100 for a cancelled request or 101 otherwise.
                saveFirmId(null);
                if (e instanceof HttpCancelException) {
                    throw new BgTaskException(100);
                }
                throw new BgTaskException(101);
            }

            List<Review> reviews = reviewsData.reviews;
            saveFirmId(reviewsData.reviewsCount);

            for (Review review : reviews) {
                if (review.lastUpdate != null) review.lastUpdate.reviewId = review.id;
            }

            // clearCache does not take the lock, so the cache is checked again before it is
            // updated.
            if (reviewsCache != null) {
                reviewsCache.addReviews(reviewsData.reviews);
                // Copies the counts of the newest page: pagesCount goes to page and currentPage to
                // pageSize, the same slots createReviewsDataFromCache reads them back from.
                reviewsCache.total = reviewsData.reviewsCount;
                reviewsCache.page = reviewsData.pagesCount;
                reviewsCache.pageSize = reviewsData.currentPage;
                // hasMore follows the newest page only: a page of 30 keeps it true, a shorter page
                // sets it false.
                reviewsCache.hasMore = reviewsData.reviews.size() == 30;
            }

            updateFavorites(reviews);

            // Returns just the new page; the accumulated list is available through
            // getCachedReviews.
            return reviewsData;
        }
    }

    /**
     * Returns null when nothing is cached, for example after clearCache or before the first
     * successful loadReviews; it does not take the lock.
     */
    public ReviewsData getCachedReviews() {
        return reviewsCache != null ? createReviewsDataFromCache() : null;
    }

    /**
     * Builds a new ReviewsData from the cache, so callers check reviewsCache for null first.
     * currentPage comes from pageSize and pagesCount from page, reversing how the cache was
     * filled, and bullsInfo comes from advert.
     */
    private ReviewsData createReviewsDataFromCache() {
        ReviewsData cachedData = new ReviewsData();
        cachedData.reviews = reviewsCache.getReviews();
        cachedData.reviewsCount = reviewsCache.total;
        cachedData.currentPage = reviewsCache.pageSize;
        cachedData.pagesCount = reviewsCache.page;
        cachedData.bullsInfo = reviewsCache.advert;
        return cachedData;
    }

    /**
     * Opens the default Realm on each call, syncs the given reviews into favorites and closes that
     * Realm before returning.
     */
    private synchronized void updateFavorites(List<Review> reviews) {
        FavoritesRepository repository = new FavoritesRepository(Realm.getDefaultInstance());
        repository.syncSubscriptions(reviews);
        repository.getRealm().close();
    }

    /**
     * Returns the reviews count saved by the last load, or null after a failure or before any
     * load.
     */
    @Override
    public Integer getFirmId() {
        return selectedCarId;
    }

    @Override
    public void saveFirmId(Integer firmId) {
        selectedCarId = firmId;
    }

    /**
     * Drops only the reviews; reviewsCacheSortOrder and the stored count stay as they are, and the
     * next loadMoreReviews becomes a first load.
     */
    public void clearCache() {
        reviewsCache = null;
    }

}
