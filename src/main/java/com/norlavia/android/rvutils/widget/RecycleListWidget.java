package com.norlavia.android.rvutils.widget;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.CustomableDivider;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.SelectiveDivider;
import com.norlavia.android.rvutils.holder.VHBinder;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.Collection;

/**
 * Helps with basic configuration of recycler view.
 * <p>
 * Once created you should add entries, that you want to display.
 * <p>
 * {@link #add(Object, VHFactory, VHBinder)}.
 */
public class RecycleListWidget {

    private final EntryListProvider provider;
    private final Bundle state;

    private RecycleListWidget(EntryListProvider provider, Bundle state) {
        this.provider = provider;
        this.state = state;
    }

    /**
     * Add data to view
     *
     * @param data    to display
     * @param factory create new view holders. Required.
     * @param binder  value to view holder. Required.
     */
    public <VH extends RecyclerView.ViewHolder, T> void add(
        T data,
        VHFactory<? extends VH> factory,
        VHBinder<VH, T> binder) {
        provider.addEntry(data, factory, binder);
    }

    /**
     * Show (or hide), which were had been added
     */
    public void refresh() {
        provider.notifyDataChanged();
    }

    /**
     * Removes every added entry; call refresh after adding the new ones
     */
    public void clear() {
        provider.clear();
    }

    /**
     * Invoke refresh for all views
     */
    public void showAll() {
        // Passes the current item count as the end of the range; updateRange clamps any larger end
        // anyway.
        updateRange(0, provider.getItemCount());
    }

    /**
     * Invoke refresh for range of views
     *
     * @param from start from which to update
     * @param to   end to which to update
     */
    public void updateRange(int from, int to) {
        // Only the end is clamped to the item count. from is passed on as given.
        if (to >= provider.getItemCount()) {
            to = provider.getItemCount();
        }

        provider.notifyItemRangeChanged(from, to - from);
    }

    /**
     * Collects optional list parts. build() fills any part left unset with a default and attaches
     * everything to the RecyclerView.
     */
    public static class Builder {

        private final RecyclerView recyclerView;
        private Animation layoutAnimation;

        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView.ItemDecoration itemDecoration;

        private EntryListProvider provider;

        private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

        private Bundle state;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Create DividerItemDecoration
         *
         * @param drawable drawn between items
         * @return builder to proceed
         */
        public DividerBuilder withDivider(Drawable drawable) {
            // Starts vertical; build() later resets the orientation from the layout manager.
            return new DividerBuilder(new CustomableDivider(drawable, LinearLayoutManager.VERTICAL), this);
        }

        /**
         * Chooses between which items the divider is drawn.
         */
        public class DividerBuilder {

            private final RecyclerView.ItemDecoration decoration;
            private final Builder builder;

            private DividerBuilder(RecyclerView.ItemDecoration decoration, Builder builder) {

                this.decoration = decoration;
                this.builder = builder;
            }

            /**
             * Decoration only between certain classes.
             *
             * @param types to draw decoration between.
             * @return builder to proceed.
             */
            public Builder setTypes(Collection<Class> types) {
                // Only a SelectiveDivider can filter by item class. Any other decoration is
                // rejected with IllegalArgumentException.
                if (decoration instanceof SelectiveDivider) {
                    // The decoration reaches the outer builder only here, so withDivider() without
                    // setTypes() adds no divider.
                    builder.itemDecoration = decoration;
                    ((SelectiveDivider) builder.itemDecoration).addClasses(types);
                } else {
                    throw new IllegalArgumentException("ItemDecoration should implement interface SelectiveDivider");
                }

                return builder;
            }
        }

        /**
         * Defaults to LinearLayoutManager and EntryAdapter
         *
         * @return widget, which holds all together
         */
        public RecycleListWidget build() {

            // Defaults are created only for parts still null, so anything set earlier is kept.
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(recyclerView.getContext());
            }

            if (provider == null) {
                provider = new EntryListProvider();
            }

            if (adapter == null) {
                adapter = new EntryAdapter(provider);
            }

            recyclerView.setLayoutManager(layoutManager);

            if (itemDecoration != null) {
                // A CustomableDivider requires the layout manager to be a LinearLayoutManager or a
                // subclass of it; any other type makes this cast throw ClassCastException.
                if (itemDecoration instanceof CustomableDivider) {
                    ((CustomableDivider) itemDecoration).setOrientation(((LinearLayoutManager) layoutManager).getOrientation());
                }
                recyclerView.addItemDecoration(itemDecoration);
            }

            // Layout animation is set only on a fresh start; with saved state the list appears
            // without it. The 0.4f delay starts each item 40% of the animation duration after the
            // previous one.
            if (layoutAnimation != null && state == null) {
                recyclerView.setLayoutAnimation(new LayoutAnimationController(layoutAnimation, 0.4f));
            }

            recyclerView.setAdapter(adapter);
            return new RecycleListWidget(provider, state);
        }
    }
}
