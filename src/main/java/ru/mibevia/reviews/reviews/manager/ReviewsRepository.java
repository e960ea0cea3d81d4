/*
 * Fetches car reviews and their updates over the network one page at a time, keeps them in memory
 * caches, and returns them as results that can be extended later. Reviews share one list cache.
 * Updates are cached per review id in one of two caches, picked by whether the updates sort order
 * setting is 1. First loads (fetchReviews, refreshUpdates) request page one and store it with put.
 * Follow-up loads (loadMoreReviews, getUpdates) request the next page of 30 and store it with
 * putOrUpdate. Single-item loads patch the matching entries in those caches, and the fetch, load
 * and single-item methods are synchronized on the instance.
 */
package ru.mibevia.reviews.reviews.manager;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.commons.model.LazyFetchResult;
import com.norlavia.android.commons.util.TimeUtils;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.HttpCancelException;
import com.norlavia.android.httpbox.HttpException;
import com.norlavia.android.httpbox.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.cache.Cache;
import ru.mibevia.reviews.core.cache.ReviewsCache;
import ru.mibevia.reviews.core.dictionary.MultipleResultUtils;
import ru.mibevia.reviews.core.dictionary.car_select.CarSelectRepository;
import ru.mibevia.reviews.core.network.ArchyDromParser;
import ru.mibevia.reviews.core.network.DromParser;
import ru.mibevia.reviews.core.network.DromResponse;
import ru.mibevia.reviews.core.network.Parser;
import ru.mibevia.reviews.core.utils.Condition;
import ru.mibevia.reviews.core.utils.ConvertUtils;
import ru.mibevia.reviews.favorite.manager.FavoritesRepository;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.review.detail.api.DetailReviewParser;
import ru.mibevia.reviews.review.detail.api.DetailReviewResponseValidator;
import ru.mibevia.reviews.review.detail.api.ReviewByIdMethod;
import ru.mibevia.reviews.review.detail.api.ReviewVoteMethod;
import ru.mibevia.reviews.review.detail.exception.ReviewNotFoundException;
import ru.mibevia.reviews.review.detail.model.ReviewDetailInfo;
import ru.mibevia.reviews.reviews.api.ReviewsMethod;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.reviews.model.ReviewsData;
import ru.mibevia.reviews.reviews.model.ReviewsResult;
import ru.mibevia.reviews.reviews.model.SortOrder;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.update.api.UpdateByIdMethod;
import ru.mibevia.reviews.update.api.UpdateNotFoundException;
import ru.mibevia.reviews.updates.api.UpdatesMethod;
import ru.mibevia.reviews.updates.model.Update;
import ru.mibevia.reviews.updates.model.UpdatesData;

/**
 * Also acts as a CarSelectRepository, and the value saved as its firm id is set by fetchReviews.
 */
@Singleton
public class ReviewsRepository implements CarSelectRepository {

    private final SettingsManager settingsManager;
    /**
     * Looked up from App when the object is built, not passed to the constructor, and used only
     * for the review detail request.
     */
    private final HttpBox httpBox = App.getDependency(HttpBox.class);

    private final ReviewsCache reviewsCache;
    /**
     * Chosen when the updates sort order is 1, with the secondary cache used otherwise, so each
     * order keeps its own pages for a review.
     */
    private final Cache<Integer, Update> primaryUpdatesCache;
    private final Cache<Integer, Update> secondaryUpdatesCache;

    private final Parser<HttpResponse, ReviewDetailInfo> reviewDetailParser;

    /**
     * Held only in memory and set to null when the first reviews page fails to load.
     */
    private Integer selectedCarId;

    public ReviewsRepository(SettingsManager settingsManager, Gson gson) {
        this.settingsManager = settingsManager;

        //init reviews cache
        reviewsCache = new ReviewsCache();

        //init updates cache
        primaryUpdatesCache = new Cache<>(30, TimeUtils.hoursToMillis(3L));
        // Both update caches get the same arguments, so switching sort order does not change how
        // long or how much they keep.
        secondaryUpdatesCache = new Cache<>(30, TimeUtils.hoursToMillis(3L));

        reviewDetailParser = new ArchyDromParser<>(new DetailReviewParser(gson), new DetailReviewResponseValidator<>());
    }

