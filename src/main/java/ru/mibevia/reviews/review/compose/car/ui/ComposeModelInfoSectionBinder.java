/*
 * Binds the model row of the compose form. Each bind sets the title, marks the row required, and
 * shows the given model label, or a hint when the label is null. Row clicks go to a listener set
 * separately.
 */
package ru.mibevia.reviews.review.compose.car.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlavia.android.rvutils.holder.VHBinder;

import com.norlavia.android.feedback.R;
import ru.mibevia.reviews.rvutils.InfoTextItem;
import ru.mibevia.reviews.short_review.car_specs.ui.listener.ModelSectionClickListener;

public class ComposeModelInfoSectionBinder implements VHBinder<InfoTextItem.Holder, String> {
    private ModelSectionClickListener modelSectionListener;

    @Override
    public void bind(InfoTextItem.Holder holder, int position, String info) {
        final Context context = holder.container.getContext();
        holder.textInfoView.setTitle(context.getResources().getString(R.string.compose_model));
        holder.textInfoView.setIsRequired(true);

        // The click listener is set again on every bind because holders are reused for different
        // positions.
        holder.container.setOnClickListener(this::onSectionClicked);

        if (info == null) {
            info = context.getResources().getString(R.string.hint_hint_compose_model);
        }
        holder.textInfoView.setInfo(info);
    }

    private void onSectionClicked(View view) {
        // Clicks made before a listener is set are ignored.
        if(modelSectionListener!=null) {
            modelSectionListener.onModelSectionClick();
        }
    }

    public void setModelSectionListener(@NonNull final ModelSectionClickListener listener) {
        modelSectionListener = listener;
    }
}
