/*
 * Builds a toolbar search action from a menu resource and keeps its expanded flag and query text
 * in fields, so the SearchView can be rebuilt in the same state. Each onCreateMenu call looks up
 * the action_search item and wires a SearchView with the activity's searchable info, expand and
 * collapse handling, and query listeners. When expanded is set, it also re-expands the item with
 * the stored query. expandWithQuery and collapse only change those fields and then call
 * invalidate(); onCreateMenu is where the state reaches the views.
 */
package com.norlavia.android.archy.widget.search;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;

import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.archy.dromui.R;
import com.norlavia.android.archy.menu.OptionsMenuWidget;
import com.norlavia.android.commons.util.AndroidUtils;

public class SearchMenuWidget extends OptionsMenuWidget {

    private final Toolbar toolbar;
    private final Activity activity;
    private Integer iconResId;
    private boolean iconifiedByDefault;
    private String queryHint;
    private boolean searchHidden = false;

    /**
     * expanded and query outlive menu rebuilds; onCreateMenu reads them to restore the SearchView.
     */
    private boolean expanded;
    private String query = "";

    private SearchExpandListener searchExpandListener;
    private QueryChangeListener queryChangeListener;
    private QuerySubmitListener querySubmitListener;

    public SearchMenuWidget(Activity activity, Toolbar toolbar,
                            @Nullable Integer iconResId,
                            @Nullable Boolean iconifiedByDefault,
                            @Nullable String queryHint,
                            @Nullable QueryChangeListener queryChangeListener,
                            @Nullable QuerySubmitListener querySubmitListener,
                            @Nullable SearchExpandListener searchExpandListener,
                            @Nullable @MenuRes Integer menuRes) {
        // A null menuRes falls back to the library's default search menu, which must contain an
        // item with id action_search for onCreateMenu to work.
        super(menuRes == null ? R.menu.archy_drom_ui_menu_search : menuRes);

        this.activity = activity;
        this.toolbar = toolbar;
        this.iconResId = iconResId;
        // Null means true. Here the flag only decides whether the toolbar's navigation button is
        // hidden when the search expands; it is never passed to the SearchView.
        this.iconifiedByDefault = iconifiedByDefault == null ? true : iconifiedByDefault;
        this.queryHint = queryHint == null ? "" : queryHint;
        this.queryChangeListener = queryChangeListener;
        this.querySubmitListener = querySubmitListener;
        this.searchExpandListener = searchExpandListener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onCreateMenu(Menu menu) {
        super.onCreateMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);

        if (iconResId != null) {
            menuItem.setIcon(iconResId);
        }

        // The icon is set even when hidden, but a hidden item returns before any SearchView
        // wiring, so no listeners are attached.
        if (searchHidden) {
            menuItem.setVisible(false);
            return;
        }

        // Assumes the item's action view is an AppCompat SearchView; any other type fails this
        // cast.
        final SearchView searchView = (SearchView) menuItem.getActionView();
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            SearchableInfo info = searchManager.getSearchableInfo(activity.getComponentName());
            searchView.setSearchableInfo(info);
        }
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Tapping the search icon sets the view's layout width to MATCH_PARENT so the expanded
        // field can take the full width.
        searchView.setOnSearchClickListener(v -> matchParentWidth(v));

        menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                expanded = true;

                if (searchExpandListener != null) {
                    searchExpandListener.onExpand();
                }

                // Deferred with post so the toolbar's children are scanned after the expansion has
                // been processed, not during this callback.
                if (!iconifiedByDefault) {
                    searchView.post(this::hideNavigationButton);
                }

                return true;
            }

            // Hides the last ImageButton child found in the toolbar; if the toolbar has none,
            // nothing changes.
            private void hideNavigationButton() {
                ImageButton navButton = null;
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    if (toolbar.getChildAt(i) instanceof ImageButton) {
                        navButton = (ImageButton) toolbar.getChildAt(i);
                    }
                }
                if (navButton != null) {
                    navButton.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                expanded = false;

                if (searchExpandListener != null) {
                    searchExpandListener.onCollapse();
                }

                // invalidate() is inherited; because expanded is now false, a later onCreateMenu
                // will not re-expand the item.
                invalidate();

                return true;
            }
        });

        // Restores state after a rebuild, and setQuery with false fills the field without firing a
        // submit. Example: after expandWithQuery("cats"), the next onCreateMenu expands the item
        // and shows "cats".
        if (expanded) {
            menuItem.expandActionView();
            searchView.setQuery(query, false);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // query submitted
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting clears the field and collapses the item before the submit listener
                // runs, so the listener sees the menu already collapsed. The submitted text comes
                // from s, not from the cleared view.
                AndroidUtils.hideKeyboard(searchView);
                searchView.setQuery("", false);

                if (menuItem.isActionViewExpanded()) {
                    menuItem.collapseActionView();
                }
                if (searchExpandListener != null) {
                    searchExpandListener.onCollapse();
                }
                if (querySubmitListener != null) {
                    querySubmitListener.onQuerySubmit(s);
                }

                return true;
            }

            // query text changed
            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke updates the stored query, so a rebuild or getQuery returns the
                // latest text.
                query = s;
                if (queryChangeListener != null) {
                    queryChangeListener.onQueryChange(query);
                }
                return true;
            }
        });

        // The hint is applied on every rebuild, so a setQueryHint change shows only after
        // onCreateMenu runs again.
        searchView.setQueryHint(queryHint);
    }

    private static void matchParentWidth(View view) {
        ViewGroup.LayoutParams lps = view.getLayoutParams();
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setSearchExpandListener(@Nullable SearchExpandListener searchExpandListener) {
        this.searchExpandListener = searchExpandListener;
    }

    public void setQueryChangeListener(QueryChangeListener queryChangeListener) {
        this.queryChangeListener = queryChangeListener;
    }

    public void setQueryHint(String queryHint) {
        this.queryHint = queryHint;
    }

    public void expandWithQuery(String query) {
        expanded = true;
        // A null query becomes an empty string, matching the field's initial value. The views
        // update only on the next onCreateMenu.
        this.query = query == null ? "" : query;

        invalidate();
    }

    public void collapse() {
        // Resets both fields so a later rebuild shows a collapsed item with an empty query.
        expanded = false;
        query = "";

        invalidate();
    }

    public String getQuery() {
        return query;
    }

    public interface QueryChangeListener {
        void onQueryChange(String query);
    }

    public interface QuerySubmitListener {
        void onQuerySubmit(String query);
    }

    public interface SearchExpandListener {
        void onExpand();

        void onCollapse();
    }
}