    /**
     * Reads only fresh cached data and returns null when no list is cached, so it never makes a
     * request.
     */
    public ReviewsResult getCachedReviews() {
        ReviewsCache.ReviewsCacheData reviewsCacheData = reviewsCache.getFresh();
        if (reviewsCacheData.listData == null) {
            return null;
        }

        return new ReviewsResult(
                LazyFetchResult.of(reviewsCacheData.listData.items, reviewsCacheData.listData.hasMore),
                reviewsCacheData.reviewsCount, reviewsCacheData.shortReviewsCount, reviewsCacheData.advert);
    }

    /**
     * Returns the whole fresh cached list unless skipCache is set or nothing is cached, and
     * otherwise reloads from page one and replaces the cache.
     */
    public synchronized ReviewsResult fetchReviews(FilterSettings filter, SortOrder sortOrder,
                                                   boolean skipCache) throws Exception {
        ReviewsCache.ReviewsCacheData cacheData = reviewsCache.getFresh();
        //return from cache if has actual data
        if (cacheData.listData != null && cacheData.listData.items != null && !skipCache) {
            return new ReviewsResult(LazyFetchResult.of(cacheData.listData.items, cacheData.listData.hasMore), cacheData.reviewsCount,
                    cacheData.shortReviewsCount, cacheData.advert);
        }

        //request initial data
        ReviewsData reviewsData;
        try {
            reviewsData = requestReviewsPage(filter, sortOrder, 0);
        } catch (Exception err) {
            // Any failure drops the cached list and the firm id, then turns the cause into a
            // BgTaskException code: 100 for a cancelled HTTP request and 101 for anything else.
            reviewsCache.clear();
            saveFirmId(null);

            if (err instanceof HttpCancelException) {
                throw new BgTaskException(100);
            } else {
                throw new BgTaskException(101);
            }
        }

        //save data
        saveFirmId(reviewsData.reviewsCount);

        // hasMore is true only when a full page of 30 came back, so 29 reviews end paging while
        // exactly 30 leaves it open even if the server has no more.
        cacheData = reviewsCache.put(reviewsData.reviews, reviewsData.reviews.size() ==
                30, reviewsData.shortReviewsCount, reviewsData.reviewsCount, reviewsData.bullsInfo);
        return new ReviewsResult(LazyFetchResult.of(cacheData.listData.items, cacheData.listData.hasMore),
                cacheData.reviewsCount, cacheData.shortReviewsCount,
                cacheData.advert);
    }

    /**
     * With nothing cached it falls back to fetchReviews, with the list exhausted it returns the
     * cache with hasMore false, and otherwise it appends the page after the cached items.
     */
    public synchronized ReviewsResult loadMoreReviews(FilterSettings filter, SortOrder sortOrder) throws Exception {
        ReviewsCache.ReviewsCacheData cacheData = reviewsCache.get();
        //request initial data if none cached
        if (cacheData.listData == null) {
            //fetch initial data
            return fetchReviews(filter, sortOrder, false);
        } else if (!cacheData.listData.hasMore) {
            //...or return if no items to update
            return new ReviewsResult(
                    LazyFetchResult.of(cacheData.listData.items, false),
                    cacheData.reviewsCount, cacheData.shortReviewsCount,
                    cacheData.advert
            );
        }

        //load more items
        ReviewsData reviewsData;
        try {
            // The offset is the number of reviews already cached, so 60 cached reviews request
            // page 3.
            reviewsData = requestReviewsPage(filter, sortOrder, cacheData.listData.items.size());
        } catch (Exception err) {
            // Unlike fetchReviews, the original exception is rethrown and the firm id is kept.
            reviewsCache.clear();
            throw err;
        }

        cacheData = reviewsCache.putOrUpdate(reviewsData.reviews, reviewsData.reviews.size() ==
                30, reviewsData.shortReviewsCount, reviewsData.reviewsCount, reviewsData.bullsInfo);
        return new ReviewsResult(LazyFetchResult.of(cacheData.listData.items, cacheData.listData.hasMore),
                cacheData.reviewsCount, cacheData.shortReviewsCount,
                cacheData.advert);
    }

