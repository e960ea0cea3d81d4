/*
 * Builds a RecyclerView in a bare activity, fills a LazyEntryListProvider with thirty text rows of
 * 100 px, and counts how often its load callback runs while scrolling. The provider holds the
 * entries and the state row after them, and startLoading, showFailure and finishLoading change
 * that row. The adapter shows a change only after notifyDataChanged or notifyItemChanged and an
 * idle main looper.
 */
package com.norlavia.android.rvutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.rvutils.holder.BaseViewHolder;
import com.norlavia.android.rvutils.holder.VHBinder;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.lazy.LazyEntryListProvider;
import com.norlavia.android.rvutils.lazy.loading.LoadingHolder;
import com.norlavia.android.rvutils.lazy.loading.fail.LoadingFailHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A lazy list shows its entries, asks for the next page once the end comes into view, and shows
 * the loading and failure rows after the entries.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryAdapterLazyTest {

    @Test
    public void rendersEntriesAndAsksForNextPageAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // A one-element array lets the lambda increment the count.
        int[] loads = {0};
        LazyEntryListProvider provider = new LazyEntryListProvider(list, () -> loads[0]++, null);
        list.setAdapter(new EntryAdapter(provider));
        VHFactory<BaseViewHolder> rows = parent -> {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new BaseViewHolder(view);
        };
        VHBinder<BaseViewHolder, String> binder = (holder, position, title) -> ((TextView) holder.itemView).setText(title);
        // Thirty rows of 100 px put the end of the list 3000 px from its top.
        for (int i = 0; i < 30; i++) {
            provider.addEntry("Review " + i, rows, binder);
        }
        provider.finishLoading(false);
        provider.notifyDataChanged();
        // Idling lets the RecyclerView lay out the new rows before children are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Review 0", ((TextView) list.getChildAt(0)).getText().toString());
        list.scrollBy(0, 100);
        // A 100 px scroll keeps the end out of view, so no page is requested yet.
        assertEquals(0, loads[0]);
        list.scrollBy(0, 10_000);
        list.scrollBy(0, -300);
        list.scrollBy(0, 300);
        // Reaching the end asks for one page. Scrolling back 300 px and down to the end again does
        // not ask a second time.
        assertEquals(1, loads[0]);

        provider.startLoading();
        provider.notifyDataChanged();
        list.scrollToPosition(30);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 30 is right after entries 0 to 29.
        assertTrue(list.findViewHolderForAdapterPosition(30) instanceof LoadingHolder);
        provider.showFailure();
        provider.notifyItemChanged(30);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(30) instanceof LoadingFailHolder);
        // Showing the loading and failure rows does not trigger another load.
        assertEquals(1, loads[0]);
    }
}
