/*
 * Binds the header of an update: a linkified title, or a fallback string when the title is null or
 * empty. Below it is an info line that joins elapsed time and mileage. Each part is added only
 * when its value is set, and the info view is hidden when both are missing.
 */
package ru.mibevia.reviews.update.ui.renderer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import java.util.Locale;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.core.utils.UriController;
import ru.mibevia.reviews.databinding.UpdatesHeaderItemBinding;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateDetailHeaderBinder extends BindingBinder<UpdatesHeaderItemBinding, Update> {

    @Override
    public void bindView(UpdatesHeaderItemBinding binding, int position, Update item) {
        Context context = binding.getRoot().getContext();

        if (TextUtils.isEmpty(item.title)) {
            binding.title.setText(R.string.update_empty_title);
        } else {
            binding.title.setText(UriController.linkify(item.title));
        }

        StringBuilder builder = new StringBuilder();
        // Zero is treated as no publish time, so the elapsed part is skipped.
        if (item.publicateTime != 0) {
            // publicateTime is in seconds; the elapsed time is passed in seconds as well
            builder.append(
                    FormatUtils.formatElapsedTime(
                            context,
                            (System.currentTimeMillis() - (item.publicateTime * 1000L)) / 1000L
                    )
            );
        }
        if (item.mileage != null && item.mileage != 0) {
            // Groups digits with Locale.US commas, then swaps the commas for spaces, so 123456
            // becomes "123 456".
            String mileage = String.format(Locale.US, "%,d", item.mileage)
                    .replace(",", " ");

            // The comma separator goes in only when elapsed time was already appended.
            if (!builder.toString().isEmpty()) {
                builder.append(", ");
            }
            builder.append(context.getString(R.string.update_mileage, mileage));
        }
        if (builder.toString().isEmpty()) {
            binding.info.setVisibility(View.GONE);
        } else {
            binding.info.setVisibility(View.VISIBLE);
            binding.info.setText(builder.toString());
        }
    }

}
