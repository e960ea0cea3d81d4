/*
 * Shows the children of one parent in a vertical RecyclerView and returns the picked child to the
 * calling activity. SingleChildSelectPresenter sets the title and calls showChildren. The default
 * widget then adds a spacer and the children, with a region's capital first, and refreshes the
 * list. A tap goes to childClickListener, which reports analytics, puts the parent and child ids
 * into a SingleResult intent, sets RESULT_OK and finishes the activity. The RecyclerView from
 * getView has to be attached by the caller.
 */
package com.norlavia.android.dictionary.bulls.ui.single;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.IndexedMap;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.BlankSpaceRenderer;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.RegionChildContainer;
import com.norlavia.android.dictionary.bulls.ui.model.SingleResult;
import com.norlavia.android.dictionary.bulls.ui.single.renderer.ChildRenderer;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.provider.EntryListProvider;

/**
 * Виджет для выбора одного дочернего элемента.
 */
public interface SingleChildSelectWidget {

    View getView();

    void setTitle(String title);

    void close();

    void showChildren(final Parent parent, final boolean isFirm);

    class DefaultWidget implements SingleChildSelectWidget {

        private final RecyclerView recyclerView;
        /**
         * Holds the rows. showChildren appends to it and calls notifyDataChanged once all rows are
         * in.
         */
        private final EntryListProvider provider;
        private final AppCompatActivity activity;
        /**
         * May be null; it is checked before use.
         */
        private final AnalyticsCallback analyticsCallback;

        // Listeners
        private OnChildClickListener childClickListener = new OnChildClickListener() {
            @Override
            public void onChildClick(final Parent parent, final Child child) {
                // Analytics is reported before the result is built and the activity is finished.
                if (analyticsCallback != null) {
                    analyticsCallback.onChildSelected();
                }

                Intent intent = new Intent();
                SingleResult result = new SingleResult();

                result.parentId = parent.id;
                // A null child means a parent row was tapped. If that parent has exactly one
                // child, that child's id is returned; otherwise childId is left unset.
                if (child == null) {
                    if (parent.children != null && parent.children.size() == 1) {
                        result.childId = parent.children.valueAt(0).id;
                    }
                } else {
                    result.childId = child.id;
                }

                // The result goes back through the intent given to setResult, and finish then
                // closes the screen.
                SingleResult.toIntent(intent, result);
                DefaultWidget.this.activity.setResult(Activity.RESULT_OK, intent);
                DefaultWidget.this.activity.finish();
            }
        };

        // Renderers
        private final BlankSpaceRenderer blankSpaceRenderer;
        private final ChildRenderer childRenderer;

        public DefaultWidget(final AppCompatActivity activity,
                             final AnalyticsCallback analyticsCallback) {
            this.activity = activity;
            this.analyticsCallback = analyticsCallback;

            // The RecyclerView is built in code rather than inflated, so getView is the only way
            // to place it in a layout.
            this.recyclerView = new RecyclerView(activity);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            this.provider = new EntryListProvider();

            this.recyclerView.setAdapter(new EntryAdapter(provider));
            // With no item animator, rows change without item animations.
            this.recyclerView.setItemAnimator(null);
            this.recyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_light));

            this.blankSpaceRenderer = new BlankSpaceRenderer();
            this.childRenderer = new ChildRenderer(this.childClickListener);
        }

        @Override
        public View getView() {
            return recyclerView;
        }

        @Override
        public void setTitle(String title) {
            if (this.activity.getSupportActionBar() != null) {
                this.activity.getSupportActionBar().setTitle(title);
            }
        }

        @Override
        public void close() {
            this.activity.finish();
        }

        @Override
        public void showChildren(final Parent parent, final boolean isFirm) {
            // Leading spacer, passed true, added before any child row.
            this.provider.addEntry(true, this.blankSpaceRenderer);

            final IndexedMap<Integer, Child> children = parent.children;

            // Firm children are listed in map order. For a region, the capital (if the dictionary
            // has one) comes first with its third argument true, followed by the remaining
            // children in map order.
            if (isFirm) {
                for (int i = 0; i < children.size(); i++) {
                    final Child child = children.valueAt(i);
                    this.provider.addEntry(new RegionChildContainer(parent, child, false, false), this.childRenderer);
                }
            } else {
                final DictionaryBulls dictionary = DictionaryManager.getContainer(DictionaryBulls.class).get();
                // Null when the region has no capital entry; all children are then listed in map
                // order.
                final Integer capitalId = dictionary.regionCapitals.get(parent.id);
                if (capitalId != null) {
                    final Child child = children.get(capitalId);
                    this.provider.addEntry(new RegionChildContainer(parent, child, true, false), this.childRenderer);
                }

                for (int i = 0; i < children.size(); i++) {
                    final Child child = children.valueAt(i);
                    // Skips the capital so it is not listed twice.
                    if (capitalId != null && capitalId == child.id) {
                        continue;
                    }
                    this.provider.addEntry(new RegionChildContainer(parent, child, false, false), this.childRenderer);
                }
            }

            // Called once, after every row has been added.
            this.provider.notifyDataChanged();
        }
    }

}
