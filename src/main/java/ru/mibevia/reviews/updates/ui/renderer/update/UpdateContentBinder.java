/*
 * Binds the collapsed body of an update: the linkified text, shown selectable with clickable links
 * at the user's chosen font size, and a details control that appears only when the laid-out text
 * runs past two lines. bindView sets up the text first, then posts a step that runs after layout
 * and chooses between showing the details control and padding the bottom of the content. Tapping
 * details asks the expand listener to expand the update by its id.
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
import ru.mibevia.reviews.databinding.UpdatesContentItemBinding;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.updates.callback.ExpandUpdateListener;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateContentBinder extends BindingBinder<UpdatesContentItemBinding, Update> {
    private final ExpandUpdateListener listener;

    public UpdateContentBinder(ExpandUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(UpdatesContentItemBinding viewBinding, int index, Update update) {
        Context context = viewBinding.getRoot().getContext();
        // The result of UriController.linkify, not the raw text, decides whether the text view is
        // shown and is what gets displayed.
        SpannableStringBuilder text = UriController.linkify(update.text);
        if (TextUtils.isEmpty(text)) {
            viewBinding.text.setVisibility(View.GONE);
            // Clears any click listener left on the view from an earlier bind.
            viewBinding.text.setOnClickListener(null);
        } else {
            viewBinding.text.setVisibility(View.VISIBLE);
            viewBinding.text.setTextIsSelectable(true);
            viewBinding.text.setLinksClickable(true);
            // Link taps caught by TextViewClickMovement go through openLink, which hands the url
            // and this view's context to UriController.openUri.
            viewBinding.text.setMovementMethod(new TextViewClickMovement(context, url -> openLink(context, url)));
            // The font size is read from SettingsManager on every bind, so a changed setting shows
            // the next time the row is bound.
            viewBinding.text.setTextSize(App.getDependency(SettingsManager.class).getSelectedFontSize());
            viewBinding.text.setText(text);
        }
        // The line count is only known once the text has been laid out
        viewBinding.text.post(() -> updateDetailsVisibility(viewBinding, update, context));
    }

    private static void openLink(Context context, String link) {
        UriController.openUri(context, link);
    }

    /**
     * For example, 3 laid-out lines show the details control with zero content padding, while 2
     * lines hide it and pad the content bottom with a dimension resource instead.
     */
    private void updateDetailsVisibility(UpdatesContentItemBinding viewBinding, Update update, Context context) {
        int lineCont = viewBinding.text.getLineCount();
        if (lineCont > 2) {
            viewBinding.content.setPadding(0, 0, 0, 0);
            viewBinding.details.setVisibility(View.VISIBLE);
            viewBinding.details.setOnClickListener(v -> onExpandClick(update, v));
        } else{
            int dimength = context.getResources().getDimensionPixelSize(2131165536);
            viewBinding.content.setPadding(0, 0, 0, dimength);
            viewBinding.details.setVisibility(View.GONE);
            // Clearing the listener keeps a reused view from expanding an update whose text fits
            // in two lines.
            viewBinding.details.setOnClickListener(null);
        }
    }

    /**
     * The view argument is unused; true marks this as an expand request, while the detail binder
     * sends false to collapse.
     */
    private void onExpandClick(Update update, View view) {
        this.listener.onExpandUpdate(update.id, true);
    }
}
