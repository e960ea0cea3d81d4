/*
 * Fragment showing the user's subscriptions in a RecyclerView fed by an EntryListProvider. User
 * actions — refresh, retry, menu choices and dialog results — become calls on
 * SubscriptionsPresenter. The presenter answers through updateUi, renderLoading and
 * showLoadingError. updateUi pulls a fresh SubscriptionsState from the presenter and redraws every
 * row from it. Loading status values follow the cases in renderState: 0 shows the refresh spinner,
 * 1 finishes loading and 2 shows the offline row and an error toast. The fragment also acts as
 * callback for MenuDialog and SubscriptionNotFoundDialog, both shown in its child fragment
 * manager.
 */
package ru.mibevia.reviews.subscriptions.screens.list.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlavia.android.archy.dialog.ProgressDialogFactory;
import com.norlavia.android.archy.util.NoAlphaItemAnimator;
import com.norlavia.android.bg.BgError;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.provider.EntryListProvider;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

import java.net.HttpURLConnection;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.core.ui.SubscriptionNotFoundDialog;
import ru.mibevia.reviews.core.ui.base.DrawerActivity;
import ru.mibevia.reviews.core.ui.base.DromBaseActivity;
import ru.mibevia.reviews.core.ui.base.DromBaseFragment;
import ru.mibevia.reviews.core.utils.LoadingState;
import ru.mibevia.reviews.core.utils.SystemSettingsManager;
import ru.mibevia.reviews.core.utils.renderer.OfflineRenderer;
import ru.mibevia.reviews.core.widget.ScrollUpRecyclerViewControl;
import ru.mibevia.reviews.databinding.SubscriptionsFragmentBinding;
import ru.mibevia.reviews.subscriptions.callback.OpenMenuListener;
import ru.mibevia.reviews.subscriptions.callback.OpenSubscriptionListener;
import ru.mibevia.reviews.subscriptions.model.Subscription;
import ru.mibevia.reviews.subscriptions.model.SubscriptionState;
import ru.mibevia.reviews.subscriptions.model.SubscriptionsState;
import ru.mibevia.reviews.subscriptions.screens.detail.ui.SubscriptionActivity;
import ru.mibevia.reviews.subscriptions.screens.list.presenter.SubscriptionsPresenter;
import ru.mibevia.reviews.subscriptions.screens.list.ui.renderer.SubscriptionRenderer;

public class SubscriptionsFragment extends DromBaseFragment implements SubscriptionNotFoundDialog.SubmitListener, MenuDialog.MenuCallback {
    private final Analytics analytics = App.getDependency(Analytics.class);
    private final SystemSettingsManager settingsManager = App.getDependency(SystemSettingsManager.class);
    /**
     * Listener fields are created once, so the renderer and the rows hold the same instances for
     * the fragment's lifetime.
     */
    private final OpenSubscriptionListener openSubscriptionListener = this::openSubscription;
    private final OpenMenuListener openMenuListener = this::openMenu;
    private SubscriptionsPresenter presenter;
    private SubscriptionsState subscriptionsState;
    private SubscriptionsFragmentBinding binding;
    private AlertDialog progressDialog;
    private SubscriptionRenderer subscriptionRenderer;
    private EntryListProvider entryListProvider;
    private ScrollUpRecyclerViewControl scrollUpControl;
    private OfflineRenderer offlineRenderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter receives this fragment as its view, so its observers call straight back
        // into the methods below.
        presenter = attachPresenter(new SubscriptionsPresenter(
                this,
                settingsManager,
                new SubscriptionsRouter(getActivityRouter()),
                analytics)
        );
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The progress dialog is created up front and only shown or dismissed later by
        // renderLoading; onDestroy dismisses it.
        final ProgressDialogFactory factory = new ProgressDialogFactory(requireContext(), R.string.updating_subscription);
        progressDialog = (AlertDialog) factory.create();
        binding = SubscriptionsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.subscriptions.setItemAnimator(new NoAlphaItemAnimator());
        binding.subscriptions.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The provider is created here and shared with subscriptionRenderer below, so rows added
        // by either one show in this adapter.
        binding.subscriptions.setAdapter(new EntryAdapter(entryListProvider = new EntryListProvider()));

        binding.swipeRefresher.setOnRefreshListener(this::refreshSubscriptions);
        scrollUpControl = new ScrollUpRecyclerViewControl(binding.subscriptions, binding.scrollUpView.scrollUp, savedInstanceState);
        binding.reviewsSearch.setOnClickListener(this::onReviewsSearchClick);
        binding.empty.setVisibility(View.GONE);

        // updateUi needs a non-null state to copy from, and presenter callbacks can call it as
        // soon as the fragment resumes.
        subscriptionsState = new SubscriptionsState.Builder().build();

