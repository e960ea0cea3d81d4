/*
 * Asks the user to confirm leaving. Yes calls resetUserState on the host activity and closes the
 * dialog, and cancel only closes it.
 */
package ru.mibevia.reviews.auth.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;

public class ExitConfirmedFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached, so the dialog is only built while
        // hosted.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.dialog_exit_confirmation_message)
                .setPositiveButton(android.R.string.yes, this::onConfirmExit)
                .setNegativeButton(android.R.string.cancel, this::onCancelExit)
                .create();
    }

    /**
     * Throws ClassCastException if getActivity() is not a DrawerActivity.
     */
    private void onConfirmExit(DialogInterface dialog, int which) {
        ((DrawerActivity) getActivity()).resetUserState();
        dismiss();
    }

    private void onCancelExit(DialogInterface dialog, int which) {
        dismiss();
    }

}
