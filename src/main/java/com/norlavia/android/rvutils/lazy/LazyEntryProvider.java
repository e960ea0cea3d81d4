/*
 * Adds one trailing position to another EntryProvider to show a loading indicator or a failure
 * row. The loading flag decides whether that extra position exists, and the LazyLoadController's
 * failed and loading flags decide which holder type fills it. startLoading and showFailure turn
 * the extra row on and finishLoading removes it. All other positions pass unchanged to the wrapped
 * provider.
 */
package com.norlavia.android.rvutils.lazy;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.VHBinder;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.provider.BaseEntryProvider;
import com.norlavia.android.rvutils.provider.EntryProvider;

public class LazyEntryProvider extends BaseEntryProvider {

    private final EntryProvider provider;

    /**
     * True while the trailing row is counted. It is kept apart from the controller's own loading
     * flag, which markFailed clears while this one stays true so the failure row remains.
     */
    private boolean loading;
    private final LazyLoadController loadController;

    // vh creation for load indicators
    private final VHFactory loadingFactory;
    private final VHBinder loadingBinder;
    private final VHFactory failFactory;
    private final VHBinder failBinder;

    public LazyEntryProvider(EntryProvider provider, LazyLoadController loadController,
                             VHFactory loadingFactory,
                             VHBinder loadingBinder,
                             VHFactory failFactory, VHBinder failBinder) {
        this.provider = provider;

        this.loadController = loadController;

        this.loadingFactory = loadingFactory;
        this.loadingBinder = loadingBinder;
        this.failFactory = failFactory;
        this.failBinder = failBinder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VHFactory getFactory(int position) {
        // The indicator sits at the wrapped count: with 20 entries it is index 20 and getItemCount
        // returns 21. Failure is checked first, so it wins over loading. If neither controller
        // flag holds, the position falls through to the wrapped provider.
        if (loading && position == provider.getItemCount()) { // last position
            if (loadController.isFailed()) {
                return failFactory;
            }

            if (loadController.isLoading()) {
                return loadingFactory;
            }
        }

        return provider.getFactory(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Mirrors getFactory's checks. Null is passed as the entry because indicator rows carry no
        // data. If neither controller flag holds, nothing is bound.
        if (loading && position == provider.getItemCount()) { // last position
            if (loadController.isFailed()) {
                failBinder.bind(holder, position, null);
            }

            if (loadController.isLoading()) {
                loadingBinder.bind(holder, position, null);
            }
        } else {
            provider.bindViewHolder(holder, position);
        }
    }

    @Override
    public Object getEntry(int position) {
        // No indicator handling here; the indicator position is forwarded to the wrapped provider
        // like any other.
        return provider.getEntry(position);
    }

    @Override
    public int getItemCount() {
        return provider.getItemCount() + (loading ? 1 : 0);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadController.setListener(listener);
    }

    public void startLoading() {
        // The controller also clears its failed and endReached flags. Its loading flag keeps the
        // scroll listener from firing loadMore again during this load.
        loadController.startLoading();
        loading = true;
    }

    public void showFailure() {
        // The controller stays failed and not loading, which stops the scroll listener from
        // retrying on its own; the row stays and switches to the failure holder.
        loadController.markFailed();
        loading = true;
    }

    public void finishLoading(boolean endReached) {
        // stopLoading clears failed before endReached is stored. No adapter notification follows,
        // so the caller must notify the removed row.
        loadController.stopLoading();
        loadController.setEndReached(endReached);
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }
}
