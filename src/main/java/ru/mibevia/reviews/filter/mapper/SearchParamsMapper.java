/*
 * Turns a SearchParamsViewModel into a FilterSettings and drops any ids that the review and bulls
 * dictionaries from DictionaryManager do not know. Type lists are checked against the matching
 * ReviewDictionary maps. The region is checked against the region map, and the city against the
 * region that has already been validated. Missing numeric bounds become -1 and missing flags
 * become false. Brand and model ids are turned into a MultipleResult selection over the firm tree,
 * and brand filtering also writes the cleaned ids back into the view model.
 */
package ru.mibevia.reviews.filter.mapper;

import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.IndexedMap;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.mibevia.reviews.core.dictionary.ReviewDictionary;
import ru.mibevia.reviews.core.utils.ArrayUtils;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.SearchParamsViewModel;

/**
 * Holds no state; every call reads the dictionaries afresh from DictionaryManager.
 */
public class SearchParamsMapper {

    public FilterSettings toFilterSettings(final SearchParamsViewModel searchParams) {
        final FilterSettings filterSettings = new FilterSettings();

        final ReviewDictionary reviewDictionary = DictionaryManager.getData(ReviewDictionary.class);
        final DictionaryBulls dictionaryBulls = DictionaryManager.getData(DictionaryBulls.class);

        // Each list keeps only ids that are present in its dictionary with a non-empty label, in
        // input order. A null or empty list becomes an empty array rather than null.
        filterSettings.fuelTypes = filterExistingIds(searchParams.getFuelTypes(),
                reviewDictionary.fuelTypes);
        filterSettings.driveTypes = filterExistingIds(searchParams.getDriveTypes(),
                reviewDictionary.driveTypesFull);
        filterSettings.bodyTypes = filterExistingIds(searchParams.getBodyTypes(),
                reviewDictionary.frameTypes);
        filterSettings.gearTypes = filterExistingIds(searchParams.getGearTypes(),
                reviewDictionary.transmissionTypes);

        filterSettings.regionId = validRegionId(searchParams.getRegionId(),
                dictionaryBulls.regions);
        // Takes the region validated just above, so it must run after regionId is set. With an
        // unknown region (-1), a city can still pass through the lookup that ignores region.
        filterSettings.cityId = validCityId(filterSettings.regionId, searchParams.getCityId());

        // -1 marks an unset bound. A supplied value is copied as is, with no check against the
        // other bound.
        filterSettings.minVolume = searchParams.getMinVolume() == null
                ? -1
                : searchParams.getMinVolume();
        filterSettings.maxVolume = searchParams.getMaxVolume() == null
                ? -1
                : searchParams.getMaxVolume();
        filterSettings.minYear = searchParams.getMinYear() == null
                ? -1
                : searchParams.getMinYear();
        filterSettings.maxYear = searchParams.getMaxYear() == null
                ? -1
                : searchParams.getMaxYear();

        // A null flag counts as off.
        filterSettings.onlyWithPhoto = searchParams.getOnlyWithPhoto() == null
                ? false
                : searchParams.getOnlyWithPhoto();
        filterSettings.onlyLeftSteer = searchParams.getOnlyLeftSteer() == null
                ? false
                : searchParams.getOnlyLeftSteer();
        filterSettings.onlyForeign = searchParams.getOnlyForeign() == null
                ? false
                : searchParams.getOnlyForeign();

        // Keywords are copied unchanged, null included.
        filterSettings.keywords = searchParams.getKeywords();

        final IndexedMap<Integer, Parent> firmos =
                dictionaryBulls.firms;
        final MultipleResult multipleResult = new MultipleResult();
        if (searchParams.getBrandIds() != null) {
            // Writes the filtered brand array back into searchParams, so the caller's view model
            // loses unknown brands as a side effect. Each remaining brand is then selected with
            // all its children.
            searchParams.setBrandIds(filterExistingFirmIds(searchParams.getBrandIds(), firmos));
            for (final Integer id : searchParams.getBrandIds()) {
                multipleResult.selectAllInParent(id);
            }
        }
        // Each model id is attached to the first firm whose children contain it, and ids found
        // under no firm are skipped. Models are not checked against the selected brands.
        if (searchParams.getModelIds() != null) {
            for (final Integer id : searchParams.getModelIds()) {
                for (final Parent parent : firmos.values()) {
                    if (parent.children.keySet().contains(id)) {
                        multipleResult.selectChild(parent, id);
                        break;
                    }
                }
            }
        }
        // When both brand and model ids are null, the stored MultipleResult is empty.
        filterSettings.filter = multipleResult;

        return filterSettings;
    }

    /**
     * Boxes each int for the key lookup, so only dictionaries keyed by Integer can match. For
     * example, ids {1, 5} against keys 1 and 2 with non-empty labels yield {1}.
     */
    private int[] filterExistingIds(final int[] ids, final Map<?, String> dictionary) {
        if (ids == null || ids.length == 0) {
            return new int[0];
        }

        final List<Integer> newIds = new ArrayList<>();
        for (final int id : ids) {
            if (dictionary.keySet().contains(id) && !dictionary.get(id).equals("")) {
                newIds.add(id);
            }
        }
        return ArrayUtils.toIntArray(newIds);
    }

    /**
     * Compares each id with the id field of the Parent values, not with the map's keys. Duplicate
     * ids in the input stay duplicated in the output.
     */
    private Integer[] filterExistingFirmIds(final Integer[] ids,
                                            final Map<?, Parent> dictionary) {
        if (ids == null || ids.length == 0) {
            return new Integer[0];
        }

        final List<Integer> newIds = new ArrayList<>();
        for (final Integer id : ids) {
            for (final Parent parent : dictionary.values()) {
                if (id.equals(parent.id)) {
                    newIds.add(id);
                    break;
                }
            }
        }

        return newIds.toArray(new Integer[newIds.size()]);
    }

    /**
     * Accepts the city when it is found under the given region or, failing that, by city id alone.
     * A null city gives -1. The bulls dictionary is fetched again for each lookup.
     */
    private int validCityId(final int regionId, final Integer cityId) {
        return cityId != null
                && (DictionaryManager.getData(DictionaryBulls.class).getCity(regionId, cityId) != null
                        || DictionaryManager.getData(DictionaryBulls.class).getCity(cityId) != null)
                ? cityId : -1;
    }

    /**
     * Looks the region up by key in the regions map. A null or unknown id gives -1, boxed back to
     * Integer.
     */
    private Integer validRegionId(final Integer regionId, final Map<?, Parent> dictionary) {
        return regionId != null && dictionary.get(regionId) != null ? regionId : -1;
    }

}
