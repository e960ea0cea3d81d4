/*
 * Binds the body text of an update into a selectable text view. It takes the full text, or the
 * short text when the full text is missing, and turns it into a spannable with links. Link taps go
 * through a click movement to UriController.openUri.
 */
package ru.mibevia.reviews.update.ui.renderer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.utils.TextViewClickMovement;
import ru.mibevia.reviews.core.utils.UriController;
import ru.mibevia.reviews.databinding.UpdateDetailContentItemBinding;
import ru.mibevia.reviews.settings.manager.SettingsManager;
import ru.mibevia.reviews.updates.model.Update;

public class UpdateDetailContentBinder extends BindingBinder<UpdateDetailContentItemBinding, Update> {

    @Override
    public void bindView(UpdateDetailContentItemBinding binding, int position, Update item) {
        Context context = binding.getRoot().getContext();

        // Falls back to shortText when text is null or empty, so linkify receives whichever of the
        // two was chosen.
        String text = item.text;
        if (TextUtils.isEmpty(item.text)) {
            text = item.shortText;
        }
        SpannableStringBuilder body = UriController.linkify(text);

        binding.text.setTextIsSelectable(true);
        binding.text.setLinksClickable(true);
        binding.text.setMovementMethod(new TextViewClickMovement(context, link -> openLink(context, link)));
        // The font size is read from settings on every bind, so a changed setting shows once the
        // row is bound again. With one argument, setTextSize takes scaled pixels.
        int fontSize = App.getDependency(SettingsManager.class).getSelectedFontSize();
        binding.text.setTextSize(fontSize);
        binding.text.setText(body);
    }

    private static void openLink(@NonNull Context context, @NonNull String link) {
        UriController.openUri(context, link);
    }
}
