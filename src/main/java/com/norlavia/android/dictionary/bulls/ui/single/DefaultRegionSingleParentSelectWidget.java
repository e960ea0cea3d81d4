/*
 * Builds the region-picking list for the single-parent selection screen, using the "regionId"
 * dictionary key. fillParents adds a leading spacer and then calls addParents. addParents shows
 * the favorite region or city when one was passed in, then the cities from
 * DictionaryBulls.POPULAR_CITIES, then all regions grouped by the first character of their title.
 * A region with exactly one child is drawn by a renderer bound to the child click listener; other
 * regions use one bound to the parent click listener. fillChildren maps search results the same
 * way. addBlankSpace, addParents and addPopularCities are protected and can be overridden.
 */
package com.norlavia.android.dictionary.bulls.ui.single;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.IndexedMap;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.entry.ChildEntry;
import com.norlavia.android.dictionary.bulls.entry.HeaderEntry;
import com.norlavia.android.dictionary.bulls.entry.ParentEntry;
import com.norlavia.android.dictionary.bulls.entry.ViewEntry;
import com.norlavia.android.dictionary.bulls.ui.base.BlankSpaceRenderer;
import com.norlavia.android.dictionary.bulls.ui.base.HeaderRenderer;
import com.norlavia.android.dictionary.bulls.ui.model.FavoriteChildContainer;
import com.norlavia.android.dictionary.bulls.ui.model.ParentContainer;
import com.norlavia.android.dictionary.bulls.ui.model.SelectedChildContainer;
import com.norlavia.android.dictionary.bulls.ui.single.renderer.ParentRegionFavRenderer;
import com.norlavia.android.dictionary.bulls.ui.single.renderer.ParentRegionRenderer;
import com.norlavia.android.dictionary.bulls.ui.single.renderer.ParentRegionSingleRenderer;
import com.norlavia.android.dictionary.bulls.ui.single.renderer.SelectedRenderer;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.List;

/**
 * Реализация виджета для выбора региона.
 */
public class DefaultRegionSingleParentSelectWidget extends SingleParentSelectWidget.DefaultWidget {

    /**
     * Set to false in the constructor and never changed. It selects the "regionId" key and is
     * passed to the search and to the child containers.
     */
    private final boolean isFirm;

    /**
     * Optional id of a region shown above the popular cities; null leaves out the favorite block.
     */
    private final Integer favoriteParentId;

    /**
     * Optional id of a city inside favoriteParentId; it is read only when favoriteParentId is not
     * null.
     */
    private final Integer favoriteChildId;

    // Renderers
    private final ParentRegionSingleRenderer singleRegionRenderer;
    private final ParentRegionRenderer parentRegionRenderer;
    private final ParentRegionFavRenderer favoriteRegionRenderer;

    private final BlankSpaceRenderer blankSpaceRenderer;
    private final HeaderRenderer headerRenderer;
    private final SelectedRenderer selectedRenderer;
    private final ParentRegionRenderer parentRegionGroupRenderer;
    private final ParentRegionSingleRenderer singleRegionGroupRenderer;

    public DefaultRegionSingleParentSelectWidget(
            final AppCompatActivity activity,
            final Toolbar toolbar,
            final boolean showFavorites,
            final Integer favoriteParentId,
            final Integer favoriteChildId,
            final LaunchChildSelectCallback childSelectCallback,
            final AnalyticsCallback analyticsCallback
    ) {
        super(activity, toolbar, showFavorites, childSelectCallback, analyticsCallback);

        this.favoriteParentId = favoriteParentId;
        this.favoriteChildId = favoriteChildId;

        this.isFirm = false;

        // Each renderer pair differs only by its boolean flag. The false variants serve the browse
        // list built in addParents, and the true variants (parentRegionGroupRenderer,
        // singleRegionGroupRenderer) serve search results in fillChildren.
        this.singleRegionRenderer = new ParentRegionSingleRenderer(false, this.childClickListener);
        this.parentRegionRenderer = new ParentRegionRenderer(false, this.parentClickListener);
        this.favoriteRegionRenderer = new ParentRegionFavRenderer(this.childClickListener);

        this.blankSpaceRenderer = new BlankSpaceRenderer();
        this.headerRenderer = new HeaderRenderer();
        this.parentRegionGroupRenderer = new ParentRegionRenderer(true, this.parentClickListener);
        this.singleRegionGroupRenderer = new ParentRegionSingleRenderer(true, this.childClickListener);
        this.selectedRenderer = new SelectedRenderer(this.childClickListener);
    }

