/*
 * Fetches the bulls dictionary from the server, asking only for changes since the cached version,
 * and converts the JSON response into a DictionaryBulls. load runs inside
 * DictionaryContainer.update and calls back into the container for the current data to get its
 * version; on a 304 reply it returns that same object. Otherwise Gson parses the body into the
 * Root/Data schema classes. parse then groups models under firms and cities under regions, sorts
 * each group by title and records region capitals.
 */
package com.norlavia.android.dictionary.bulls;

import android.util.Log;

import androidx.annotation.Keep;

import com.norlavia.android.dictionary.DictionaryContainer;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictionaryBullsLoader implements DictionaryContainer.Loader {

    private final Gson gson;

    public DictionaryBullsLoader() {
        gson = new Gson();
    }

    @Override
    public Object load(DictionaryContainer container) throws Exception {
        return loadBulls(container);
    }

    public DictionaryBulls loadBulls(DictionaryContainer<DictionaryBulls> container) throws Exception {
        // update() holds the container's monitor and get() takes the same monitor, which Java
        // allows re-entrantly; get() may itself read the cache file or the raw resource to find a
        // version.
        DictionaryBulls cachedDictionary = container.get();
        HttpResponse httpResponse = HttpBox.getInstance().execute(
                new DictionaryBullsMethod(cachedDictionary == null ? null : cachedDictionary.version));
        // With 304 the cached object is returned unchanged; update() still stores it and touches
        // the file, which restarts the age count. A 304 with nothing cached returns null.
        if (httpResponse.getStatusCode() == 304) {
            Log.d(container.getClassName(), "not modified!");
            return cachedDictionary;
        }
        return parse(httpResponse);
    }

    public DictionaryBulls parse(HttpResponse httpResponse) throws Exception {
        Root root = gson.fromJson(httpResponse.getBody(), Root.class);
        // A false success flag skips parsing and ends in the exception at the bottom.
        if (root.success) {
            Data data = root.data;

            // One scratch list is cleared and refilled for every firm and region; its contents are
            // copied into a new IndexedMap before the next clear.
            List<Child> children = new ArrayList<>(100);

            // мапим модели по маркам
            List<Parent> firmParents = new ArrayList<>(data.firms.length);
            for (int i = 0; i < data.firms.length; i++) {
                CarFirm carFirm = data.firms[i];
                {
                    children.clear();
                    // Scans every model for each firm, so the cost grows as firms times models,
                    // and models whose firmId matches no firm are dropped. For example, firm 1
                    // with models 10 "b" and 11 "A" ends up holding 11 then 10, since the sort
                    // ignores case.
                    for (int j = 0; j < data.models.length; j++) {
                        CarModel carModel = data.models[j];
                        if (carModel.firmId == carFirm.id) {
                            // Models carry no genitive, so their genitive is null.
                            children.add(new Child(carModel.id, carModel.title, null, carFirm.id,
                                    carModel.synonyms));
                        }
                    }

                    IndexedMap<Integer, Child> indexedChildren = new IndexedMap<>(children.size());
                    Collections.sort(children);
                    for (Child child : children) {
                        indexedChildren.put(child.id, child);
                    }
                    firmParents.add(new Parent(carFirm.id, carFirm.title, carFirm.synonyms, indexedChildren));
                }
            }
            // Uses Parent's own ordering before the parents are put into the IndexedMap.
            Collections.sort(firmParents);

            IndexedMap<Integer, Parent> indexedParents = new IndexedMap<>(data.firms.length);
            for (Parent parent : firmParents) {
                indexedParents.put(parent.id, parent);
            }
            IndexedMap<Integer, Parent> firms = indexedParents;

            // мапим в регионах города
            Map<Integer, Integer> regionCapitals = new HashMap<>();
            firmParents.clear(); // TODO переиспользование плохо пахнет, мы имеем дело с регионами тут
            for (int i = 0; i < data.regions.length; i++) {
                Region region = data.regions[i];
                {
                    children.clear();
                    for (int j = 0; j < data.cities.length; j++) {
                        City city = data.cities[j];
                        if (city.regionId == region.id) {
                            children.add(new Child(city.id, city.title, city.genitive, region.id));
                            // If several cities of one region are flagged, the last one in
                            // data.cities wins because put overwrites the entry.
                            if (city.isRegionCapital) {
                                regionCapitals.put(city.regionId, city.id);
                            }
                        }
                    }

                    IndexedMap<Integer, Child> indexedChildren = new IndexedMap<>(children.size());
                    Collections.sort(children);
                    for (Child child : children) {
                        indexedChildren.put(child.id, child);
                    }
                    firmParents.add(new Parent(region.id, region.title, indexedChildren));
                }
            }

            Collections.sort(firmParents);
            IndexedMap<Integer, Parent> indexedRegions = new IndexedMap<>(data.regions.length);
            for (Parent parent : firmParents) {
                indexedRegions.put(parent.id, parent);
            }
            IndexedMap<Integer, Parent> regions = indexedRegions;

            // The Last-Modified header becomes the dictionary version and is later sent back as
            // If-Modified-Since.
            String lastModified = httpResponse.getHeaders().get("Last-Modified").get(0);
            return new DictionaryBulls(regions, regionCapitals, firms, lastModified);
        }
        throw new Exception("Response is not success!");
    }

    // <editor-fold defaultstate="collapsed" desc="JSON-scheme model classes">
    @Keep
    public static class Root {

        public boolean success;
        public Data data;

    }

    @Keep
    public static class Data {

        /**
         * Each array is read from a singular JSON key matching the section names that
         * DictionaryBullsMethod requests.
         */
        @SerializedName("firm")
        public DictionaryBullsLoader.CarFirm[] firms;
        @SerializedName("model")
        public DictionaryBullsLoader.CarModel[] models;
        @SerializedName("region")
        public DictionaryBullsLoader.Region[] regions;
        @SerializedName("city")
        public DictionaryBullsLoader.City[] cities;

    }

    @Keep
    public static class CarFirm {

        public int id;
        public String title;
        public String[] synonyms;

    }

    @Keep
    public static class CarModel {

        public int id;
        public int firmId;
        public String title;
        public String[] synonyms;

    }

    @Keep
    public static class Region {

        public int id;
        public String title;

    }

    @Keep
    public static class City {

        public int id;
        public String title;
        @SerializedName("titlePP")
        public String genitive;
        public int regionId;
        public boolean isRegionCapital;

    }
    // </editor-fold>

}
