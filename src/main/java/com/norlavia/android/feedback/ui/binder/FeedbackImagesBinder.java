/*
 * Binds the attached-images row by building a nested grid inside it: each bind sets a grid layout,
 * a fresh entry provider and adapter, and one photo entry per URI up to maxCount. The column count
 * and grid height are computed once from screen width and density, then cached. Removal goes
 * through a wrapper listener that drops the entry from the current provider before telling the
 * caller.
 */
package com.norlavia.android.feedback.ui.binder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.feedback.rvutils.ItemFeedbackImages;
import com.norlavia.android.feedback.rvutils.ItemPhoto;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.holder.VHBinder;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.List;

public class FeedbackImagesBinder implements VHBinder<ItemFeedbackImages.Holder, List<Uri>> {

    private final int maxCount;
    private final ItemPhoto.Factory photoFactory;

    private OnImageMaxCountListener maxCountListener;
    private OnItemRemoveListener removeListener;

    /**
     * Replaced on every bind; removeItem works on the provider from the latest bind.
     */
    private EntryListProvider entryProvider;

    private int columnCount;
    private RecyclerView recyclerView;
    private Resources resources;

    public FeedbackImagesBinder(int maxCount) {
        this.maxCount = maxCount;
        photoFactory = new ItemPhoto.Factory();
    }

    @Override
    public void bind(ItemFeedbackImages.Holder holder, int position, List<Uri> imageUrls) {
        // Both fields must be set before computeColumnCount runs, since it reads them.
        recyclerView = holder.photoList;
        resources = recyclerView.getResources();

        Context context = recyclerView.getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, computeColumnCount());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        entryProvider = new EntryListProvider();
        recyclerView.setAdapter(new EntryAdapter(entryProvider));

        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }

        // Stops once the grid holds maxCount entries and reports it: with maxCount 3 and five
        // URIs, three photos show and the listener fires once; with exactly three it still fires.
        // The check follows the add, so one entry is added even when maxCount is zero.
        for (int i = 0; i < imageUrls.size(); ++i) {
            FeedbackPhotoBinder photoBinder = new FeedbackPhotoBinder();
            if (removeListener != null) {
                photoBinder.setRemoveListener(removeListener);
            }
            entryProvider.addEntry(imageUrls.get(i), photoFactory, photoBinder);

            if (entryProvider.getItemCount() >= maxCount) {
                if (maxCountListener != null) {
                    maxCountListener.onMaxCountReached();
                }
                break;
            }
        }
    }

    public void setMaxCountListener(OnImageMaxCountListener listener) {
        maxCountListener = listener;
    }

    public void setItemRemoveListener(OnItemRemoveListener listener) {
        // Photo binders receive this wrapper only when the row is bound, so set it before binding.
        this.removeListener = (position) -> removeItem(listener, position);
    }

    private void removeItem(OnItemRemoveListener listener, int position) {
        // The holder reports NO_POSITION when it has no adapter position, so such taps are
        // ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        entryProvider.removeEntry(position);
        entryProvider.notifyItemRemoved(position);

        listener.onItemRemove(position);
    }

    private int computeColumnCount() {
        if (columnCount != 0) {
            return columnCount;
        }

        float density = resources.getDisplayMetrics().density;
        Point size = AndroidUtils.getDisplaySize(recyclerView.getContext());
        float minWidth = 2 * (16 * density);
        float itemWidth = 85.5f * density;
        float contentWidth = size.x - minWidth;
        // At least two columns. Example at density 2 on a 1080 px wide screen: margins 64, item
        // width 171, content 1016, and 1016 / 171 = 5.94 gives 5 columns.
        columnCount = (int) Math.max(2.0f, contentWidth / itemWidth);

        // 12 / columnCount is integer division: with 5 columns it gives 2, so the height is 2 * 2
        // * 95.5 = 382 px.
        recyclerView.getLayoutParams().height = (int) (12 / columnCount * density * 95.5f);

        return columnCount;
    }

    public interface OnImageMaxCountListener {

        void onMaxCountReached();
    }

    public interface OnItemRemoveListener {

        void onItemRemove(int position);
    }
}
