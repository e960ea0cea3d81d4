/*
 * Builds and handles the options menu for one subscription. The setters store the subscription,
 * the push permission or the menu visibility and then ask the activity to invalidate its options
 * menu, which rebuilds it through createOptionsMenu from the latest stored values. handleMenuItem
 * routes item clicks to the supplied listeners, or to analytics for the home button, reporting
 * whether the click was consumed.
 */
package ru.mibevia.reviews.subscriptions.screens.detail.ui.renderer;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.analytics.Analytics;
import ru.mibevia.reviews.subscriptions.callback.EditSubscriptionListener;
import ru.mibevia.reviews.subscriptions.callback.RemoveSubscriptionListener;
import ru.mibevia.reviews.subscriptions.callback.SwitchNotificationsListener;
import ru.mibevia.reviews.subscriptions.model.Subscription;

public class SubscriptionMenuRenderer {

  @NonNull private AppCompatActivity activity;
  private final Analytics analytics = App.getDependency(Analytics.class);
  @Nullable private Subscription subscription;
  @NonNull private final SwitchNotificationsListener switchNotificationsListener;
  @Nullable private final EditSubscriptionListener editListener;
  @Nullable private final RemoveSubscriptionListener removeListener;

  /**
   * Both flags start false, so until setters run the group is hidden and push shows as off.
   */
  private boolean menuVisible;
  private boolean pushAllowed;

  public SubscriptionMenuRenderer(@NonNull AppCompatActivity activity,
                                  @Nullable Subscription subscription,
                                  @NonNull SwitchNotificationsListener switchNotificationsListener,
                                  @Nullable EditSubscriptionListener editListener,
                                  @Nullable RemoveSubscriptionListener removeListener) {
    this.activity = activity;
    this.subscription = subscription;
    this.switchNotificationsListener = switchNotificationsListener;
    this.editListener = editListener;
    this.removeListener = removeListener;
  }

  public void createOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(2131558419, menu);
    final MenuItem pushItem = menu.findItem(2131296329);
    // Push counts as on only when the subscription asks for it and push is allowed. With no
    // subscription set yet, push counts as off.
    final boolean pushEnabled = subscription != null && subscription.notifyByPush && pushAllowed;
    // The title reflects the combined state, not the subscription's flag alone.
    pushItem.setTitle(pushEnabled ? 2131820575 : 2131820577);
    // A hidden menu is also closed, so an already open menu does not stay showing once visibility
    // is turned off.
    if (!menuVisible) {
      menu.close();
    }
    menu.setGroupVisible(2131296324, menuVisible);
  }

  public boolean handleMenuItem(@NonNull MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Returns false after tracking, so the caller still handles navigation.
        analytics.trackEvent(2131820791, 2131820967);
        return false;
      case 2131296312:
        editListener.onEditSubscription();
        return true;
      case 2131296325:
        // Uses the id of whichever subscription was set last.
        removeListener.onRemoveSubscription(subscription.id);
        return true;
      case 2131296329:
        // Passes the stored notifyByPush flag, not the value combined with pushAllowed that drives
        // the title.
        switchNotificationsListener.onSwitchNotifications(subscription.id, subscription.notifyByPush);
        return true;
      default:
        return false;
    }
  }

  public void setMenuVisible(boolean menuVisible) {
    this.menuVisible = menuVisible;
    invalidateMenu();
  }

  public void setSubscription(@Nullable Subscription subscription) {
    this.subscription = subscription;
    invalidateMenu();
  }

  public void setPushAllowed(boolean pushAllowed) {
    this.pushAllowed = pushAllowed;
    invalidateMenu();
  }

  /**
   * Each setter funnels through here, so every state change triggers a fresh createOptionsMenu.
   */
  private void invalidateMenu () {
    activity.invalidateOptionsMenu();
  }
}