    private ReviewsData requestReviewsPage(FilterSettings filter, SortOrder sortOrder, int offset)
            throws Exception {
        //perform request
        ReviewsData reviewsData;
        // Integer division maps offsets 0 to 29 to page 1 and 30 to page 2, so offsets are
        // expected to be multiples of 30.
        int pageNumber = offset / 30 + 1;
        // The first list of the split is sent as firm ids and the second as model ids.
        Pair<List<Integer>, List<Integer>> ids = MultipleResultUtils.splitByFullParent(filter.getFilter());
        Integer[] firmIds = ids.first.toArray(new Integer[ids.first.size()]);
        Integer[] modelIds = ids.second.toArray(new Integer[ids.second.size()]);
        // A value of -1 in a numeric filter field, or empty keywords, is sent as null. Left steer
        // is sent as 1 or 0, and short reviews are checked only when no firm and exactly one model
        // are selected.
        reviewsData = DromParser.parse(new ReviewsMethod.Builder()
                .setFirmId(firmIds)
                .setModelId(modelIds)
                .setMinYear(filter.minYear == -1 ? null : filter.minYear)
                .setMaxYear(filter.maxYear == -1 ? null : filter.maxYear)
                .setMinEngineVolume(filter.minVolume == -1 ? null : filter.minVolume)
                .setMaxEngineVolume(filter.maxVolume == -1 ? null : filter.maxVolume)
                .setFuelType(ConvertUtils.toIntegerArray(filter.fuelTypes))
                .setTransmissionType(ConvertUtils.toIntegerArray(filter.gearTypes))
                .setDriveType(ConvertUtils.toIntegerArray(filter.driveTypes))
                .setFrameType(ConvertUtils.toIntegerArray(filter.bodyTypes))
                .setKeywords(TextUtils.isEmpty(filter.keywords) ? null : filter.keywords)
                .setWithPhoto(filter.onlyWithPhoto)
                .setWheel(filter.onlyLeftSteer ? 1 : 0)
                .setIsForeignCar(filter.onlyForeign)
                .setHasUpdates(sortOrder == SortOrder.HAS_UPDATES)
                .setRegionId(filter.regionId == -1 ? null : filter.regionId)
                .setCityId(filter.cityId == -1 ? null : filter.cityId)
                .setLimit(30)
                .setPage(pageNumber)
                .setOrderBy(sortOrder.sortKey)
                .setCheckShortReviews(firmIds.length == 0 && modelIds.length == 1)
                .setCheckBulls(true)
                .build(),
                new TypeToken<DromResponse<ReviewsData>>() {
                }.getType());

        //...init updates related ids and data
        for (Review r : reviewsData.reviews) {
            // Each review's last update gets its owner's id here, because that id is not set by
            // the parsing step.
            if (r.lastUpdate != null) {
                r.lastUpdate.reviewId = r.id;
            }
        }

        //sync favorites with loaded reviews
        storeFavoriteReviews(reviewsData.reviews);

        return reviewsData;
    }

    /**
     * Always asks the server for the review. The cached list copy only supplies lastUpdate and is
     * then replaced by the loaded review.
     */
    public synchronized ReviewDetailInfo getReviewDetail(int reviewId, boolean
            skipCache) throws Exception {

        ReviewDetailInfo reviewDetailInfo;
        //init data from cache if exist
        ReviewsCache.ReviewsCacheData cacheData = reviewsCache.getFresh();

        Review prevLocalReviewData = null;

        Cache.CacheData<Review> reviewListCacheData = cacheData.listData;
        Condition<Review> reviewCondition = v -> v.id == reviewId;
        if (reviewListCacheData != null) {
            // The cached entry is looked up before the request so its lastUpdate can be carried
            // over afterwards.
            final int reviewIndex = reviewListCacheData.items.findIndex(reviewCondition);
            if (reviewIndex != -1) {
                prevLocalReviewData = reviewListCacheData.items.get(reviewIndex);
            }
        }

        //load real data
        try {
            reviewDetailInfo = reviewDetailParser.parse(httpBox.execute(new ReviewByIdMethod(reviewId)));
        } catch (ReviewNotFoundException e) {
            // Only a not-found result clears the reviews list cache, and other failures pass
            // through with the cache untouched.
            reviewsCache.clear();
            throw e;
        }

        //restore update data if possible
        if (prevLocalReviewData != null) {
            // The list copy's lastUpdate, which carries reviewId, overwrites the one in the detail
            // response, even when the list copy's is null.
            reviewDetailInfo.review.lastUpdate = prevLocalReviewData.lastUpdate;
        }

        //set actual review data to cache
        if (reviewListCacheData != null) {
            // Writes into the list object read before the request.
            reviewListCacheData.items.replaceMatching(reviewDetailInfo.review, reviewCondition);
        }

        return reviewDetailInfo;
    }

