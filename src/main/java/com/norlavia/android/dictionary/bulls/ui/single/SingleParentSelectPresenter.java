/*
 * Keeps the search query for the parent selection screen and drives the widget's filtering. The
 * query is restored from the state registry under "extra_query" at construction. It is applied on
 * each resume, replaced and applied on each text change, and saved back on pause. attachSearchMenu
 * gives the widget the current query and the text listener.
 */
package com.norlavia.android.dictionary.bulls.ui.single;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norlavia.android.archy.state.StateRegistry;
import com.norlavia.android.archy.state.StringStateProperty;

public class SingleParentSelectPresenter implements LifecycleObserver {

    private final SingleParentSelectWidget widget;

    private String query;
    private final StringStateProperty queryProperty;

    public SingleParentSelectPresenter(
            final SingleParentSelectWidget widget,
            final StateRegistry stateRegistry,
            final Lifecycle lifecycle
    ) {
        this.widget = widget;

        // Results are cleared before the saved query is read; the query is applied later, on
        // resume.
        this.widget.clearResults();

        queryProperty = new StringStateProperty("extra_query");
        stateRegistry.register(this.queryProperty);

        query = queryProperty.getValue();

        // Registering as an observer lets onResume apply the restored query.
        lifecycle.addObserver(this);
    }

    private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Submitting only calls clearSearch(true); filtering already runs on each text change.
            widget.clearSearch(true);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Text equal to the current query returns false and does not filter again.
            if (s.equals(query)) {
                return false;
            }

            query = s;
            applyQuery();
            return true;
        }
    };

    /**
     * Подключает поиск к кнопке меню.
     *
     * @param menuItem Кнопка поиска.
     */
    public void attachSearchMenu(final MenuItem menuItem) {
        widget.setupSearch(menuItem, query, this.queryListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        applyQuery();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        queryProperty.setValue(query);
    }

    private void applyQuery() {
        // Parents and children are filtered with the same query, parents first.
        this.widget.filterParents(this.query);
        this.widget.filterChildren(this.query);
    }
}
