/*
 * Builds the screen for picking a dictionary parent, and optionally one of its children, then
 * finishes the host activity with that choice. DefaultWidget stacks two lists in one FrameLayout.
 * The parent list fills it, and the child list is added second so it sits on top; it stays hidden
 * until the search action view expands. Subclasses fill both lists through fillParents and
 * fillChildren, which the filter methods call after clearing the matching provider. Row clicks
 * reach parentClickListener and childClickListener, which either finish the activity with a
 * SingleResult intent or hand off to LaunchChildSelectCallback. setupSearch must run before
 * clearSearch, because clearSearch uses the menu item and SearchView that setupSearch stores.
 */
package com.norlavia.android.dictionary.bulls.ui.single;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.widget.container.TouchyRecyclerView;
import com.norlavia.android.commons.util.AndroidUtils;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.DictionaryQuery;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.BlankSpaceRenderer;
import com.norlavia.android.dictionary.bulls.ui.base.DefaultDictionaryEntryFactory;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.base.OnParentClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.SingleResult;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;

/**
 * Contract a host activity drives: it gets the view, wires its search menu item through
 * setupSearch, forwards query text to the filter methods and forwards activity results to
 * onActivityResult.
 */
public interface SingleParentSelectWidget {
  View getView();

  void setupSearch(MenuItem menuItem, String q, SearchView.OnQueryTextListener queryTextListener);

  void clearSearch(boolean isCollapseView);

  void filterChildren(String query);

  void filterParents(String query);

  void clearResults();

  void onActivityResult(int requestCode, int resultCode, Intent data);

  /**
   * Shared implementation that leaves list filling, and clearResults, to subclasses; singleMode
   * decides whether a parent click ends the selection or opens a child selection.
   */
  abstract class DefaultWidget implements SingleParentSelectWidget {
    protected final AppCompatActivity activity;
    protected final boolean singleMode;
    private final Toolbar toolbar;
    private final FrameLayout contentLayout;
    private final RecyclerView parentList;
    /**
     * The adapter reads rows from this provider, so every change to it must be followed by
     * notifyDataChanged before the list shows it.
     */
    private final EntryListProvider parentProvider;
    private final TouchyRecyclerView childList;
    private final EntryListProvider childProvider;
    /**
     * Null until setupSearch runs; clearSearch dereferences both this and menuItem without a
     * check.
     */
    private SearchView searchViewTest;
    private MenuItem menuItem;
    private final DefaultWidget.LaunchChildSelectCallback childSelectCallback;
    private final AnalyticsCallback analyticsCallback;

    public DefaultWidget(AppCompatActivity activityContext, Toolbar toolbarContext, boolean singleModeFlag, DefaultWidget.LaunchChildSelectCallback childSelectCallbackCallback, AnalyticsCallback analyticsCallbackInstance) {
      this.activity = activityContext;
      this.toolbar = toolbarContext;
      this.singleMode = singleModeFlag;
      childSelectCallback = childSelectCallbackCallback;
      analyticsCallback = analyticsCallbackInstance;
      contentLayout = new FrameLayout(activityContext);

      parentList = new RecyclerView(activityContext);
      parentList.setLayoutManager(new LinearLayoutManager(activityContext));
      parentProvider = new EntryListProvider();
      parentList.setAdapter(new EntryAdapter(parentProvider));
      parentList.setItemAnimator(null);
      parentList.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.gray_light));
      // Added first, so the child list added below draws over it whenever it is visible.
      contentLayout.addView(parentList,
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);

