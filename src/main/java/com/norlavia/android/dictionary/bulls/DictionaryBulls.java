/*
 * Holds the downloaded reference data: firms with their models, regions with their cities, and the
 * capital city of each region. It also keeps the server version string and the scheme version used
 * for the cache file. Lookups go from a parent id to its Parent and then to a Child by id.
 */
package com.norlavia.android.dictionary.bulls;

import androidx.annotation.Keep;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class DictionaryBulls {

    public static final String FIRM = "firmId";
    public static final String REGION = "regionId";
    public static final int[] POPULAR_FIRMS = new int[]{49, 2, 56, 59, 4, 5, 6, 7, 9, 99};
    public static final List<Pair<Integer, Integer>> POPULAR_CITIES = new ArrayList<>();
    /**
     * Written at the head of every cache file and compared on read, so raising it makes existing
     * cache files fail to load and be deleted.
     */
    public static final int CURRENT_SCHEME_VERSION = 4;

    static {
        POPULAR_CITIES.add(new Pair<>(77, 92));
        POPULAR_CITIES.add(new Pair<>(54, 109));
        POPULAR_CITIES.add(new Pair<>(25, 23));
        POPULAR_CITIES.add(new Pair<>(27, 173));
        POPULAR_CITIES.add(new Pair<>(38, 56));
        POPULAR_CITIES.add(new Pair<>(66, 43));
        POPULAR_CITIES.add(new Pair<>(23, 75));
    }

    /**
     * Last-Modified header value from the server response, sent back as If-Modified-Since on the
     * next request.
     */
    public String version;
    public int schemeVersion;

    public IndexedMap<Integer, Parent> firms;
    public IndexedMap<Integer, Parent> regions;
    public Map<Integer, Integer> regionCapitals;

    /**
     * Leaves every field null and schemeVersion 0; the Kryo serializer fills them.
     */
    public DictionaryBulls() {
        // empty constructor for serialization purpose
    }

    public DictionaryBulls(IndexedMap<Integer, Parent> regions,
                           Map<Integer, Integer> regionCapitals,
                           IndexedMap<Integer, Parent> firms,
                           String version) {
        this.regions = regions;
        this.regionCapitals = regionCapitals;
        this.firms = firms;
        this.version = version;
        this.schemeVersion = CURRENT_SCHEME_VERSION;
    }

    /**
     * Returns the city from the first region, in index order, whose children contain the id, or
     * null when none does.
     */
    public Child getCity(int cityId) {
        // медленный метод: перебирает все регионы
        for (int i = 0; i < regions.size(); i++) {
            Parent region = regions.valueAt(i);
            Child city = region.children.get(cityId);
            if (city != null) {
                return city;
            }
        }
        return null;
    }

    public Child getCity(int regionId, int cityId) {
        Parent region = regions.get(regionId);
        return (region != null) ? region.children.get(cityId) : null;
    }

    public Child getModel(int firmId, int modelId) {
        Parent firm = firms.get(firmId);
        return (firm != null) ? firm.children.get(modelId) : null;
    }

    /**
     * Accepts only the FIRM and REGION keys; any other name throws IllegalArgumentException.
     */
    public IndexedMap<Integer, Parent> getParents(String name) {
        switch (name) {
            case FIRM:
                return firms;
            case REGION:
                return regions;
            default:
                throw new IllegalArgumentException(name);
        }
    }

    /**
     * @return true, если переданный город является столицей переданного региона
     */
    public boolean isThisCityTheCapital(int regionId, int nextCityId) {
        // A region with no capital entry yields false.
        return Integer.valueOf(nextCityId).equals(regionCapitals.get(regionId));
    }

}
