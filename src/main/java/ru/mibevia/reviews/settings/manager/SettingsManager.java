/*
 * Holds the user's app settings in memory, backed by the default SharedPreferences. The
 * constructor reads each stored value once, with defaults for absent keys, and the getters return
 * those fields. Each setter updates its field and then writes the key with apply(), so disk writes
 * finish asynchronously. Filter settings work differently: they are stored as Gson JSON, loaded
 * lazily, and every change clears the reviews repository cache.
 */
package ru.mibevia.reviews.settings.manager;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norlavia.android.commons.util.TimeUtils;
import com.google.gson.Gson;

import javax.inject.Singleton;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.filter.FilterSettings;
import ru.mibevia.reviews.reviews.manager.ReviewsRepository;
import ru.mibevia.reviews.reviews.model.SortOrder;

@Singleton
public class SettingsManager {

    private final SharedPreferences preferences;

    private boolean newAppsEnabled;
    private boolean reviewUpdatesEnabled;
    private boolean newReviewEnabled;
    private boolean myReviewRateEnabled;
    private boolean myReviewCommentEnabled;
    private int defaultFontSize;
    private int selectedFontSize;
    private SortOrder sortOrder;
    private int updatesSortOrder;

    /**
     * Null means not loaded yet; getFilterSettings fills it from the "filters" key or with a fresh
     * FilterSettings.
     */
    private FilterSettings filterSettings;

    public SettingsManager(Application application) {
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        newAppsEnabled = preferences.getBoolean("new_apps", true);
        reviewUpdatesEnabled = preferences.getBoolean("review_updates", true);
        newReviewEnabled = preferences.getBoolean("new_review", true);
        myReviewRateEnabled = preferences.getBoolean("my_review_rate", true);
        myReviewCommentEnabled = preferences.getBoolean("my_review_comment", true);
        defaultFontSize = preferences.getInt("pref_default_font_size", 16);
        // The selected size falls back to the stored default size, which itself falls back to 16:
        // with neither key stored it is 16, and with only a default of 18 stored it is 18.
        selectedFontSize = preferences.getInt("pref_selected_font_size", defaultFontSize);
        // The sort order is stored as its toString text, so SortOrder.parse must accept that text
        // for the value to survive a restart.
        sortOrder = SortOrder.parse(preferences.getString("pref_reviews_sort_order", SortOrder.ALL.toString()));
        updatesSortOrder = preferences.getInt("pref_updates_sort_order", 1);
        filterSettings = getFilterSettings();
    }

    public FilterSettings getFilterSettings() {
        if (filterSettings == null) {
            // Without a stored key, a fresh FilterSettings is kept in memory only; nothing is
            // written until setFilterSettings is called.
            if (preferences.contains("filters")) {
                Gson gson = App.getDependency(Gson.class);
                String json = preferences.getString("filters", null);
                filterSettings = gson.fromJson(json, FilterSettings.class);
                // Stored filters expire after one day
                if (!TimeUtils.isWithin(filterSettings.initTimestamp, TimeUtils.daysToMillis(1L))) {
                    filterSettings = new FilterSettings();
                    setFilterSettings(null);
                }
            } else {
                filterSettings = new FilterSettings();
            }
        }
        return filterSettings;
    }

    public void setFilterSettings(FilterSettings filterSettings) {
        // An empty filter is treated like null: the field is cleared so the next getFilterSettings
        // builds a fresh one, and the stored key is removed.
        if (filterSettings == null || filterSettings.isEmpty()) {
            this.filterSettings = null;
            if (preferences.contains("filters")) {
                preferences.edit()
                        .remove("filters")
                        .apply();
            }
        } else {
            this.filterSettings = filterSettings;
            // Stamping the passed object here restarts its one-day expiry window from the moment
            // of saving; the caller's instance is modified and kept as the current filter.
            filterSettings.initTimestamp = System.currentTimeMillis();
            preferences.edit()
                    .putString("filters", App.getDependency(Gson.class).toJson(filterSettings))
                    .apply();
        }
        // Runs on both branches, even when nothing changed, so cached reviews are dropped whenever
        // filters are set.
        App.getDependency(ReviewsRepository.class).clearCache();
    }

    public boolean getNewReviewEnabled() {
        return newReviewEnabled;
    }

    public void setNewReviewEnabled(boolean newReviewEnabled) {
        this.newReviewEnabled = newReviewEnabled;
        preferences.edit()
                .putBoolean("new_review", newReviewEnabled)
                .apply();
    }

    public boolean getReviewUpdatesEnabled() {
        return reviewUpdatesEnabled;
    }

    public void setReviewUpdatesEnabled(boolean reviewUpdatesEnabled) {
        this.reviewUpdatesEnabled = reviewUpdatesEnabled;
        preferences.edit()
                .putBoolean("review_updates", reviewUpdatesEnabled)
                .apply();
    }

    public boolean getNewAppsEnabled() {
        return newAppsEnabled;
    }

    public void setNewAppsEnabled(boolean newAppsEnabled) {
        this.newAppsEnabled = newAppsEnabled;
        preferences.edit()
                .putBoolean("new_apps", newAppsEnabled)
                .apply();
    }

    public boolean getMyReviewCommentEnabled() {
        return myReviewCommentEnabled;
    }

    public void setMyReviewCommentEnabled(boolean myReviewCommentEnabled) {
        this.myReviewCommentEnabled = myReviewCommentEnabled;
        preferences.edit()
                .putBoolean("my_review_comment", myReviewCommentEnabled)
                .apply();
    }

    public boolean getMyReviewRateEnabled() {
        return myReviewRateEnabled;
    }

    public void setMyReviewRateEnabled(boolean myReviewRateEnabled) {
        this.myReviewRateEnabled = myReviewRateEnabled;
        preferences.edit()
                .putBoolean("my_review_rate", myReviewRateEnabled)
                .apply();
    }

    public int getSelectedFontSize() {
        return selectedFontSize;
    }

    public void setSelectedFontSize(int selectedFontSize) {
        this.selectedFontSize = selectedFontSize;
        preferences.edit()
                .putInt("pref_selected_font_size", selectedFontSize)
                .apply();
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
        preferences.edit()
                .putString("pref_reviews_sort_order", sortOrder.toString())
                .apply();
    }

    public int getUpdatesSortOrder() {
        return updatesSortOrder;
    }

    public void setUpdatesSortOrder(int updatesSortOrder) {
        // Only 0 and 1 are accepted; 2 or -1 throws before the field or the preferences change.
        if (updatesSortOrder < 0 || updatesSortOrder > 1) {
            throw new IllegalArgumentException("updatesSortOrder = " + updatesSortOrder);
        }
        this.updatesSortOrder = updatesSortOrder;
        preferences.edit()
                .putInt("pref_updates_sort_order", updatesSortOrder)
                .apply();
    }

    /**
     * Restores only the filters and the review-updates and new-apps switches to their constructor
     * defaults by removing their keys. The other settings keep their values, and the reviews
     * repository cache is not cleared here.
     */
    public void reset() {
        filterSettings = null;
        reviewUpdatesEnabled = true;
        newAppsEnabled = true;
        preferences.edit()
                .remove("review_updates")
                .remove("new_apps")
                .remove("filters")
                .apply();
    }

}