    @Override
    public void clearResults() {
        // Null-checked because an activity without an action bar returns null here.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setTitle("Регион");
        }
    }

    @Override
    protected void fillChildren(EntryListProvider provider, String query) {
        final List<ViewEntry> entryList = buildQuery(this.isFirm, query).search();

        for (int i = 0; i < entryList.size(); i++) {
            ViewEntry entry = entryList.get(i);
            if (entry instanceof ParentEntry) {
                ParentEntry parentEntry = (ParentEntry) entry;
                // True when this is the last entry or the next entry is not a parent.
                final boolean showLine = !(i != entryList.size() - 1 && entryList.get(i + 1) instanceof ParentEntry);
                // A region with a single child is drawn with the renderer bound to the child click
                // listener instead of the parent one.
                if (parentEntry.parent.children.size() == 1) {
                    provider.addEntry(new ParentContainer(parentEntry.parent, false, showLine), this.singleRegionGroupRenderer);
                } else {
                    provider.addEntry(new ParentContainer(parentEntry.parent, false, showLine), this.parentRegionGroupRenderer);
                }
            } else if (entry instanceof ChildEntry) {
                ChildEntry childEntry = (ChildEntry) entry;
                // The third argument is true only for the last entry of the whole result list.
                SelectedChildContainer container = new SelectedChildContainer(childEntry.parent, childEntry.child, i == entryList.size() - 1, true, this.isFirm);
                provider.addEntry(container, this.selectedRenderer);
            } else if (entry instanceof HeaderEntry) {
                provider.addEntry(((HeaderEntry) entry).title, this.headerRenderer);
            }
        }
    }

    @Override
    protected void fillParents(EntryListProvider provider) {

        // The leading spacer goes first and is passed true; later spacers pass false.
        addBlankSpace(provider, this.blankSpaceRenderer);

        addParents(provider);

    }

    protected void addBlankSpace(EntryListProvider provider, final BlankSpaceRenderer blankSpaceRenderer) {
        provider.addEntry(true, blankSpaceRenderer);
    }

    protected void addParents(EntryListProvider provider) {
        // Regions keyed by id. The grouping below compares each region only with the previous one
        // in valueAt order. Regions with the same first character must therefore be adjacent to
        // share one group.
        final IndexedMap<Integer, Parent> parents = DictionaryManager.getContainer(DictionaryBulls.class).get().getParents(this.isFirm ? "firmId" : "regionId");

        Parent parent;
        // Favorite block. Without a child id, a single-child region is shown as its only city, and
        // any other region is shown as a parent row. With a child id, that city is shown. A spacer
        // follows in each case.
        if (this.favoriteParentId != null) {
            // favoriteParentId must be a key of the map, because the result is used directly. When
            // favoriteChildId is set, it must be a child of that region.
            parent = parents.get(this.favoriteParentId);
            if (this.favoriteChildId == null) {
                if (parent.children.size() == 1) {
                    final Child child = parent.children.valueAt(0);
                    provider.addEntry(new FavoriteChildContainer(parent, child, false, true, true), this.favoriteRegionRenderer);
                } else {
                    provider.addEntry(new ParentContainer(parent, true, true, false, true), this.parentRegionRenderer);
                }
            } else {
                final Child child = parent.children.get(this.favoriteChildId);
                provider.addEntry(new FavoriteChildContainer(parent, child, false, true, true), this.favoriteRegionRenderer);
            }
            provider.addEntry(false, this.blankSpaceRenderer);
        }

        // Popular cities sit between the favorite block and the alphabetical list.
        addPopularCities(provider, parents);

        final int size = parents.size();
        // Start value that makes the first region open a group, unless its title starts with a
        // dash.
        char previousRus = '-';

        for (int i = 0; i < size; ) {
            parent = parents.valueAt(i++);
            Parent nextParent = i == size ? null : parents.valueAt(i);
            // True when the next region starts with another character or there is no next region.
            // For example, titles K1, K2, M1 give false, true, true. Titles must be non-empty.
            final boolean showLine = !(nextParent != null && nextParent.title.charAt(0) == parent.title.charAt(0));

            final char currentRus = parent.title.charAt(0);

            // Same first character as the previous region: the region joins the current group with
            // no spacer.
            if (currentRus == previousRus) {
                if (parent.children.size() == 1) {
                    provider.addEntry(new ParentContainer(parent, false, showLine), this.singleRegionRenderer);
                } else {
                    provider.addEntry(new ParentContainer(parent, false, showLine), this.parentRegionRenderer);
                }
                continue;

            }

            // First region of a new character group: a spacer, then the row with its second
            // argument true. The character is then remembered.
            provider.addEntry(false, this.blankSpaceRenderer);
            if (parent.children.size() == 1) {
                provider.addEntry(new ParentContainer(parent, true, showLine), this.singleRegionRenderer);
            } else {
                provider.addEntry(new ParentContainer(parent, true, showLine), this.parentRegionRenderer);
            }
            previousRus = currentRus;
        }
    }

    /**
     * Each POPULAR_CITIES pair holds a region id (first) and a city id within that region
     * (second). Both ids must exist in the dictionary, because neither lookup is null-checked.
     */
    protected void addPopularCities(EntryListProvider provider, IndexedMap<Integer, Parent> parents) {
        for (int i = 0; i < DictionaryBulls.POPULAR_CITIES.size(); i++) {
            final Pair<Integer, Integer> city = DictionaryBulls.POPULAR_CITIES.get(i);
            // Only the last city gets true. For example, with three cities, only i = 2 sets it.
            final boolean showArrow = i == DictionaryBulls.POPULAR_CITIES.size() - 1;
            final Parent parent = parents.get(city.first);
            final Child child = parent.children.get(city.second);
            // The third argument is true only for the first city, i = 0.
            provider.addEntry(new FavoriteChildContainer(parent, child, i == 0, showArrow), this.favoriteRegionRenderer);
        }
    }
}
