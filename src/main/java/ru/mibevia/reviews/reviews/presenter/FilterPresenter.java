/*
 * Changes the filter settings and sort order stored in SettingsManager. Each change method reads
 * the current FilterSettings, edits some fields and writes the object back through
 * setFilterSettings. applyTo copies the current settings into a FilterState builder. Wherever a
 * numeric filter has no value, -1 is written.
 */
package ru.mibevia.reviews.reviews.presenter;

import com.norlavia.android.commons.ui.BasePresenter;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.model.FilterState;
import ru.mibevia.reviews.reviews.model.SortOrder;
import ru.mibevia.reviews.settings.manager.SettingsManager;

public class FilterPresenter extends BasePresenter {

    private final SettingsManager settingsManager;

    public FilterPresenter() {
        settingsManager = App.getDependency(SettingsManager.class);
    }


    public void applyTo(FilterState.Builder builder) {
        builder.setSettings(settingsManager.getFilterSettings());
    }


    public void clearModels() {
        final FilterSettings settings = settingsManager.getFilterSettings();
        settings.filter = null;
        settingsManager.setFilterSettings(settings);
    }


    /**
     * A null bound is stored as -1, so setYearRange(2005, null) stores 2005 and -1.
     */
    public void setYearRange(Integer minYear, Integer maxYear) {
        final FilterSettings settings = settingsManager.getFilterSettings();
        settings.minYear = minYear == null ? -1 : minYear;
        settings.maxYear = maxYear == null ? -1 : maxYear;
        settingsManager.setFilterSettings(settings);
    }


    public void resetYears() {
        final FilterSettings settings = settingsManager.getFilterSettings();
        settings.minYear = -1;
        settings.maxYear = -1;
        settingsManager.setFilterSettings(settings);
    }

    /**
     * Clears every filter except the year range and the model selection in filter, which
     * resetYears and clearModels handle. Type lists become empty arrays, not null.
     */
    public void resetFilters() {
        final FilterSettings settings = settingsManager.getFilterSettings();
        settings.fuelTypes = new int[0];
        settings.gearTypes = new int[0];
        settings.driveTypes = new int[0];
        settings.bodyTypes = new int[0];
        settings.minVolume = -1;
        settings.maxVolume = -1;
        settings.regionId = -1;
        settings.cityId = -1;
        settings.onlyWithPhoto = false;
        settings.onlyLeftSteer = false;
        settings.onlyForeign = false;
        settings.keywords = null;
        settingsManager.setFilterSettings(settings);
    }


    /**
     * Finds the constant whose code equals order; an unmatched code such as 7 keeps the ALL
     * default, while 3 selects BY_RATING.
     */
    public void setSortOrder(int order) {
        SortOrder sortOrder = SortOrder.ALL;
        for (SortOrder i : SortOrder.values()) {
            if (i.code == order) {
                sortOrder = i;
                break;
            }
        }
        settingsManager.setSortOrder(sortOrder);
    }
}
