/*
 * Builds the firm-picking list for the single-parent selection screen on top of the inherited
 * default widget. fillParents shows a leading spacer, then the firms listed in
 * DictionaryBulls.POPULAR_FIRMS, then every firm from the dictionary grouped by the first
 * character of its title, with a spacer before each group. fillChildren renders the result of the
 * inherited buildQuery search, mapping parent, child and header entries to their renderers. The
 * inherited parent and child click listeners are handed to the renderers in the constructor, so
 * taps on rows are handled by those listeners.
 */
package com.norlavia.android.dictionary.bulls.ui.single;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.IndexedMap;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.entry.ChildEntry;
import com.norlavia.android.dictionary.bulls.entry.HeaderEntry;
import com.norlavia.android.dictionary.bulls.entry.ParentEntry;
import com.norlavia.android.dictionary.bulls.entry.ViewEntry;
import com.norlavia.android.dictionary.bulls.ui.base.BlankSpaceRenderer;
import com.norlavia.android.dictionary.bulls.ui.base.HeaderRenderer;
import com.norlavia.android.dictionary.bulls.ui.model.ParentContainer;
import com.norlavia.android.dictionary.bulls.ui.model.SelectedChildContainer;
import com.norlavia.android.dictionary.bulls.ui.single.renderer.ParentFirmRenderer;
import com.norlavia.android.dictionary.bulls.ui.single.renderer.SelectedRenderer;
import com.norlavia.android.rvutils.provider.EntryListProvider;

import java.util.List;

/**
 * Реализация виджета для выбора марки.
 */
public class DefaultFirmSingleParentSelectWidget extends SingleParentSelectWidget.DefaultWidget {

    /**
     * Set to true in the constructor and never changed. It selects the "firmId" dictionary key and
     * is passed to the search and to the child containers.
     */
    private final boolean isFirm;

    // Renderers
    private final ParentFirmRenderer parentFirmRenderer;
    private final ParentFirmRenderer popularFirmRenderer;

    private final BlankSpaceRenderer blankSpaceRenderer;
    private final HeaderRenderer headerRenderer;
    private final SelectedRenderer selectedRenderer;

    public DefaultFirmSingleParentSelectWidget(
            final AppCompatActivity activity,
            final Toolbar toolbar,
            final boolean showFavorites,
            final LaunchChildSelectCallback childSelectCallback,
            final AnalyticsCallback analyticsCallback
    ) {
        super(activity, toolbar, showFavorites, childSelectCallback, analyticsCallback);

        this.isFirm = true;

        // The two ParentFirmRenderer instances differ only in their boolean flag. This one (true)
        // is used for search results in fillChildren; popularFirmRenderer (false) is used for both
        // the popular block and the alphabetical list in fillParents.
        this.parentFirmRenderer = new ParentFirmRenderer(true, this.parentClickListener);

        this.blankSpaceRenderer = new BlankSpaceRenderer();
        this.headerRenderer = new HeaderRenderer();
        this.popularFirmRenderer = new ParentFirmRenderer(false, this.parentClickListener);
        this.selectedRenderer = new SelectedRenderer(this.childClickListener);
    }

    @Override
    public void clearResults() {
        // getSupportActionBar returns null when the activity has no action bar, so the up button
        // and title are set only when one exists.
        if (this.activity.getSupportActionBar() != null) {
            this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.activity.getSupportActionBar().setTitle("Марка");
        }
    }

    @Override
    protected void fillChildren(EntryListProvider provider, String query) {
        // The search result comes back as an ordered list, and the loop looks at each entry's
        // neighbour by index.
        final List<ViewEntry> entryList = buildQuery(this.isFirm, query).search();

        for (int i = 0; i < entryList.size(); i++) {
            ViewEntry entry = entryList.get(i);
            if (entry instanceof ParentEntry) {
                ParentEntry parentEntry = (ParentEntry) entry;
                // True when this is the last entry or the next entry is not a parent. For example,
                // parent, parent, header gives false for the first parent and true for the second.
                final boolean showLine = !(i != entryList.size() - 1 && entryList.get(i + 1) instanceof ParentEntry);
                provider.addEntry(new ParentContainer(parentEntry.parent, false, showLine), this.parentFirmRenderer);
            } else if (entry instanceof ChildEntry) {
                ChildEntry childEntry = (ChildEntry) entry;
                // The third argument is true only for the last entry of the whole result list, not
                // for the last child of a group.
                SelectedChildContainer container = new SelectedChildContainer(childEntry.parent, childEntry.child, i == entryList.size() - 1, true, this.isFirm);
                provider.addEntry(container, this.selectedRenderer);
            } else if (entry instanceof HeaderEntry) {
                provider.addEntry(((HeaderEntry) entry).title, this.headerRenderer);
            }
        }
    }

    @Override
    protected void fillParents(EntryListProvider provider) {

        // Leading spacer, passed true; the spacers between groups further down pass false.
        provider.addEntry(true, this.blankSpaceRenderer);

        // Firms keyed by id. The grouping below runs in valueAt order and compares each firm only
        // with the previous one. Firms with the same first character must therefore be adjacent,
        // or their character gets more than one group.
        final IndexedMap<Integer, Parent> parents = DictionaryManager.getContainer(DictionaryBulls.class).get().getParents(this.isFirm ? "firmId" : "regionId");

        // id is a position in POPULAR_FIRMS, not a firm id. Position 0 sets the second container
        // argument and the last position sets the third.
        for (int id = 0; id < DictionaryBulls.POPULAR_FIRMS.length; id++) {
            final Parent parent = parents.get(DictionaryBulls.POPULAR_FIRMS[id]);
            provider.addEntry(new ParentContainer(parent, id == 0, id == DictionaryBulls.POPULAR_FIRMS.length - 1, true, false), this.popularFirmRenderer);
        }

        final int size = parents.size();
        // Start value that makes the first firm open a new group, unless its title starts with a
        // dash.
        char previousRus = '-';

        // i is advanced inside the body. After the increment it already points at the next firm,
        // which is used to peek ahead.
        for (int i = 0; i < size; ) {
            Parent current = parents.valueAt(i++);
            Parent next = i == size ? null : parents.valueAt(i);
            // True when the next firm starts with a different character or there is no next firm.
            // For example, titles A1, A2, B1 give false, true, true. Titles must be non-empty, or
            // charAt throws.
            final boolean showLine = !(next != null && next.title.charAt(0) == current.title.charAt(0));
            final char currentRus = current.title.charAt(0);

            // Same first character as the previous firm: the firm joins the current group with no
            // spacer.
            if (currentRus == previousRus) {
                provider.addEntry(new ParentContainer(current, false, showLine), this.popularFirmRenderer);
                continue;
            }

            // A new first character: a spacer, then the firm with its second argument true as the
            // group's first row. The character is then remembered for the following firms.
            provider.addEntry(false, this.blankSpaceRenderer);
            provider.addEntry(new ParentContainer(current, true, showLine), this.popularFirmRenderer);
            previousRus = currentRus;
        }
    }

}
