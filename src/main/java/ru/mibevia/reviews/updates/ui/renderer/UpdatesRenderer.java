/*
 * Turns an UpdatesState into the rows of an entry list, clearing the list first on each call. A
 * sort row bound to the whole state, followed by a spacer, appears only when there are at least
 * two updates. Each update is then drawn by UpdateRenderer with a spacer after it. Item callbacks
 * are passed to the sort binder and the update renderer at construction.
 */
package ru.mibevia.reviews.updates.ui.renderer;

import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryList;

import java.util.List;

import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.SpaceDividerItemBinding;
import ru.mibevia.reviews.databinding.UpdatesSortItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.review.detail.callback.SortUpdatesListener;
import ru.mibevia.reviews.updates.callback.ExpandUpdateListener;
import ru.mibevia.reviews.updates.model.UpdateState;
import ru.mibevia.reviews.updates.model.UpdatesState;
import ru.mibevia.reviews.updates.ui.renderer.sort.SortBinder;
import ru.mibevia.reviews.updates.ui.renderer.update.UpdateRenderer;

public class UpdatesRenderer {

    private final BindingFactory<UpdatesSortItemBinding> sortFactory = new BindingFactory<>(UpdatesSortItemBinding.class);
    private final SimpleRenderer<SpaceDividerItemBinding> spaceRenderer = new SimpleRenderer<>(SpaceDividerItemBinding.class);

    private final EntryList entryList;
    private final SortBinder sortBinder;
    private final UpdateRenderer updateRenderer;

    public UpdatesRenderer(EntryList entryList,
                           SortUpdatesListener sortListener,
                           OpenUpdateListener openUpdateListener,
                           ExpandUpdateListener expandUpdateListener,
                           OpenPhotoListener openPhotoListener,
                           OpenCommentsListener openCommentsListener) {

        this.entryList = entryList;
        sortBinder = new SortBinder(sortListener);
        // updateRenderer writes to the same entry list, so its rows interleave with the spacers
        // added in render.
        updateRenderer = new UpdateRenderer(entryList, openUpdateListener, expandUpdateListener, openPhotoListener, openCommentsListener);
    }

    public void render(UpdatesState state) {
        entryList.clear();
        List<UpdateState> updates = state.updates;
        // With 0 or 1 update there is nothing to sort and no sort row appears. For example, 3
        // updates give a sort row and spacer, then each update's rows followed by a spacer.
        if (updates.size() > 1) {
            entryList.addEntry(state, sortFactory, sortBinder);
            entryList.addEntry(null, spaceRenderer, spaceRenderer);
        }
        for (UpdateState update : updates) {
            updateRenderer.render(update);
            entryList.addEntry(null, spaceRenderer, spaceRenderer);
        }
    }
}
