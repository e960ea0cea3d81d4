/*
 * Wraps a list of entries with one trailing loading or failure row so a RecyclerView can page in
 * more data while scrolling. Adding and clearing entries go straight to an internal
 * EntryListProvider. Every adapter-facing query (factory, binding, entry, count) and every
 * loading-state call go through a LazyEntryProvider built around that same list. Callers add
 * entries, then call startLoading, showFailure or finishLoading as their fetch progresses; the
 * count includes the extra row only while the lazy provider is in its loading state.
 */
package com.norlavia.android.rvutils.lazy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHBinder;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.lazy.loading.LoadingVHBinder;
import com.norlavia.android.rvutils.lazy.loading.LoadingVHFactory;
import com.norlavia.android.rvutils.lazy.loading.fail.LoadingFailVHBinder;
import com.norlavia.android.rvutils.lazy.loading.fail.LoadingFailVHFactory;
import com.norlavia.android.rvutils.provider.BaseEntryProvider;
import com.norlavia.android.rvutils.provider.EntryList;
import com.norlavia.android.rvutils.provider.EntryListProvider;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

@SuppressWarnings("unchecked")
public class LazyEntryListProvider extends BaseEntryProvider implements EntryList {

    /**
     * Reads entryList live on every call, so entries added through this class show up in its
     * counts at once, with at most one indicator position after them.
     */
    private LazyEntryProvider lazyProvider;
    private EntryListProvider entryList = new EntryListProvider();

    public LazyEntryListProvider(LazyLoadController loadController,
                                 VHFactory loadingFactory, VHBinder loadingBinder,
                                 VHFactory failFactory, VHBinder failBinder) {
        // The same entryList instance is shared here, so the lazy wrapper and the add or clear
        // methods work on one set of entries.
        lazyProvider = new LazyEntryProvider(entryList, loadController,
                loadingFactory, loadingBinder,
                failFactory, failBinder);
    }


    /**
     * Builds a LazyLoadController that registers its own scroll listener on the view, uses
     * vertical loading and failure holders, and attaches retry to the failure row's retry button.
     */
    public LazyEntryListProvider(RecyclerView view, LoadMoreListener listener, View.OnClickListener retry) {
        this(
                new LazyLoadController(view, listener),
                new LoadingVHFactory(), new LoadingVHBinder(),
                new LoadingFailVHFactory(retry), new LoadingFailVHBinder()
        );
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        lazyProvider.setLoadMoreListener(listener);
    }

    public void startLoading() {
        lazyProvider.startLoading();
    }

    public void showFailure() {
        lazyProvider.showFailure();
    }

    /**
     * Passing true blocks further automatic loadMore calls from scrolling until startLoading
     * resets the flag.
     */
    public void finishLoading(boolean endReached) {
        lazyProvider.finishLoading(endReached);
    }

    public boolean isLoading() {
        return lazyProvider.isLoading();
    }

    @Override
    public VHFactory getFactory(int position) {
        return lazyProvider.getFactory(position);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        lazyProvider.bindViewHolder(holder, position);
    }

    @Override
    public Object getEntry(int position) {
        // At the indicator position (index equal to the entry count) the list has no entry, so the
        // call reaches past its end.
        return lazyProvider.getEntry(position);
    }

    @Override
    public int getItemCount() {
        return lazyProvider.getItemCount();
    }


    @Override
    public <VH extends RecyclerView.ViewHolder, T> void addEntry(T entry, VHFactory<? extends VH> factory, VHBinder<VH, T> binder) {
        // No adapter notification is sent here; callers must follow additions with a notify call.
        entryList.addEntry(entry, factory, binder);
    }

    @Override
    public <VH extends RecyclerView.ViewHolder, T> void addEntry(T entry, EntryRenderer<VH, T> renderer) {
        entryList.addEntry(entry, renderer);
    }

    @Override
    public void clear() {
        entryList.clear();
    }
}