    /**
     * Uses the cache for the current sort order. With nothing cached it loads page one through
     * refreshUpdates, and otherwise it appends the next page unless the cached list is complete.
     */
    public synchronized LazyFetchResult<Update> getUpdates(int reviewId) throws
            Exception {
        Cache<Integer, Update> updatesCache = (settingsManager.getUpdatesSortOrder() == 1 ?
                primaryUpdatesCache : secondaryUpdatesCache);
        Cache.CacheData<Update> cacheData = updatesCache.get(reviewId);

        //return fresh data if there is no updates in cache
        if (cacheData == null) {
            return refreshUpdates(reviewId, false);
        } else if (!cacheData.hasMore) {
            //...or return if no items to update
            return LazyFetchResult.of(cacheData.items, false);
        }

        //load next items from network and cache
        //next updates page
        Update[] nextPageUpdates = requestUpdatesPage(reviewId, cacheData.items.size());
        cacheData = updatesCache.putOrUpdate(
                reviewId, Arrays.asList(nextPageUpdates),
                nextPageUpdates.length == 30
        );

        return LazyFetchResult.of(cacheData.items, cacheData.hasMore);
    }

    /**
     * Always requests page one and replaces the cached updates. On an HttpException it falls back
     * to fresh cached data for the review and rethrows only if there is none.
     */
    public synchronized LazyFetchResult<Update> refreshUpdates(int reviewId, boolean skipCache) throws
            Exception {
        Cache<Integer, Update> updatesCache = (settingsManager.getUpdatesSortOrder() == 1 ?
                primaryUpdatesCache : secondaryUpdatesCache);
        Cache.CacheData<Update> cacheData;

        try {
            Update[] updates = requestUpdatesPage(reviewId, 0);
            cacheData = updatesCache.put(
                    reviewId, Arrays.asList(updates),
                    updates.length == 30
            );
        } catch (HttpException err) {
            cacheData = updatesCache.getFresh(reviewId);
            if (cacheData == null) {
                throw err;
            }
        }

        return LazyFetchResult.of(cacheData.items, cacheData.hasMore);
    }

    private Update[] requestUpdatesPage(int reviewId, int offset) throws Exception {
        int sortOrder = settingsManager.getUpdatesSortOrder();

        // Offset 0 gives page 1, and offsets 30 and 59 give pages 2 and 3, which matches the
        // reviews formula for multiples of 30.
        int pageNumber = (offset + 1) / 30 + 1;
        // Sort order 1 is sent as true, the same test that picks the primary cache.
        UpdatesData updatesData = DromParser.parse(new UpdatesMethod(reviewId, pageNumber, 30, sortOrder == 1),
                new TypeToken<DromResponse<UpdatesData>>() {
                }.getType());

        for (Update update : updatesData.updates) {
            update.reviewId = reviewId;
        }

        return updatesData.updates;
    }

