/*
 * Renders a data-less placeholder row whose holder inflates a fixed layout and may show an edit
 * button. The renderer passes the flag and listener it was built with to each new holder, so all
 * setup happens at holder creation and bind has nothing to do. Clicks reach the listener only when
 * one was supplied.
 */
package ru.mibevia.reviews.subscriptions.screens.detail.ui.renderer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

import ru.mibevia.reviews.subscriptions.callback.EditSubscriptionListener;

public class SubscriptionEmptyRenderer extends EntryRenderer<SubscriptionEmptyRenderer.Holder, Void> {

  private final boolean editVisible;
  @Nullable private final EditSubscriptionListener editListener;

  public SubscriptionEmptyRenderer(boolean editVisible,
                                   @Nullable EditSubscriptionListener editListener) {
    this.editVisible = editVisible;
    this.editListener = editListener;
  }

  @NonNull
  @Override
  public Holder createViewHolder(@NonNull ViewGroup parent) {
    return new Holder(parent, editVisible, editListener);
  }

  @Override
  public void bind(@NonNull Holder holder, int pos, @Nullable Void data) {
    // nothing to bind
  }

  public static class Holder extends BaseViewHolder {

    public Holder(@NonNull ViewGroup parent, boolean editVisible,
                  @Nullable final EditSubscriptionListener editListener) {
      // Inflates the placeholder layout by resource id into the parent before the edit button is
      // looked up.
      super(2131493098, parent);

      final View editButton = findView(2131296473);
      if (editVisible) {
        editButton.setVisibility(View.VISIBLE);
        // The click goes through notifyEdit, which drops the tap when no listener was given.
        editButton.setOnClickListener(view -> notifyEdit(editListener, view));
      } else {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        editButton.setVisibility(View.GONE);
      }
    }

    private static void notifyEdit(@Nullable EditSubscriptionListener listener, @NonNull View view) {
      if (listener != null) {
        listener.onEditSubscription();
      }
    }
  }

}
