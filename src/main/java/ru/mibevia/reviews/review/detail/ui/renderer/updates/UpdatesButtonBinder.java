/*
 * Binds a button row to an UpdatesState. Clicking the button sends the binder's source key and the
 * review id of the state's first update to an OpenUpdatesListener. A single binder instance can
 * serve any number of rows, because the item arrives with each bind call.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.updates;

import android.view.View;

import androidx.annotation.NonNull;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.UpdatesButtonItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenUpdatesListener;
import ru.mibevia.reviews.updates.model.UpdatesState;

public class UpdatesButtonBinder extends BindingBinder<UpdatesButtonItemBinding, UpdatesState> {

    @NonNull
    private final String sourceKey;

    @NonNull
    private final OpenUpdatesListener openUpdatesListener;

    public UpdatesButtonBinder(@NonNull String sourceKey, @NonNull OpenUpdatesListener openUpdatesListener) {
        this.sourceKey = sourceKey;
        this.openUpdatesListener = openUpdatesListener;
    }

    @Override
    public void bindView(@NonNull UpdatesButtonItemBinding view, int position,
                         @NonNull UpdatesState item) {
        // The click listener is replaced on every bind, so a recycled view reports the item most
        // recently bound to it.
        view.button.setOnClickListener(button -> onButtonClick(item, button));
    }

    private void onButtonClick(@NonNull UpdatesState state, @NonNull View v) {
        // Needs at least one update, because get(0) on an empty list throws
        // IndexOutOfBoundsException; UpdatesRenderer adds this row only when there are more than
        // two updates.
        openUpdatesListener.onOpenUpdates(sourceKey, state.updates.get(0).update.reviewId);
    }
}
