package ru.mibevia.reviews.auth.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;

/**
 * Asks the user to confirm exit. Only the confirm button resets user state.
 */
public class ExitConfirmedFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(r())
                .a(R.string.dialog_exit_confirmation_message)
                .a(android.R.string.yes, this::onConfirmExit)
                .b(android.R.string.cancel, this::onCancelExit)
                .b();
    }

    /**
     * Throws ClassCastException if t() is not a DrawerActivity.
     */
    private void onConfirmExit(DialogInterface dialog, int which) {
        ((DrawerActivity) t()).resetUserState();
        a();
    }

    private void onCancelExit(DialogInterface dialog, int which) {
        a();
    }

}
