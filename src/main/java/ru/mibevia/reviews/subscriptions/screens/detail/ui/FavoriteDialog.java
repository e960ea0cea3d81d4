/*
 * Shows a one-button alert, in the app's alert dialog style, telling the user that a review's
 * favorite status changed. SubscriptionActivity shows it only after the first successful favorite
 * toggle; later toggles get a toast instead.
 */
package ru.mibevia.reviews.subscriptions.screens.detail.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.mibevia.reviews.R;

public class FavoriteDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext means the fragment must be attached when the dialog is built. Title,
        // message and button text all come from string resources. Pressing the positive button
        // closes the dialog, as AlertDialog buttons do.
        return new AlertDialog.Builder(requireContext(), R.style.Drom_AlertDialog)
                .setTitle(getString(R.string.favorite_toggled_dialog_title))
                .setMessage(getString(R.string.favorite_toggled_dialog_message))
                .setPositiveButton(getString(R.string.favorite_toggled_dialog_confirm), FavoriteDialog::onConfirmClick)
                .create();
    }

    private static void onConfirmClick(DialogInterface dialog, int which) {

    }
}