    /**
     * Searches both sort-order caches whatever the current setting and returns a cached match
     * unless skipCache is set. Otherwise it loads the update by id and writes it into both caches.
     */
    public synchronized Update getUpdate(int reviewId, int updateId, boolean skipCache) throws
            HttpException, BgTaskException {

        Cache<Integer, Update> updatesCachePrimary = this.primaryUpdatesCache;
        Cache<Integer, Update> updatesCacheSecondary = this.secondaryUpdatesCache;

        Cache.CacheData<Update> updateCachePrimaryData = updatesCachePrimary.getFresh(reviewId);
        Cache.CacheData<Update> updateCacheSecondaryData = updatesCacheSecondary.getFresh(reviewId);
        Condition<Update> updateCondition = v -> v.id == updateId;
        // These indexes are computed before the request and reused if the update turns out to be
        // missing.
        int updatePrimaryIndex = (updateCachePrimaryData != null ? updateCachePrimaryData.items.findIndex(updateCondition) : -1);
        int updateSecondaryIndex = (updateCacheSecondaryData != null ? updateCacheSecondaryData.items.findIndex(updateCondition) : -1);

        //if possible return update from any sort order cache
        if (!skipCache) {
            if (updatePrimaryIndex != -1) {
                return updateCachePrimaryData.items.get(updatePrimaryIndex);
            } else if (updateSecondaryIndex != -1) {
                return updateCacheSecondaryData.items.get(updateSecondaryIndex);
            }
        }

        Update update;
        try {
            //load actual data
            update = DromParser.parse(new UpdateByIdMethod(reviewId, updateId), new TypeToken<DromResponse<Update>>() {
            }.getType());
        } catch (UpdateNotFoundException updateNotFoundException) {
            // удаляем апдейт из кэша, если его не существует
            if (updatePrimaryIndex != -1) {
                updateCachePrimaryData.items.remove(updatePrimaryIndex);
            }
            if (updateSecondaryIndex != -1) {
                updateCacheSecondaryData.items.remove(updateSecondaryIndex);
            }

            ReviewsCache.ReviewsCacheData reviewsCacheData = reviewsCache.getFresh();
            Cache.CacheData<Review> reviewsDataList = reviewsCacheData.listData;
            Condition<Review> reviewCondition = v -> v.id == reviewId;
            // Убираем отметку об апдейте из списка отзывов
            if (reviewsDataList != null) {
                final int reviewIndex = reviewsDataList.items.findIndex(reviewCondition);
                if (reviewIndex != -1) {
                    // The cached review is cloned, edited and swapped in, rather than changed in
                    // place. The flag is cleared and updatesCount drops by one only when its
                    // lastUpdate is the missing update.
                    Review review = reviewsDataList.items.get(reviewIndex).clone();
                    if (review.lastUpdate != null) {
                        if (review.lastUpdate.id == updateId) {
                            review.lastUpdate = null;
                            review.isUpdated = false;
                            review.updatesCount = review.updatesCount - 1;
                            reviewsDataList.items.replaceMatching(review, reviewCondition);
                        }
                    }
                }
            }
            throw updateNotFoundException;
        }
        //set ids and store to cache
        update.reviewId = reviewId;

        // The loaded update replaces matching entries in both caches, so either sort order shows
        // the same data.
        if (updateCachePrimaryData != null) {
            updateCachePrimaryData.items.replaceMatching(update, updateCondition);
        }

        if (updateCacheSecondaryData != null) {
            updateCacheSecondaryData.items.replaceMatching(update, updateCondition);
        }

        return update;
    }

    /**
     * Not synchronized, and it writes only into a fresh cached list, so nothing changes when no
     * list is cached.
     */
    public void updateCachedReview(Review review) {
        ReviewsCache.ReviewsCacheData reviewsCacheData = reviewsCache.getFresh();
        Cache.CacheData<Review> reviewsDataList = reviewsCacheData.listData;
        Condition<Review> reviewCondition = v -> v.id == review.id;
        if (reviewsDataList != null) {
            reviewsDataList.items.replaceMatching(review, reviewCondition);
        }
    }

    /**
     * Sends the vote and returns the server's rating without touching any cache.
     */
    public Review.Rating voteReview(int reviewId, int vote) throws
            HttpException, BgTaskException {
        //perform request
        Review.Rating ratingData = DromParser.parse(new ReviewVoteMethod(reviewId, vote),
                new TypeToken<DromResponse<Review.Rating>>() {
                }.getType());

        return ratingData;
    }

    private void storeFavoriteReviews(List<Review> reviews) {
        // Opens the default Realm on each call and closes it after syncing, so each loaded reviews
        // page is matched against stored subscriptions.
        FavoritesRepository favoritesRepository = new FavoritesRepository(Realm.getDefaultInstance());
        favoritesRepository.syncSubscriptions(reviews);
        favoritesRepository.getRealm().close();
    }

    /**
     * Clears only the reviews list, and both update caches keep their data.
     */
    public void clearCache() {
        reviewsCache.clear();
    }

    @Override
    public Integer getFirmId() {
        return selectedCarId;
    }

    /**
     * Called by fetchReviews, which passes the loaded reviews count or null on failure.
     */
    @Override
    public void saveFirmId(Integer id) {
        this.selectedCarId = id;
    }
}