      childList = new TouchyRecyclerView(activityContext);
      // A tap on the overlay that hits no row ends the search, the same as clearing it without
      // hiding the keyboard.
      childList.setOnNoChildClickListener(() -> resetSelection());
      childList.setLayoutManager(new LinearLayoutManager(activityContext));
      childProvider = new EntryListProvider();
      childList.setAdapter(new EntryAdapter(childProvider));
      // Hidden at start; only expanding the search action view makes it visible.
      childList.setVisibility(View.GONE);
      childList.setClickable(true);
      childList.setBackgroundColor(0x33181818);
      contentLayout.addView(childList,
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void resetSelection() {
      clearSearch(false);
    }

    @Override
    public View getView() {
      return contentLayout;
    }

    @Override
    public void setupSearch(MenuItem menuItemResult, String q, SearchView.OnQueryTextListener queryTextListener) {
      menuItem = menuItemResult;
      // The cast expects the menu item's action view to be an AppCompat SearchView.
      searchViewTest = (SearchView) menuItemResult.getActionView();

      SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
      if (searchManager != null) {
        searchViewTest.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
      }

      searchViewTest.setImeOptions(EditorInfo.IME_ACTION_DONE);

      // Tapping the collapsed search icon widens the SearchView to fill the toolbar before it
      // expands.
      searchViewTest.setOnSearchClickListener(v -> setFullWidth(v));

      menuItemResult.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
        @Override
        public boolean onMenuItemActionExpand(MenuItem menuItem) {
          // Expanding counts as dropping any current selection for analytics, and it reveals the
          // child overlay so matches can be shown over the parent list.
          if (analyticsCallback != null) {
            analyticsCallback.onSelectionCleared();
          }
          childList.setVisibility(View.VISIBLE);
          // Hide the last image button of the toolbar while the search is expanded
          searchViewTest.post(new Runnable() {
            @Override
            public void run() {
              // The loop keeps overwriting button, so among several ImageButton children only the
              // one with the highest index ends up hidden.
              ImageButton button = null;
              for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                if (child instanceof ImageButton) {
                  button = (ImageButton) toolbar.getChildAt(i);
                }
              }
              if (button != null) {
                button.setVisibility(View.GONE);
              }
            }
          });
          return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem menuItem) {
          childList.setVisibility(View.GONE);
          // Asks the activity to rebuild its options menu once the search has collapsed.
          activity.supportInvalidateOptionsMenu();
          return true;
        }
      });

      // A non-empty starting query expands the search, which runs the expand listener above, and
      // fills in the text without submitting it.
      if (!TextUtils.isEmpty(q)) {
        menuItemResult.expandActionView();
        searchViewTest.setQuery(q, false);
      }
      // Set last so that restoring q above does not reach queryTextListener as a text change.
      searchViewTest.setOnQueryTextListener(queryTextListener);
    }

    /**
     * Changes the layout params in place; the new width applies at the next layout pass.
     */
    private static void setFullWidth(View view) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only request code 0 with RESULT_OK ends this screen, passing the returned intent through
      // unchanged as this activity's result; any other result is ignored.
      if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
        finishWithIntent(data);
      }
    }

    /**
     * Packs the choice into a SingleResult intent and finishes with RESULT_OK. For example,
     * parentId 12 with childId null gives a result that carries only the parent.
     */
    public void finishWithSelection(int parentId, Integer childId) {
      Intent intent = new Intent();
      SingleResult result = new SingleResult();
      result.parentId = parentId;
      // A null childId leaves result.childId at whatever SingleResult sets by default.
      if (childId != null) {
        result.childId = childId;
      }
      SingleResult.toIntent(intent, result);
      finishWithIntent(intent);
    }

    public void finishWithIntent(Intent intent) {
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }

    /**
     * Passes the choice to the callback given at construction. Only a reply with request code 0
     * through onActivityResult will finish this activity.
     */
    public void launchChildSelect2(boolean firm, int regionId) {
      childSelectCallback.launchChildSelect(firm, regionId);
    }

    @Override
    public void clearSearch(boolean isCollapseView) {
      // The keyboard is hidden only when asked; resetSelection passes false.
      if (isCollapseView) {
        AndroidUtils.hideKeyboardFromView(searchViewTest);
      }
      searchViewTest.setQuery("", false);
      // Collapsing runs onMenuItemActionCollapse, which also hides the child list, so the explicit
      // hide below covers the case where the view was not expanded.
      if(menuItem.isActionViewExpanded()) {
        menuItem.collapseActionView();
      }
      childList.setVisibility(View.GONE);

    }

    @Override
    public void filterChildren(String query) {
      // Both branches clear first, so an empty query always leaves the overlay with no rows.
      if (TextUtils.isEmpty(query)) {
        childProvider.clear();
        childProvider.notifyDataChanged();
      }
      else {
        childProvider.clear();
        fillChildren(childProvider, query);
        childProvider.notifyDataChanged();
      }
    }

    @Override
    public void filterParents(String query) {
      // Scrolling is stopped before the data behind the list is swapped.
      parentList.stopScroll();
      if (TextUtils.isEmpty(query)) {
        // When the query is emptied, the list jumps to the top only if it has rows and its first
        // row is not drawn by BlankSpaceRenderer; a list that starts with blank space keeps its
        // scroll position.
        if (parentProvider.getItemCount() > 0) {
          VHFactory off = parentProvider.getFactory(0);
          if (off != null && !(off instanceof BlankSpaceRenderer)) {
            parentList.scrollToPosition(0);
          }
        }
        // Only an empty query refills the parents; any text empties the parent list so that
        // matches appear only in the child overlay.
        parentProvider.clear();
        fillParents(parentProvider);
      }
      else {
        parentProvider.clear();
        parentList.scrollToPosition(0);
      }
      parentProvider.notifyDataChanged();
    }

    /**
     * Sets up a dictionary lookup for either firms or regions. firm picks the "firmId" parent set
     * and turns on synonyms, a region lookup hides single children, and singleMode maps to mode 1,
     * otherwise 0.
     */
    protected DictionaryQuery buildQuery(boolean firm, String query) {
      return new DictionaryQuery.Builder(query)
          .setEntryFactory(new DefaultDictionaryEntryFactory(firm))
          .setMode(singleMode ? 1 : 0)
          .setParents(DictionaryManager.getContainer(DictionaryBulls.class).get().getParents(firm ? "firmId" : "regionId"))
          .setUseSynonyms(firm)
          .setHideSingleChild(!firm)
          .build();
    }

    /**
     * Called by filterParents with an empty provider; the caller notifies the adapter afterwards.
     */
    protected abstract void fillParents(EntryListProvider parentProvider);

    /**
     * Called by filterChildren only for a non-empty query, with an emptied provider; the caller
     * notifies afterwards.
     */
    protected abstract void fillChildren(EntryListProvider childProvider, String query);

    public interface LaunchChildSelectCallback {
      void launchChildSelect(boolean firm, int regionId);
    }

    protected OnParentClickListener parentClickListener = new OnParentClickListener() {
      @Override
      public void onParentClick(Parent parent, boolean firm) {
        AndroidUtils.hideKeyboard(activity);
        if (analyticsCallback != null) {
          analyticsCallback.onParentSelected();
        }
        // In single mode a parent click ends the selection at once. Otherwise the parent id is
        // passed on as regionId to start a child selection, with firm telling which kind of parent
        // it was.
        if (singleMode) {
          finishWithSelection(parent.id, null);
        }
        else {
          launchChildSelect2(firm, parent.id);
        }
      }
    };

    protected OnChildClickListener childClickListener = new OnChildClickListener() {
      @Override
      public void onChildClick(Parent parent, Child child) {
        AndroidUtils.hideKeyboard(activity);
        // A null child means the parent itself was chosen, so only the parent id is returned and
        // analytics records a parent selection. activity.finish() returns right away, so the
        // analytics call after it still runs.
        if (child == null) {
          finishWithSelection(parent.id, null);
          if (analyticsCallback != null) {
            analyticsCallback.onParentSelected();
          }
        }
        else {
          finishWithSelection(parent.id, child.id);
          if (analyticsCallback != null) {
            analyticsCallback.onChildSelected();
          }
        }
      }
    };
  }
}
