/*
 * Dialog fragment that offers two actions on one subscription: toggling push notifications and
 * removing it. The subscription travels in the fragment arguments and is read back in
 * onCreateDialog. That method also finds the callback, first the parent fragment and then the
 * hosting activity. Each button forwards to that callback and then dismisses the dialog, and the
 * remove action also records an analytics event.
 */
package ru.mibevia.reviews.subscriptions.screens.list.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.utils.SystemSettingsManager;
import ru.mibevia.reviews.databinding.SubscriptionMenuDialogBinding;
import ru.mibevia.reviews.subscriptions.model.Subscription;

public class MenuDialog extends DialogFragment {

    @NonNull
    private final Analytics analytics;

    /**
     * The framework recreates dialog fragments through a public no-argument constructor, so
     * dependencies are looked up here rather than passed in.
     */
    public MenuDialog() {
        analytics = App.getDependency(Analytics.class);
    }

    /**
     * Putting the subscription into the arguments bundle keeps it across recreation, unlike a
     * constructor parameter.
     */
    public static MenuDialog newInstance(@NonNull Subscription subscription) {
        final MenuDialog dialog = new MenuDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("subscription", subscription);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final SubscriptionMenuDialogBinding binding = SubscriptionMenuDialogBinding.inflate(LayoutInflater.from(requireContext()));
        final Subscription subscription = (Subscription) requireArguments().getSerializable("subscription");
        //noinspection ConstantConditions
        MenuCallback callback = (MenuCallback) getParentFragment();
        // A dialog shown from a child fragment manager has a parent fragment; otherwise
        // getParentFragment returns null.
        if (callback == null) {
            // Fallback to activity callback
            callback = (MenuCallback) getActivity();
        }

        // The disable label is shown only when push is on for this subscription and notifications
        // are enabled app-wide; a null subscription or either check failing gives the enable
        // label.
        if (subscription != null && subscription.notifyByPush && App.getDependency(SystemSettingsManager.class).isNotificationsEnabled()) {
            binding.switchNotifications.setText(R.string.dialog_action_notification_disable);
        } else {
            binding.switchNotifications.setText(R.string.dialog_action_notification_enable);
        }

        // The lambdas need an effectively final reference, and callback is reassigned above.
        final MenuCallback finalCallback = callback;
        binding.switchNotifications.setOnClickListener(view -> onNotificationsClick(finalCallback, subscription, view));
        binding.remove.setOnClickListener(view -> onRemoveClick(finalCallback, subscription, view));

        return new AlertDialog.Builder(requireContext(), R.style.Dialog_Transparent)
                .setView(binding.getRoot())
                .create();
    }

    /**
     * Passes the subscription through unchanged; the receiver decides whether to enable or
     * disable.
     */
    private void onNotificationsClick(@Nullable MenuCallback callback, @Nullable Subscription subscription, View view) {
        if (callback != null) {
            callback.onNotificationsChanged(subscription);
        }
        // The dialog closes even when no callback was found, so the click is simply dropped.
        dismiss();
    }

    private void onRemoveClick(@Nullable MenuCallback callback, @Nullable Subscription subscription, View view) {
        analytics.trackEventRes(R.string.category_subscription, R.string.action_remove, R.string.label_button);
        if (callback != null) {
            callback.onRemoveRequested(subscription);
        }
        dismiss();
    }

    public interface MenuCallback {
        void onNotificationsChanged(@Nullable Subscription subscription);

        void onRemoveRequested(@Nullable Subscription subscription);
    }
}
