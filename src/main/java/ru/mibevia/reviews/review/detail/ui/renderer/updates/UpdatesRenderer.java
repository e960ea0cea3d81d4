/*
 * Appends an updates section to an entry list that the caller owns. The section can hold a header,
 * a sort control, up to two rendered updates, a button to open the full list and a closing shadow
 * divider, and each part appears only when the update count calls for it. bind does not clear the
 * list, so the section follows whatever entries are already there. UpdateRenderer writes into the
 * same entry list, so its rows fall between the sort control and the button.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.updates;

import androidx.annotation.NonNull;

import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryList;

import java.util.List;

import ru.mibevia.reviews.core.utils.renderer.ShadowDividerRenderer;
import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.UpdatesButtonItemBinding;
import ru.mibevia.reviews.databinding.UpdatesSectionItemBinding;
import ru.mibevia.reviews.databinding.UpdatesSortItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenCommentsListener;
import ru.mibevia.reviews.review.detail.callback.OpenPhotoListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.review.detail.callback.OpenUpdatesListener;
import ru.mibevia.reviews.review.detail.callback.SortUpdatesListener;
import ru.mibevia.reviews.updates.callback.ExpandUpdateListener;
import ru.mibevia.reviews.updates.model.UpdateState;
import ru.mibevia.reviews.updates.model.UpdatesState;
import ru.mibevia.reviews.updates.ui.renderer.sort.SortBinder;
import ru.mibevia.reviews.updates.ui.renderer.update.UpdateRenderer;

public class UpdatesRenderer {

    /**
     * Shared with the UpdateRenderer created in the constructor; the entries of both renderers end
     * up in this one list in call order.
     */
    private final EntryList entryList;

    private final SimpleRenderer<UpdatesSectionItemBinding> sectionRenderer;
    private final BindingFactory<UpdatesSortItemBinding> sortFactory;
    private final SortBinder sortBinder;
    private final UpdateRenderer updateRenderer;
    private final BindingFactory<UpdatesButtonItemBinding> buttonFactory;
    private final UpdatesButtonBinder buttonBinder;
    private final ShadowDividerRenderer dividerRenderer;

    public UpdatesRenderer(@NonNull EntryList entryList,
                           @NonNull String sourceKey,
                           @NonNull SortUpdatesListener sortUpdatesListener,
                           @NonNull OpenUpdateListener openUpdateListener,
                           @NonNull ExpandUpdateListener expandUpdateListener,
                           @NonNull OpenPhotoListener openPhotoListener,
                           @NonNull OpenCommentsListener openCommentsListener,
                           @NonNull OpenUpdatesListener openUpdatesListener) {

        this.entryList = entryList;

        // section
        sectionRenderer = new SimpleRenderer<>(UpdatesSectionItemBinding.class);

        // sort
        sortFactory = new BindingFactory<>(UpdatesSortItemBinding.class);
        // The sort row is bound to the whole UpdatesState, not to a single update.
        sortBinder = new SortBinder(sortUpdatesListener);

        // update
        updateRenderer = new UpdateRenderer(entryList, openUpdateListener, expandUpdateListener, openPhotoListener, openCommentsListener);

        // button
        buttonFactory = new BindingFactory<>(UpdatesButtonItemBinding.class);
        // sourceKey is used only here, and is passed on by the button whenever it is clicked.
        buttonBinder = new UpdatesButtonBinder(sourceKey, openUpdatesListener);

        // divider
        dividerRenderer = new ShadowDividerRenderer();
    }

    /**
     * Traced by count: 0 updates add nothing; 1 adds header, update, divider; 2 adds header, sort,
     * two updates, divider; 5 add header, sort, the first two updates, button, divider.
     */
    public void bind(@NonNull UpdatesState updatesState) {
        final List<UpdateState> updateStates = updatesState.updates;

        if (updateStates.size() > 0) {
            entryList.addEntry(null, sectionRenderer, sectionRenderer);
        }

        if (updateStates.size() > 1) {
            // Sorting is shown only when there are at least two updates to order.
            entryList.addEntry(updatesState, sortFactory, sortBinder);
        }

        // Equals min(size, 2), so the subList below never goes past the end of the list.
        int maxUpdatesCount = updateStates.size() < 2
                ? updateStates.size()
                : 2;

        for (UpdateState updateState : updateStates.subList(0, maxUpdatesCount)) {
            updateRenderer.render(updateState);
        }

        // The button appears only when some updates are hidden past the first two, which also
        // guarantees the updates.get(0) lookup in UpdatesButtonBinder.
        if (updateStates.size() > 2) {
            entryList.addEntry(updatesState, buttonFactory, buttonBinder);
        }

        if (updateStates.size() > 0) {
            entryList.addEntry(null, dividerRenderer, dividerRenderer);
        }
    }
}
