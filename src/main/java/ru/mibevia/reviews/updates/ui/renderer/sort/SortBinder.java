/*
 * Binds the sort row: the selector shows the sort order stored in settings and forwards a new
 * choice to the listener given at construction.
 */
package ru.mibevia.reviews.updates.ui.renderer.sort;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.databinding.UpdatesSortItemBinding;
import ru.mibevia.reviews.review.detail.callback.SortUpdatesListener;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.updates.model.UpdatesState;

public class SortBinder extends BindingBinder<UpdatesSortItemBinding, UpdatesState> {

    private final SettingsManager settingsManager = App.getDependency(SettingsManager.class);
    private final SortUpdatesListener sortListener;

    public SortBinder(SortUpdatesListener sortListener) {
        this.sortListener = sortListener;
    }

    @Override
    public void bindView(UpdatesSortItemBinding binding, int position, UpdatesState state) {
        binding.choiceSelector.setSelected(settingsManager.getUpdatesSortOrder());
        // Nothing is saved here; storing the chosen order is left to the listener.
        binding.choiceSelector.setSelectListener(sortListener::onSortUpdates);
    }
}
