/*
 * Turns a launch URI's query into a SearchParamsViewModel. parse strips square brackets, both
 * literal and percent-encoded, and re-parses the URI. applyQuery then copies each recognised,
 * non-empty parameter through the model's setters. Any exception thrown while filling discards the
 * model, so parse returns null. A successful model is returned only when it differs from a fresh
 * default, or when the URI ends with a bare '?'.
 */
package ru.mibevia.reviews.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import ru.mibevia.reviews.reviews.model.SearchParamsViewModel;

public class LauncherUriSearchParser {

    public SearchParamsViewModel parse(Uri uri) {
        // Stripping brackets makes array-style keys plain. For example,
        // driveType%5B%5D=1&driveType%5B%5D=2 becomes driveType=1&driveType=2, so
        // getQueryParameters collects both values. The replacement applies to the whole URI
        // string, not only to keys.
        String clearQuery = uri.toString().replace("%5B", "").replace("%5D", "").replace("[", "").replace("]", "");
        Uri uri1 = Uri.parse(clearQuery);

        if (uri1 == null) {
            return null;
        }

        SearchParamsViewModel filter = new SearchParamsViewModel();
        try {
            applyQuery(uri1, filter);
        } catch (Exception e) {
            filter = null;
        }

        // Comparing with a fresh default rejects URIs that carried no recognised parameters. A
        // trailing '?' still counts as an explicit empty search and returns the default model.
        // After a failure filter is null, so null comes back either way.
        if (uri1.toString().endsWith("?") || !new SearchParamsViewModel().equals(filter)) {
            return filter;
        } else {
            return null;
        }
    }

    /**
     * Every parameter is optional, and missing or empty values leave the model's default in place.
     * Integer.parseInt throws on non-numeric text, and parse catches that. firmId and modelId
     * become boxed Integer arrays, while the type lists become int arrays.
     */
    private void applyQuery(Uri uri1, SearchParamsViewModel filter) throws Exception {
        List<String> driveTypes = uri1.getQueryParameters("driveType");
        if (!CollectionUtils.isEmpty(driveTypes)) {
            filter.setDriveTypes(ArrayUtils.toIntArray(driveTypes));
        }
        List<String> frameTypes = uri1.getQueryParameters("frameType");
        if (!CollectionUtils.isEmpty(frameTypes)) {
            filter.setBodyTypes(ArrayUtils.toIntArray(frameTypes));
        }
        List<String> fuelTypes = uri1.getQueryParameters("fuelType");
        if (!CollectionUtils.isEmpty(fuelTypes)) {
            filter.setFuelTypes(ArrayUtils.toIntArray(fuelTypes));
        }
        String isForeignCar = uri1.getQueryParameter("isForeignCar");
        if (!TextUtils.isEmpty(isForeignCar)) {
            filter.setOnlyForeign(parseBoolean(isForeignCar));
        }
        String keywords = uri1.getQueryParameter("keywords");
        if (!TextUtils.isEmpty(keywords)) {
            filter.setKeywords(keywords);
        }
        String wheel = uri1.getQueryParameter("wheel");
        if (!TextUtils.isEmpty(wheel)) {
            filter.setOnlyLeftSteer(parseBoolean(wheel));
        }
        List<String> firmIds = uri1.getQueryParameters("firmId");
        if(!CollectionUtils.isEmpty(firmIds)) {
            filter.setBrandIds(ArrayUtils.toIntegerArray(firmIds));
        }
        String maxEngineVolume = uri1.getQueryParameter("maxEngineVolume");
        if (!TextUtils.isEmpty(maxEngineVolume)) {
            filter.setMaxVolume(Integer.parseInt(maxEngineVolume));
        }
        String maxYear = uri1.getQueryParameter("maxYear");
        if (!TextUtils.isEmpty(maxYear)) {
            filter.setMaxYear(Integer.parseInt(maxYear));
        }
        String minEngineVolume = uri1.getQueryParameter("minEngineVolume");
        if (!TextUtils.isEmpty(minEngineVolume)) {
            filter.setMinVolume(Integer.parseInt(minEngineVolume));
        }
        String minYear = uri1.getQueryParameter("minYear");
        if (!TextUtils.isEmpty(minYear)) {
            filter.setMinYear(Integer.parseInt(minYear));
        }
        List<String> modelIds = uri1.getQueryParameters("modelId");
        if(!CollectionUtils.isEmpty(modelIds)) {
            filter.setModelIds(ArrayUtils.toIntegerArray(modelIds));
        }
        String regionId = uri1.getQueryParameter("regionId");
        if (!TextUtils.isEmpty(regionId)) {
            filter.setRegionId(Integer.parseInt(regionId));
        }
        String cityId = uri1.getQueryParameter("cityId");
        if (!TextUtils.isEmpty(cityId)) {
            filter.setCityId(Integer.parseInt(cityId));
        }
        List<String> transmissionType = uri1.getQueryParameters("transmissionType");
        if (!CollectionUtils.isEmpty(transmissionType)) {
            filter.setGearTypes(ArrayUtils.toIntArray(transmissionType));
        }
        String withPhoto = uri1.getQueryParameter("withPhoto");
        if (!TextUtils.isEmpty(withPhoto)) {
            filter.setOnlyWithPhoto(parseBoolean(withPhoto));
        }
    }

    /**
     * Only the exact strings '1' and 'true' count as true. Any other value, such as '0' or 'TRUE',
     * gives false.
     */
    private Boolean parseBoolean(String isForeignCar) {
        return isForeignCar.equals("1") || isForeignCar.equals("true");
    }
}