        subscriptionRenderer = new SubscriptionRenderer(entryListProvider, openSubscriptionListener, openMenuListener);
        offlineRenderer = new OfflineRenderer(this::retryLoading);
    }

    private void refreshSubscriptions() {
        presenter.reload();
    }

    private void onReviewsSearchClick(View button) {
        final DromBaseActivity activity = getBaseActivity();
        if (activity instanceof DrawerActivity) {
            ((DrawerActivity) activity).selectMenuItem(R.id.section_reviews);
        }
    }

    private void retryLoading() {
        presenter.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume because the user may have changed notification settings outside
        // the app, for example after switchNotifications opened system settings.
        subscriptionRenderer.setPushEnabled(settingsManager.isNotificationsEnabled());
        analytics.trackScreen(R.string.screen_subscriptions_list);
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 reloads; other codes and cancelled results
        // are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.reload();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        scrollUpControl.saveState(outState);
    }

    @Override
    public void onNotificationsChanged(@Nullable Subscription subscription) {
        // The analytics label describes the action about to happen: a subscription with push on
        // reports turning notifications off.
        final int labelResource = subscription.notifyByPush ? R.string.label_notifications_off : R.string.label_notifications_on;
        analytics.trackEventRes(R.string.category_subscription, labelResource, R.string.label_button);
        presenter.switchNotifications(subscription);
    }

    @Override
    public void onRemoveRequested(@Nullable Subscription subscription) {
        analytics.trackEventRes(R.string.category_subscription, R.string.action_remove, R.string.label_button);
        presenter.removeSubscription(subscription.id);
    }

    /**
     * Copying the current state into a builder keeps any fields the presenter does not set.
     */
    public void updateUi() {
        final SubscriptionsState.Builder stateBuilder = subscriptionsState.toBuilder();
        presenter.applyState(stateBuilder);
        subscriptionsState = stateBuilder.build();

        // Clearing first lets renderState add the offline row ahead of the subscription rows, and
        // keeps old rows from piling up.
        entryListProvider.clear();
        renderState(subscriptionsState);

        // Each subscription becomes its own row through subscriptionRenderer, in the order the
        // presenter holds them.
        for (SubscriptionState subscriptionState : subscriptionsState.subscriptionStates) {
            subscriptionRenderer.render(subscriptionState);
        }
        // The adapter is told once, after all rows are in place.
        entryListProvider.notifyDataChanged();
    }

    private void renderState(SubscriptionsState state) {
        // A status with no case here, such as -1, changes nothing in the spinner or the empty
        // view.
        switch (state.loadingState.status) {
            case 0: // loading
                binding.swipeRefresher.setRefreshing(true);
                break;
            case 1: // loaded
                binding.swipeRefresher.setRefreshing(false);
                if (state.subscriptionStates.size() == 0) {
                    binding.empty.setVisibility(View.VISIBLE);
                } else {
                    binding.empty.setVisibility(View.GONE);
                }
                break;
            case 2: // failed
                binding.swipeRefresher.setRefreshing(false);
                binding.empty.setVisibility(View.GONE);
                // On failure an offline row with a retry action is placed at the top of the list,
                // and any subscriptions already held are still drawn below it.
                entryListProvider.addEntry(null, (EntryRenderer) offlineRenderer);
                final BgError error = state.loadingState.error;
                if (error != null) {
                    // Code -1 shows the no-connection text; 401 shows nothing; any other code
                    // shows the error's data as text.
                    if (error.code == -1) {
                        Toast.makeText(requireContext(), R.string.error_no_connection_current_data_may_be_irrelevant, Toast.LENGTH_SHORT).show();
                    } else if (error.code != HttpURLConnection.HTTP_UNAUTHORIZED) {
                        Toast.makeText(requireContext(), String.valueOf(error.data), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Driven by removal results: 0 opens the progress dialog, 1 and 2 close it, and count is the
     * list size when the result arrived.
     */
    public void renderLoading(LoadingState loadingState, int count) {
        switch (loadingState.status) {
            case 0: // loading
                if (progressDialog != null) {
                    progressDialog.show();
                }
                break;
            case 2: // failed
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                final BgError error = loadingState.error;
                if (error != null) {
                    // Code 1280 opens SubscriptionNotFoundDialog instead of a toast; its submit
                    // reloads the list through onSubmit.
                    if (error.code == 1280) {
                        showNotFoundDialog();
                    } else if (error.code == -1) {
                        Toast.makeText(requireContext(), R.string.error_no_connection_current_data_may_be_irrelevant, Toast.LENGTH_SHORT).show();
                    } else if (error.code != HttpURLConnection.HTTP_UNAUTHORIZED) {
                        Toast.makeText(requireContext(), String.valueOf(error.data), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1: // loaded
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Only ever shows the empty view; updateUi and renderState decide when to hide it
                // again.
                if (count == 0) {
                    binding.empty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Used for notification-switch results; statuses other than 2 are ignored, and errors follow
     * the same code handling as renderLoading.
     */
    public void showLoadingError(LoadingState loadingState) {
        if (loadingState.status == 2) {
            final BgError error = loadingState.error;
            if (error != null) {
                if (error.code == 1280) {
                    showNotFoundDialog();
                } else if (error.code == -1) {
                    Toast.makeText(requireContext(), R.string.error_no_connection_current_data_may_be_irrelevant, Toast.LENGTH_SHORT).show();
                } else if (error.code != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Toast.makeText(requireContext(), String.valueOf(error.data), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onSubmit() {
        presenter.reload();
    }

    /**
     * Empties the presenter's list and redraws, so every subscription row disappears without
     * starting a reload.
     */
    public void resetAndUpdate() {
        presenter.clearSubscriptions();
        updateUi();
    }

    public void showNotFoundDialog() {
        final SubscriptionNotFoundDialog dialog = new SubscriptionNotFoundDialog(this);
        // Uses the child fragment manager, which is what lets MenuDialog find this fragment as its
        // callback through getParentFragment.
        AndroidUtils.showDialog(getChildFragmentManager(), "SubscriptionNotFoundDialog", dialog);
    }

    private void openSubscription(Subscription subscription) {
        analytics.trackEvent(R.string.category_subscription, R.string.action_open_subscription);
        startActivity(SubscriptionActivity.createIntent(requireContext(), subscription));
    }

    private void openMenu(Subscription subscription) {
        final MenuDialog dialog = MenuDialog.newInstance(subscription);
        AndroidUtils.showDialog(getChildFragmentManager(), dialog);
    }
}
