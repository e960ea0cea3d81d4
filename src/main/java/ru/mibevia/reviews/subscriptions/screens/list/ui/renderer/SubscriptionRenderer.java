/*
 * Adds one subscription to a shared recycler entry list as a row followed by a divider. All rows
 * go through one binder that holds the open and menu listeners and the push flag. The caller
 * supplies the EntryListProvider and calls render once per subscription state. setPushEnabled
 * changes the flag inside the binder, so it only reaches rows when they are next bound.
 */
package ru.mibevia.reviews.subscriptions.screens.list.ui.renderer;

import com.norlavia.android.rvutils.holder.BindingFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import ru.mibevia.reviews.core.utils.renderer.SimpleRenderer;
import ru.mibevia.reviews.databinding.DividerShiftedItemBinding;
import ru.mibevia.reviews.databinding.SubscriptionItemBinding;
import ru.mibevia.reviews.subscriptions.callback.OpenMenuListener;
import ru.mibevia.reviews.subscriptions.callback.OpenSubscriptionListener;
import ru.mibevia.reviews.subscriptions.model.SubscriptionState;
import ru.mibevia.reviews.subscriptions.screens.list.ui.renderer.subscription.SubscriptionBinder;

/**
 * Рендерит информации об подписках
 */
public class SubscriptionRenderer {

    private final BindingFactory<SubscriptionItemBinding> subscriptionFactory
        = new BindingFactory<>(SubscriptionItemBinding.class);
    private final SimpleRenderer<DividerShiftedItemBinding> dividerRenderer
        = new SimpleRenderer<>(DividerShiftedItemBinding.class);

    private final EntryListProvider listProvider;
    private final SubscriptionBinder subscriptionBinder;

    public SubscriptionRenderer(
        EntryListProvider listProvider,
        OpenSubscriptionListener subscriptionListener,
        OpenMenuListener menuListener) {

        this.listProvider = listProvider;
        this.subscriptionBinder = new SubscriptionBinder(subscriptionListener, menuListener);
    }

    /**
     * A state with no subscription adds nothing, not even the divider, so the list never gets a
     * separator without a row above it.
     */
    public void render(SubscriptionState state) {
        if (state.subscription == null) {
            return;
        }

        listProvider.addEntry(state.subscription, subscriptionFactory, subscriptionBinder);
        // The divider carries no data (null), and dividerRenderer serves as both its view factory
        // and its binder.
        listProvider.addEntry(null, dividerRenderer, dividerRenderer);
    }

    public void setPushEnabled(boolean hasPush) {
        subscriptionBinder.setPushEnabled(hasPush);
    }
}
