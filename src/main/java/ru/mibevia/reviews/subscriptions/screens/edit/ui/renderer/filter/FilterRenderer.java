/*
 * Turns a FilterState into an ordered set of rows in the shared EntryList. Each row pairs its data
 * with a view factory and a binder. The constructor wraps the three filter listeners in their
 * binders, so user edits in the models, years and settings rows go back through those listeners.
 * render clears the list and rebuilds it in a fixed order each time: shadow divider, models, short
 * divider, years, short divider, settings, review count.
 */
package ru.mibevia.reviews.subscriptions.screens.edit.ui.renderer.filter;

import com.norlavia.android.rvutils.holder.BaseVHFactory;
import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.provider.EntryList;

import ru.mibevia.reviews.core.utils.renderer.ShadowDividerRenderer;
import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.DividerShortItemBinding;
import ru.mibevia.reviews.databinding.FilterModelsItemBinding;
import ru.mibevia.reviews.databinding.FilterSettingsItemBinding;
import ru.mibevia.reviews.databinding.FilterYearsItemBinding;
import ru.mibevia.reviews.reviews.callback.FilterModelsListener;
import ru.mibevia.reviews.reviews.callback.FilterSettingsListener;
import ru.mibevia.reviews.reviews.callback.FilterYearsListener;
import ru.mibevia.reviews.reviews.model.FilterState;
import ru.mibevia.reviews.reviews.ui.renderer.filter.FilterModelsBinder;
import ru.mibevia.reviews.reviews.ui.renderer.filter.FilterSettingsBinder;
import ru.mibevia.reviews.reviews.ui.renderer.filter.FilterYearsBinder;

public class FilterRenderer {

    private final BindingFactory<FilterModelsItemBinding> modelsFactory =
            new BindingFactory<>(FilterModelsItemBinding.class);
    private final BindingFactory<FilterYearsItemBinding> yearsFactory =
            new BindingFactory<>(FilterYearsItemBinding.class);
    private final BindingFactory<FilterSettingsItemBinding> settingsFactory =
            new BindingFactory<>(FilterSettingsItemBinding.class);
    private final VHFactory<FilterCountReviewsHolder> reviewsCountFactory =
            new BaseVHFactory<>(FilterCountReviewsHolder.class);
    private final SimpleRenderer<DividerShortItemBinding> shortDividerRenderer =
            new SimpleRenderer<>(DividerShortItemBinding.class);
    /**
     * One shadow renderer instance acts as both factory and binder for the top divider row.
     */
    private final ShadowDividerRenderer shadowDividerRenderer = new ShadowDividerRenderer(4);
    /**
     * Owned by the caller; render overwrites whatever it held before.
     */
    private final EntryList entryList;
    private final FilterModelsBinder modelsBinder;
    private final FilterYearsBinder yearsBinder;
    private final FilterSettingsBinder settingsBinder;
    private final FilterCountReviewsBinder countBinder;

    /**
     * Each listener goes to exactly one binder, and the count binder needs none because the count
     * row is display-only.
     */
    public FilterRenderer(EntryList entryList, FilterModelsListener modelsListener, FilterYearsListener yearsListener, FilterSettingsListener settingsListener) {
        this.entryList = entryList;
        modelsBinder = new FilterModelsBinder(modelsListener);
        yearsBinder = new FilterYearsBinder(yearsListener);
        settingsBinder = new FilterSettingsBinder(settingsListener);
        countBinder = new FilterCountReviewsBinder();
    }

    public void render(FilterState filterState) {
        // Clearing first means repeated renders replace the rows instead of appending a second
        // copy.
        entryList.clear();
        // Divider rows carry null data and use the same object as both factory and binder.
        entryList.addEntry(null, shadowDividerRenderer, shadowDividerRenderer);
        // The models row binds only the filter inside the settings, while the years and settings
        // rows below bind the whole settings object.
        entryList.addEntry(filterState.settings.getFilter(), modelsFactory, modelsBinder);
        entryList.addEntry(null, shortDividerRenderer, shortDividerRenderer);
        entryList.addEntry(filterState.settings, yearsFactory, yearsBinder);
        entryList.addEntry(null, shortDividerRenderer, shortDividerRenderer);
        entryList.addEntry(filterState.settings, settingsFactory, settingsBinder);
        // FilterCountReviewsBinder receives reviewsCount as its count, so null or 0 shows the
        // no-results text.
        entryList.addEntry(filterState.reviewsCount, reviewsCountFactory, countBinder);
    }
}
