/*
 * Binds the header of an update: a title that falls back to a string resource when empty, and an
 * info line built from the time elapsed since publication and, when present and non-zero, the
 * mileage. Tapping the header opens the update through the open listener with the review id, the
 * update id and the update.
 */
package ru.mibevia.reviews.updates.ui.renderer.update;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import java.util.Locale;

import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.core.utils.UriController;
import ru.mibevia.reviews.databinding.UpdatesHeaderItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateHeaderBinder extends BindingBinder<UpdatesHeaderItemBinding, Update> {
    private final OpenUpdateListener listener;

    public UpdateHeaderBinder(OpenUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(UpdatesHeaderItemBinding viewBinding, int index, Update update) {
        Context context = viewBinding.getRoot().getContext();
        if (TextUtils.isEmpty(update.title)) {
            viewBinding.title.setText(2131821312);
        } else {
            viewBinding.title.setText(UriController.linkify(update.title));
        }
        // publicateTime is treated as seconds and scaled to milliseconds, and the difference is
        // divided back to seconds for formatElapsedTime; an update published 90 seconds ago gives
        // 90000 ms, then 90.
        long timestamp = System.currentTimeMillis() - (update.publicateTime * 1000L);
        StringBuilder builder = new StringBuilder();
        builder.append(FormatUtils.formatElapsedTime(context, timestamp / 1000L));
        if (update.mileage != null && update.mileage != 0) {
            // Locale.US grouping commas are replaced with spaces, so 123456 becomes "123 456".
            String mileage = String.format(Locale.US, "%,d", update.mileage).replace(",", " ");
            // The separator is added only if formatElapsedTime returned text, so an empty elapsed
            // part leaves the mileage on its own.
            if (!builder.toString().isEmpty()) {
                builder.append(", ");
            }
            builder.append(context.getString(2131821313, mileage));
        }
        viewBinding.info.setText(builder.toString());
        viewBinding.header.setOnClickListener(v -> onHeaderClick(update, v));
    }

    private void onHeaderClick(Update update, View view) {
        listener.onOpenUpdate(update.reviewId, update.id, update);
    }
}
