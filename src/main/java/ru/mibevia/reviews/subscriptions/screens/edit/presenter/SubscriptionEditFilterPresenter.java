/*
 * Edits a single FilterSettings object in place, so every change is seen by whoever else holds
 * that object. The year, filter and reset methods write its fields directly, and applyFilter hands
 * the same object to a FilterState builder so the next rendered state carries the edits.
 */
package ru.mibevia.reviews.subscriptions.screens.edit.presenter;

import com.norlavia.android.commons.ui.BasePresenter;

import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.FilterState;

public class SubscriptionEditFilterPresenter extends BasePresenter {

    private final FilterSettings filterSettings;

    public SubscriptionEditFilterPresenter(FilterSettings settings) {
        this.filterSettings = settings;
    }

    /**
     * Puts the edited settings object into the caller's builder; the caller must build the state
     * afterwards for the change to show.
     */
    public void applyFilter(FilterState.Builder filterState) {
        filterState.setSettings(filterSettings);
    }

    public void clearFilter() {
        this.filterSettings.filter = null;
    }

    /**
     * A null bound is stored as -1, the same value resetYears writes; for example (2005, null)
     * gives minYear 2005 and maxYear -1.
     */
    public void setYearRange(Integer min, Integer max) {
        filterSettings.minYear = min == null ? -1 : min;
        filterSettings.maxYear = max == null ? -1 : max;
    }

    public void resetYears() {
        filterSettings.minYear = -1;
        filterSettings.maxYear = -1;
    }

    /**
     * Copies field by field and assigns array references, so both settings then share the same
     * type arrays. Years and the model filter are left as they were.
     */
    public void copySettings(FilterSettings fromSettings) {
        filterSettings.fuelTypes = fromSettings.fuelTypes;
        filterSettings.gearTypes = fromSettings.gearTypes;
        filterSettings.driveTypes = fromSettings.driveTypes;
        filterSettings.bodyTypes = fromSettings.bodyTypes;

        filterSettings.minVolume = fromSettings.minVolume;
        filterSettings.maxVolume = fromSettings.maxVolume;

        filterSettings.regionId = fromSettings.regionId;
        filterSettings.cityId = fromSettings.cityId;

        filterSettings.onlyWithPhoto = fromSettings.onlyWithPhoto;
        filterSettings.onlyLeftSteer = fromSettings.onlyLeftSteer;
        filterSettings.onlyForeign = fromSettings.onlyForeign;

        filterSettings.keywords = fromSettings.keywords;
    }

    /**
     * Clears everything copySettings sets, using empty arrays, -1, false and null, but leaves the
     * years and the model filter untouched.
     */
    public void resetFilters() {
        filterSettings.fuelTypes = new int[0];
        filterSettings.gearTypes = new int[0];
        filterSettings.driveTypes = new int[0];
        filterSettings.bodyTypes = new int[0];

        filterSettings.minVolume = -1;
        filterSettings.maxVolume = -1;

        filterSettings.regionId = -1;
        filterSettings.cityId = -1;

        filterSettings.onlyWithPhoto = false;
        filterSettings.onlyLeftSteer = false;
        filterSettings.onlyForeign = false;

        filterSettings.keywords = null;
    }
}
