/*
 * Binds the expanded body of an update: the same linkified, selectable text with clickable links
 * and user font size as the collapsed body, plus a tap on the text that opens the update and a
 * collapse control. Opening passes the review id, the update id and the update itself to the open
 * listener, and collapsing calls the expand listener with false for the update's id. There is no
 * line-count check here, and the code never changes the collapse control's visibility.
 */
package ru.mibevia.reviews.updates.ui.renderer.update;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.utils.TextViewClickMovement;
import ru.mibevia.reviews.core.utils.UriController;
import ru.mibevia.reviews.databinding.UpdatesDetailContentItemBinding;
import ru.mibevia.reviews.review.detail.callback.OpenUpdateListener;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.updates.callback.ExpandUpdateListener;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateDetailContentBinder extends BindingBinder<UpdatesDetailContentItemBinding, Update> {

    private final OpenUpdateListener openListener;
    private final ExpandUpdateListener expandListener;

    public UpdateDetailContentBinder(OpenUpdateListener openListener, ExpandUpdateListener expandListener) {
        this.openListener = openListener;
        this.expandListener = expandListener;
    }

    @Override
    public void bindView(UpdatesDetailContentItemBinding viewBinding, int index, Update update) {
        Context context = viewBinding.getRoot().getContext();
        SpannableStringBuilder text = UriController.linkify(update.text);
        if (TextUtils.isEmpty(text)) {
            viewBinding.text.setVisibility(View.GONE);
            viewBinding.text.setOnClickListener(null);
        } else {
            viewBinding.text.setVisibility(View.VISIBLE);
            viewBinding.text.setTextIsSelectable(true);
            viewBinding.text.setLinksClickable(true);
            viewBinding.text.setMovementMethod(new TextViewClickMovement(context, url -> openLink(context, url)));
            viewBinding.text.setTextSize(App.getDependency(SettingsManager.class).getSelectedFontSize());
            viewBinding.text.setText(text);
            // The text's own click listener opens the update, while taps on links are handled by
            // the movement method set above.
            viewBinding.text.setOnClickListener(v -> onOpenClick(update, v));
        }
        // The collapse listener is set whether or not the text is empty, so an update with no text
        // can still be collapsed.
        viewBinding.collapse.setOnClickListener(v -> onCollapseClick(update, v));
    }

    private static void openLink(Context context, String link) {
        UriController.openUri(context, link);
    }

    private void onOpenClick(Update update, View view) {
        openListener.onOpenUpdate(update.reviewId, update.id, update);
    }

    private void onCollapseClick(Update update, View view) {
        expandListener.onExpandUpdate(update.id, false);
    }
}
