/*
 * Shows an alert with one button that cannot be cancelled, and forwards the button press to a
 * SubmitListener chosen at press time. A listener given to the constructor comes first. Otherwise
 * the parent fragment is used if it implements the interface, and if not, the host activity is
 * cast to it.
 */
package ru.mibevia.reviews.core.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.mibevia.reviews.R;

/**
 * Tells that the subscription no longer exists; its one button hands on to the listener.
 */
public class SubscriptionNotFoundDialog extends DialogFragment {

    public interface SubmitListener {
        void onSubmit();
    }

    private SubmitListener listener;

    /**
     * Used when the dialog is restored: the host activity or fragment is the listener.
     */
    public SubscriptionNotFoundDialog() {
        // Back presses and taps outside the dialog do not dismiss it, so the user must press the
        // button.
        setCancelable(false);
    }

    public SubscriptionNotFoundDialog(SubmitListener listener) {
        this();
        // The listener lives only in this field and is not saved. After recreation the field is
        // null, and submit falls back to the parent fragment or the activity.
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.subscription_not_found)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> submit())
                .create();
    }

    private void submit() {
        SubmitListener target = listener;
        // If neither the parent fragment nor the activity implements SubmitListener, the cast
        // throws ClassCastException when the button is pressed.
        if (target == null) {
            target = getParentFragment() instanceof SubmitListener
                    ? (SubmitListener) getParentFragment()
                    : (SubmitListener) requireActivity();
        }
        target.onSubmit();
    }
}
