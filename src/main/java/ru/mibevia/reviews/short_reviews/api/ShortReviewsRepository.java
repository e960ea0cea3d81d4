/*
 * Loads pages of short reviews for a set of filter settings and a FilterType, keeping an in-memory
 * cache of the pages loaded since the last filter change. loadFirstPage answers from the cache
 * when a cache exists and the FilterType equals the one of the last network first-page load;
 * otherwise it drops the cache, requests page 1 and starts a new cache. loadPage requests the page
 * that follows a given number of items and appends it to the cache if one exists. The cache and
 * lastFilter are plain fields shared by both methods and clearCache, with no synchronization.
 */
package ru.mibevia.reviews.short_reviews.api;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.HttpResponse;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.cache.ShortReviewsCache;
import ru.mibevia.reviews.core.dictionary.MultipleResultUtils;
import ru.mibevia.reviews.core.network.ArchyDromParser;
import ru.mibevia.reviews.core.network.DromResponseValidator;
import ru.mibevia.reviews.core.network.GsonDromParser;
import ru.mibevia.reviews.core.network.Parser;
import ru.mibevia.reviews.core.utils.ConvertUtils;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.FilterType;
import ru.mibevia.reviews.short_reviews.model.ShortReviewsResult;

@Singleton
public class ShortReviewsRepository {
    // кэш загруженных страниц с учетом текущего фильтра
    private ShortReviewsCache cache;

    // тип последнего фильтра, для сброса кэша в случае смены контекста
    private FilterType lastFilter;
    
    private final HttpBox                                            httpBox = HttpBox.getInstance();
    private final Parser<HttpResponse, ShortReviewsResult> parser;

    /**
     * Responses are parsed by Gson into ShortReviewsResult and checked by DromResponseValidator,
     * both combined in one ArchyDromParser.
     */
    public ShortReviewsRepository(Gson gson) {
        this.parser = new ArchyDromParser<>(new GsonDromParser<>(gson, ShortReviewsResult.class),
                                            new DromResponseValidator<>());
    }

    @NonNull
    public ShortReviewsResult loadFirstPage(@NonNull FilterSettings request, @NonNull FilterType filterType)
        throws Exception {

        // при смене фильтра - сбрасываем кэш
        if(lastFilter == null || lastFilter != filterType){
            // clearCache leaves lastFilter as it is; lastFilter changes only after a successful
            // network load further down.
            clearCache();
        }

        // при наличии кэша ответ собирается из него без запроса
        if(cache != null) {
            // The answer from the cache holds every review loaded so far, not just page 1, and
            // maps each counter back to the result field it was stored from: total to
            // reviewsCount, page to pagesCount, pageSize to currentPage.
            ShortReviewsResult result = new ShortReviewsResult();
            result.reviews = cache.getReviews();
            result.reviewsCount = cache.total;
            result.pagesCount = cache.page;
            result.currentPage = cache.pageSize;

            return result;
        }

        // One flag is true for MINUS, MALFUNCTION or PLUS, and all three stay false for NONE.
        boolean negativeOpinion = filterType == FilterType.MINUS;
        boolean breakagies      = filterType == FilterType.MALFUNCTION;
        boolean positiveOpinion = filterType == FilterType.PLUS;

        // p.second - Id моделей
        Pair<List<Integer>, List<Integer>> p = MultipleResultUtils.splitByFullParent(
            request.getFilter());

        // берем только первый Id модели
        Integer[] modelIds = p.second.toArray(new Integer[p.second.size()]);

        // Requires at least one model id: with an empty list modelIds[0] throws. Every -1 in the
        // filter settings means unset and is sent as null; the page size is fixed at 30 and this
        // call always asks for page 1. A network or parsing failure throws before lastFilter and
        // the cache are touched.
        ShortReviewsResult result = parser.parse(httpBox.execute(new ShortReviewsMethod.Builder()
                                                                 .setModelId(modelIds[0])
                                                                 .setMinYear(request.minYear ==
                                                                             -1 ? null : request.minYear)
                                                                 .setMaxYear(request.maxYear ==
                                                                             -1 ? null : request.maxYear)
                                                                 .setMinEngineVolume(request.minVolume ==
                                                                                     -1 ? null :
                                                                                         request.minVolume)
                                                                 .setMaxEngineVolume(request.maxVolume ==
                                                                                     -1 ? null :
                                                                                         request.maxVolume)
                                                                 .setFuelTypes(ConvertUtils.toIntegerArray(request.fuelTypes))
                                                                 .setTransmissionTypes(ConvertUtils.toIntegerArray(request.gearTypes))
                                                                 .setDriveTypes(ConvertUtils.toIntegerArray(request.driveTypes))
                                                                 .setRegionId(request.regionId == -1 ? null : request.regionId)
                                                                 .setCityId(request.cityId == -1 ?
                                                                                null : request.cityId)
                                                                 .setPositiveOpinion(positiveOpinion)
                                                                 .setNegativeOpinion(negativeOpinion)
                                                                 .setBreakagies(breakagies)
                                                                 .setLimit(30)
                                                                 .setPage(1)
                                                                 .build()
                                                                )
                                      );

        // запоминаем тип последнего фильтра для сброса кэша, если при переключении фильтров
        // будет взят кэш запроса предыдущего фильтра
        lastFilter = filterType;

        // A full page of 30 is taken to mean more may follow and a shorter one marks the end, e.g.
        // 30 reviews give true and 12 give false.
        cache = new ShortReviewsCache(
            result.reviews,
            result.reviewsCount,
            result.pagesCount,
            result.currentPage,
            result.reviews.size() == 30
        );


        return result;
    }

