/*
 * Binds one subscription row and picks a brand logo from the search parameters. It fills the title
 * and the search description, and puts a notification icon at the end of the title unless push
 * applies. It also shows the count of new reviews and wires tap and long-tap to the two listeners.
 * The push flag lives in the binder and is read on each bind, so setPushEnabled only affects rows
 * bound after it.
 */
package ru.mibevia.reviews.subscriptions.screens.list.ui.renderer.subscription;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.IndexedMap;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.model.FirmIconMapper;
import com.norlavia.android.rvutils.holder.BindingBinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.FormatUtils;
import ru.mibevia.reviews.databinding.SubscriptionItemBinding;
import ru.mibevia.reviews.subscriptions.callback.OpenMenuListener;
import ru.mibevia.reviews.subscriptions.callback.OpenSubscriptionListener;
import ru.mibevia.reviews.subscriptions.model.Subscription;

/**
 * View Binder подписки
 */
public class SubscriptionBinder extends BindingBinder<SubscriptionItemBinding, Subscription> {

    private final OpenSubscriptionListener subscriptionListener;
    private final OpenMenuListener menuListener;
    /**
     * False until setPushEnabled is called, so by default every row shows the notification icon.
     */
    private boolean pushEnabled;

    public SubscriptionBinder(
        OpenSubscriptionListener subscriptionListener,
        OpenMenuListener menuListener) {

        this.subscriptionListener = subscriptionListener;
        this.menuListener = menuListener;
    }

    @Override
    public void bindView(SubscriptionItemBinding holder, int position, Subscription subscription) {
        Context context = holder.getRoot().getContext();

        @DrawableRes
        Integer logoResId = null;
        // With no firm filter, the firm is inferred from the model ids. With exactly one firm and
        // no models, that firm's icon is used. Any other mix, such as several firms or a firm plus
        // models, leaves logoResId null, and the default icon is used.
        if (subscription.searchParams.firmId == null) {
            // Read on each bind: the dictionary may still be loading when this class is first used.
            IndexedMap<Integer, Parent> firms = DictionaryManager.getData(DictionaryBulls.class).firms;
            if (subscription.searchParams.modelId != null) {
                Set<Integer> firmIds = new HashSet<>();

                for (Integer modelId : subscription.searchParams.modelId) {
                    // Each model counts toward the first firm whose children contain it; a model
                    // found under no firm adds nothing.
                    for (Parent firm : firms.values()) {
                        if (firm.children.keySet().contains(modelId)) {
                            firmIds.add(firm.id);
                            break;
                        }
                    }
                }

                // Only a single distinct firm gives a logo. Models 10 and 11 both under firm 5
                // give {5} and firm 5's icon. Models under firms 5 and 7 give two ids and the
                // default icon, and no matches give an empty set and the default.
                if (firmIds.size() == 1) {
                    List<Integer> idList = new ArrayList<>();
                    idList.addAll(firmIds);
                    logoResId = FirmIconMapper.getIcon(idList.get(0));
                }
            }
        } else if (subscription.searchParams.firmId.length == 1 && subscription.searchParams.modelId == null) {
            logoResId = FirmIconMapper.getIcon(subscription.searchParams.firmId[0]);
        }

        final int res = logoResId != null ? logoResId : R.drawable.ic_subs_default;
        holder.logo.setImageResource(res);
        holder.title.setText(subscription.title);
        holder.searchParams.setText(FormatUtils.describeSearch(context, subscription.searchParams));
        // The notification drawable is cleared only when the subscription notifies by push and
        // push is enabled; otherwise it sits at the end of the title.
        if (subscription.notifyByPush && pushEnabled) {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_subscription_notification, 0);
        }

        if (subscription.reviewsCountNew > 0) {
            holder.unreadCount.setVisibility(View.VISIBLE);
            holder.unreadCount.setText(String.valueOf(subscription.reviewsCountNew));
        } else {
            holder.unreadCount.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so that a recycled row reports the subscription it
        // now shows. Returning true from the long click consumes it, so the plain click does not
        // also fire.
        holder.getRoot().setOnLongClickListener(view -> onItemLongClick(subscription, view));
        holder.getRoot().setOnClickListener(view -> onItemClick(subscription, view));
    }

    private boolean onItemLongClick(Subscription subscription, View view) {
        menuListener.onOpenMenu(subscription);
        return true;
    }

    private void onItemClick(Subscription subscription, View view) {
        subscriptionListener.onOpenSubscription(subscription);
    }

    public void setPushEnabled(boolean enabled) {
        this.pushEnabled = enabled;
    }
}
