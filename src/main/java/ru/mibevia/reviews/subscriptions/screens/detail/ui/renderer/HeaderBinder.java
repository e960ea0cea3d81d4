/*
 * Binds a plain string into the header item layout by setting it as the text of the binding's text
 * view, whatever the position.
 */
package ru.mibevia.reviews.subscriptions.screens.detail.ui.renderer;

import com.norlavia.android.rvutils.holder.BindingBinder;

import ru.mibevia.reviews.databinding.SubscriptionHeaderItemBinding;

public class HeaderBinder extends BindingBinder<SubscriptionHeaderItemBinding, String> {
  @Override
  public void bindView(SubscriptionHeaderItemBinding binding, int position, String data) {
    binding.text.setText(data);
  }
}