    /**
     * Neither reads nor resets lastFilter, so the caller must pass the same FilterType as for the
     * first page; the request matches loadFirstPage's except for the page number.
     */
    public ShortReviewsResult loadPage(@NonNull FilterSettings request, @NonNull FilterType filterType, Integer itemsCount)
        throws Exception {
        boolean negativeOpinion = filterType == FilterType.MINUS;
        boolean breakagies      = filterType == FilterType.MALFUNCTION;
        boolean positiveOpinion = filterType == FilterType.PLUS;

        // p.second - Id моделей
        Pair<List<Integer>, List<Integer>> p = MultipleResultUtils.splitByFullParent(request.getFilter());

        // берем только первый Id модели
        Integer[] modelIds = p.second.toArray(new Integer[p.second.size()]);

        // Page number from the count of items already shown at 30 per page: 30 items give 30/30+1
        // = page 2 and 60 give page 3; a partial count such as 45 also gives page 2 because of
        // integer division.
        ShortReviewsResult result = parser.parse(httpBox.execute(new ShortReviewsMethod.Builder()
                .setModelId(modelIds[0])
                .setMinYear(request.minYear ==-1 ? null : request.minYear)
                .setMaxYear(request.maxYear ==-1 ? null : request.maxYear)
                .setMinEngineVolume(request.minVolume == -1 ? null : request.minVolume)
                .setMaxEngineVolume(request.maxVolume == -1 ? null : request.maxVolume)
                .setFuelTypes(ConvertUtils.toIntegerArray(request.fuelTypes))
                .setTransmissionTypes(ConvertUtils.toIntegerArray(request.gearTypes))
                .setDriveTypes(ConvertUtils.toIntegerArray(request.driveTypes))
                .setRegionId(request.regionId == -1 ? null : request.regionId)
                .setCityId(request.cityId == -1 ? null : request.cityId)
                .setPositiveOpinion(positiveOpinion)
                .setNegativeOpinion(negativeOpinion)
                .setBreakagies(breakagies)
                .setLimit(30)
                .setPage(itemsCount / 30 + 1)
                .build()
        ));

        // дополняем кэш загруженной страницей
        if(cache != null) {
            // Appended only when a cache exists, so after clearCache further pages are returned
            // but not cached. The counters and hasMore are overwritten with the latest response's
            // values.
            cache.addReviews(result.reviews);
            cache.total = result.reviewsCount;
            cache.page = result.pagesCount;
            cache.pageSize = result.currentPage;
            cache.hasMore = result.reviews.size() == 30;
        }

        return result;
    }


    /**
     * сброс кэша
     */
    public void clearCache() {
        // Forces the next loadFirstPage to go to the network even when the filter has not changed.
        cache = null;
    }
}
