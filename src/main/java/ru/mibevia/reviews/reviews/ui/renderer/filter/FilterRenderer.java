/*
 * Rebuilds the filter header from a FilterState: the list is cleared and refilled with a shadow
 * divider, the models row, the years row, the other-settings row and the sort row, with short
 * dividers between the first three. The constructor gives each binder its listener once. Because
 * render clears entryList first, anything added to the same list beforehand is lost, so other rows
 * must be appended after it.
 */
package ru.mibevia.reviews.reviews.ui.renderer.filter;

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
import ru.mibevia.reviews.reviews.callback.FilterSortListener;
import ru.mibevia.reviews.reviews.callback.FilterYearsListener;
import ru.mibevia.reviews.reviews.model.FilterState;

public class FilterRenderer {

    private final BindingFactory<FilterModelsItemBinding> modelsFactory = new BindingFactory<>(FilterModelsItemBinding.class);
    private final FilterModelsBinder modelsBinder;

    private final BindingFactory<FilterYearsItemBinding> yearsFactory = new BindingFactory<>(FilterYearsItemBinding.class);
    private final FilterYearsBinder yearsBinder;

    private final BindingFactory<FilterSettingsItemBinding> settingsFactory = new BindingFactory<>(FilterSettingsItemBinding.class);
    private final FilterSettingsBinder settingsBinder;

    /**
     * The sort row uses a plain view holder class instead of a generated binding, paired with
     * FilterSortBinder.
     */
    private final VHFactory<FilterSortHolder> sortFactory = new BaseVHFactory<>(FilterSortHolder.class);
    private final FilterSortBinder sortBinder;

    private final SimpleRenderer<DividerShortItemBinding> dividerRenderer =
            new SimpleRenderer<>(DividerShortItemBinding.class);
    private final ShadowDividerRenderer shadowDividerRenderer =
            new ShadowDividerRenderer(4.0F);

    private final EntryList entryList;

    public FilterRenderer(EntryList entryList,
                          FilterModelsListener filterModelsListener,
                          FilterYearsListener filterYearsListener,
                          FilterSettingsListener filterSettingsListener,
                          FilterSortListener filterSortListener) {

        this.entryList = entryList;
        modelsBinder = new FilterModelsBinder(filterModelsListener);
        yearsBinder = new FilterYearsBinder(filterYearsListener);
        settingsBinder = new FilterSettingsBinder(filterSettingsListener);
        sortBinder = new FilterSortBinder(filterSortListener);
    }

    public void render(FilterState state) {
        // Seven entries follow, so each call replaces the whole header instead of adding to it.
        entryList.clear();

        entryList.addEntry(null, shadowDividerRenderer, shadowDividerRenderer);

        // The models row receives the filter taken from settings, while the years and settings
        // rows share the settings object itself.
        entryList.addEntry(state.settings.getFilter(), modelsFactory, modelsBinder);
        entryList.addEntry(null, dividerRenderer, dividerRenderer);

        entryList.addEntry(state.settings, yearsFactory, yearsBinder);
        entryList.addEntry(null, dividerRenderer, dividerRenderer);

        entryList.addEntry(state.settings, settingsFactory, settingsBinder);

        // The sort row's data is the review count; FilterSortBinder shows a not-found text when it
        // is null or zero.
        entryList.addEntry(state.reviewsCount, sortFactory, sortBinder);
    }
}
