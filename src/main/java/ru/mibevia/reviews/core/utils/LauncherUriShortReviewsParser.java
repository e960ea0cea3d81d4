/*
 * Builds a FilterSettings for a short review list from a launch URI, using the injected
 * DictionaryBulls to resolve model ids. After the brackets are stripped, applyQuery fills the
 * year, volume, type list, region and city fields. It then requires at least one modelId and maps
 * each id to the firm whose children contain it, collecting these in a MultipleResult. A missing
 * or unresolvable modelId, or a bad number, makes parse return null.
 */
package ru.mibevia.reviews.core.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.IndexedMap;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import java.util.List;

import ru.mibevia.reviews.filter.FilterSettings;

public class LauncherUriShortReviewsParser {

    private Context context;
    private DictionaryBulls bulls;

    public LauncherUriShortReviewsParser(DictionaryBulls bulls) {
        this.bulls = bulls;
    }

    public FilterSettings parse(Uri uri, Context context) {
        this.context = context;
        // Strips literal and percent-encoded square brackets so that keys such as fuelType[] are
        // read as fuelType.
        String clearQuery = uri.toString().replace("%5B", "").replace("%5D", "").replace("[", "").replace("]", "");
        Uri uri1 = Uri.parse(clearQuery);

        FilterSettings filter = new FilterSettings();
        try {
            applyQuery(uri1, filter);
        } catch (Exception e) {
            filter = null;
        }

        // A successful applyQuery always sets filter.filter, so success always returns the filter.
        // After a failure filter is null, and null comes back on every branch.
        if (uri1.toString().endsWith("?") || new FilterSettings().getCount() != (filter != null ? filter.getCount() : 0) || (filter != null && filter.filter != null)) {
            return filter;
        } else {
            return null;
        }
    }

    private void applyQuery(Uri uri, FilterSettings filter) throws Exception {
        String minYear = uri.getQueryParameter("minYear");
        if (!TextUtils.isEmpty(minYear)) {
            filter.minYear = Integer.parseInt(minYear);
        }
        String maxYear = uri.getQueryParameter("maxYear");
        if (!TextUtils.isEmpty(maxYear)) {
            filter.maxYear = Integer.parseInt(maxYear);
        }
        String minEngineVolume = uri.getQueryParameter("minEngineVolume");
        if (!TextUtils.isEmpty(minEngineVolume)) {
            filter.minVolume = Integer.parseInt(minEngineVolume);
        }
        String maxEngineVolume = uri.getQueryParameter("maxEngineVolume");
        if (!TextUtils.isEmpty(maxEngineVolume)) {
            filter.maxVolume = Integer.parseInt(maxEngineVolume);
        }
        List<String> fuelTypes = uri.getQueryParameters("fuelType");
        if (!CollectionUtils.isEmpty(fuelTypes)) {
            filter.fuelTypes = ArrayUtils.toIntArray(fuelTypes);
        }
        List<String> transmissionTypes = uri.getQueryParameters("transmissionType");
        if (!CollectionUtils.isEmpty(transmissionTypes)) {
            filter.gearTypes = ArrayUtils.toIntArray(transmissionTypes);
        }
        List<String> driveTypes = uri.getQueryParameters("driveType");
        if (!CollectionUtils.isEmpty(driveTypes)) {
            filter.driveTypes = ArrayUtils.toIntArray(driveTypes);
        }
        String regionId = uri.getQueryParameter("regionId");
        if (!TextUtils.isEmpty(regionId)) {
            filter.regionId = Integer.parseInt(regionId);
        }
        String cityId = uri.getQueryParameter("cityId");
        if (!TextUtils.isEmpty(cityId)) {
            filter.cityId = Integer.parseInt(cityId);
        }
        List<String> modelIds = uri.getQueryParameters("modelId");
        // modelId is mandatory. Without it the whole URI is rejected through the exception that
        // parse catches.
        if (CollectionUtils.isEmpty(modelIds)) {
            throw new Exception();
        }
        Integer[] ids = ArrayUtils.toIntegerArray(modelIds);
        IndexedMap<Integer, Parent> firms = bulls.firms;
        MultipleResult mr = new MultipleResult();

        // For each id, the first firm in the map's iteration order whose children contain it wins.
        // Ids that match no firm are skipped, so [5, 999] with 999 unknown selects only 5.
        for(Integer id : ids) {
            for (Parent f : firms.values()) {
                if (f.children.keySet().contains(id)) {
                    mr.selectChild(f, id);
                    break;
                }
            }
        }
        // If no id resolved, the filter would select no model, so this aborts the same way as a
        // missing modelId.
        if(mr.getSelections().size() == 0) {
            throw new Exception();
        }

        filter.filter = mr;
    }
}
