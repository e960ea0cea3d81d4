/*
 * Shows the current MultipleResult as a RecyclerView list and the item count as the toolbar
 * subtitle. render rebuilds the whole list on every call: a top blank spacer, one row per selected
 * item, and an optional bottom spacer for a button. Rows are built from the dictionary's parent
 * table, looked up by id, and collected in a TreeSet so they follow the container's own ordering.
 * Child clicks are forwarded to the row renderer, and an empty result is reported to
 * OnDataEndListener instead of being drawn.
 */
package com.norlavia.android.dictionary.bulls.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.commons.locale.FixedLocaleQuantityStringParser;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.IndexedMap;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.base.BlankSpaceRenderer;
import com.norlavia.android.dictionary.bulls.ui.base.ButtonBottomSpaceRenderer;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.dictionary.bulls.ui.model.SelectedChildContainer;
import com.norlavia.android.dictionary.bulls.ui.multiple.renderer.SelectedCancelableRenderer;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.Locale;
import java.util.TreeSet;

public class SelectedCarsWidget {

    @NonNull private final AppCompatActivity activity;

    @NonNull private final Toolbar toolbar;
    @NonNull private final TextView subtitleView;
    @NonNull private final EntryListProvider entryListProvider;
    @Nullable private final OnDataEndListener dataEndListener;
    /**
     * When true, render appends a bottom spacer row after the selected rows.
     */
    private final boolean showBottomSpace;
    private BlankSpaceRenderer blankSpaceRenderer;
    private SelectedCancelableRenderer cancelableRenderer;
    private ButtonBottomSpaceRenderer buttonSpaceRenderer;

    public SelectedCarsWidget(@NonNull AppCompatActivity activity,
                              @NonNull Toolbar toolbar,
                              @NonNull RecyclerView recyclerView,
                              @NonNull TextView subtitleView,
                              @Nullable OnDataEndListener dataEndListener,
                              boolean showBottomSpace) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.dataEndListener = dataEndListener;
        this.showBottomSpace = showBottomSpace;
        blankSpaceRenderer = new BlankSpaceRenderer();
        cancelableRenderer = new SelectedCancelableRenderer();
        buttonSpaceRenderer = new ButtonBottomSpaceRenderer();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Rows are held by this provider; render clears and refills it, then tells the adapter
        // that the data changed.
        entryListProvider = new EntryListProvider();
        recyclerView.setAdapter(new EntryAdapter(entryListProvider));
    }

    public void render(@Nullable MultipleResult result) {
        entryListProvider.clear();
        // For a null or empty result the list has just been cleared, no rows are added, and the
        // listener is told there is nothing to show.
        if (result == null || result.isEmpty()) {
            if (dataEndListener != null) {
                dataEndListener.onDataEnd();
            }
        } else {
            subtitleView.setVisibility(View.GONE);
            entryListProvider.addEntry(true, blankSpaceRenderer);
            // Parent and child ids in the result are resolved against the dictionary's firm table.
            final IndexedMap<Integer, Parent> firmsById = DictionaryManager.getData(DictionaryBulls.class).firms;
            // TreeSet sorts rows by SelectedChildContainer's ordering and drops any row that
            // compares equal to one already added.
            final TreeSet<SelectedChildContainer> selectedChildren = new TreeSet<>();
            for (Integer parentId : result.getSelections().keySet()) {
                Parent parent = firmsById.get(parentId);
                // A fully selected parent becomes one row for the parent itself; otherwise each
                // selected child id becomes its own row. Example: parent 5 with only children 11
                // and 12 selected gives two rows.
                if (result.isParentAllSelected(parentId)) {
                    SelectedChildContainer selectedChild = new SelectedChildContainer(parent, false, true);
                    selectedChildren.add(selectedChild);
                } else {
                    for (Integer childId : result.getParentResult(parentId).getSelectedIds()) {
                        final Child child = parent.children.get(childId);
                        SelectedChildContainer selectedChild = new SelectedChildContainer(parent, child, false, false, true);
                        selectedChildren.add(selectedChild);
                    }
                }
            }
            int i = 0;
            for (SelectedChildContainer selectedChildContainer : selectedChildren) {
                // Only the last row is flagged: with three rows, i equals size minus one, that is
                // 2, only on the third.
                selectedChildContainer.setSelected(i == (selectedChildren.size() - 1));
                entryListProvider.addEntry(selectedChildContainer, cancelableRenderer);
                i++;
            }
            // i now equals the row count, for example 3, which is used as the subtitle quantity.
            showSubtitle(i);
            if (showBottomSpace) {
                entryListProvider.addEntry(true, buttonSpaceRenderer);
            }
            entryListProvider.notifyDataChanged();
        }
    }

    /**
     * Clicks on the cancelable selected rows go to this listener.
     */
    public void setChildClickListener(OnChildClickListener listener) {
        cancelableRenderer.setChildClickListener(listener);
    }

    private void showSubtitle(int itemsCount) {
        // A fixed Russian locale picks the plural form regardless of device settings; the count is
        // passed both as the quantity and as the format argument.
        FixedLocaleQuantityStringParser quantityStringParser = new FixedLocaleQuantityStringParser(activity, new Locale("ru"));
        // Zero rows clear the subtitle instead of formatting a zero quantity.
        if (itemsCount == 0) {
            toolbar.setSubtitle(null);
        } else {
            toolbar.setSubtitle(
                    quantityStringParser.formatQuantityString(
                            R.plurals.dict_bulls_ui_sub_avg_bulls_per_day,
                            itemsCount,
                            itemsCount
                    )
            );
        }
    }


    public interface OnDataEndListener {

        void onDataEnd();

    }
}
