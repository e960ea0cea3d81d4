/*
 * Renders an offline placeholder row inflated from a layout. The row's retry button calls the
 * ReloadListener given to the renderer, and bind does nothing because the row carries no model.
 */
package ru.mibevia.reviews.core.utils.renderer;

import android.view.View;
import android.view.ViewGroup;

import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

import ru.mibevia.reviews.R;
import ru.mibevia.reviews.core.utils.ReloadListener;

public class OfflineRenderer extends EntryRenderer<OfflineRenderer.Holder, Void> {
    private final ReloadListener reloadListener;

    public OfflineRenderer(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * Every holder captures the same listener, so all offline rows trigger one reload callback.
     */
    public Holder createViewHolder(ViewGroup parent) {
        return new Holder(parent, reloadListener);
    }

    @Override
    public void bind(Holder holder, int pos, Void model) {

    }


    public static class Holder extends BaseViewHolder {

        public Holder(ViewGroup parent, ReloadListener reloadListener) {
            super(R.layout.offline_view, parent);

            // The layout must contain a view with the retry id for the click to be wired.
            View retryBtn = findView(R.id.retry);
            retryBtn.setOnClickListener(v -> reloadListener.onReload());
        }
    }
}
