/*
 * Drives two RecyclerViews for picking a parent from the firms dictionary: the main list shows
 * popular firms followed by every firm grouped by first letter, and a second list shows search
 * results for a query, with an empty-state view. Each list has its own EntryListProvider, and
 * every rebuild clears it, appends item and renderer pairs, then calls notifyDataChanged. The
 * latest MultipleResult is kept in a field, handed to the renderers and passed on when a parent is
 * clicked. Set the listeners before the first show call, because the renderers are created lazily
 * and take the listener they have at that moment.
 */
package com.norlavia.android.dictionary.bulls.ui.multiple;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.archy.widget.container.TouchyRecyclerView;
import com.norlavia.android.dictionary.DictionaryManager;
import com.norlavia.android.dictionary.bulls.DictionaryBulls;
import com.norlavia.android.dictionary.bulls.DictionaryQuery;
import com.norlavia.android.dictionary.bulls.IndexedMap;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.entry.ChildEntry;
import com.norlavia.android.dictionary.bulls.entry.HeaderEntry;
import com.norlavia.android.dictionary.bulls.entry.ParentEntry;
import com.norlavia.android.dictionary.bulls.entry.ViewEntry;
import com.norlavia.android.dictionary.bulls.ui.CarSearchAnalyticsCallback;
import com.norlavia.android.dictionary.bulls.ui.base.BlankSpaceRenderer;
import com.norlavia.android.dictionary.bulls.ui.base.ButtonBottomSpaceRenderer;
import com.norlavia.android.dictionary.bulls.ui.base.DefaultDictionaryEntryFactory;
import com.norlavia.android.dictionary.bulls.ui.base.HeaderRenderer;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.base.OnParentClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.dictionary.bulls.ui.model.ParentContainer;
import com.norlavia.android.dictionary.bulls.ui.model.SelectedChildContainer;
import com.norlavia.android.dictionary.bulls.ui.multiple.renderer.ParentFirmRenderer;
import com.norlavia.android.dictionary.bulls.ui.multiple.renderer.SelectedRenderer;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.holder.VHFactory;
import com.norlavia.android.rvutils.provider.EntryListProvider;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

import java.util.List;

public class FirmSelectWidget {

	/**
	 * Holds the popular-plus-all firms list; outOfTheListView below holds search results, and
	 * emptyView is shown when a non-empty query yields no rows.
	 */
	private final RecyclerView recyclerView;
	private final TouchyRecyclerView outOfTheListView;
	private final View emptyView;

	private final CarSearchAnalyticsCallback analyticsCallback;

	/**
	 * Adds a bottom spacer only to the full firm list; the search list adds its own spacer
	 * whenever it has any entries.
	 */
	private final boolean showBottomButton;

	private final BlankSpaceRenderer blankSpaceRenderer;
	private final ButtonBottomSpaceRenderer buttonBottomSpaceRenderer;
	private final HeaderRenderer headerRenderer;

	private final EntryListProvider popularFirmsProvider;
	private final EntryListProvider searchProvider;

	/**
	 * Created lazily on the first show call and then reused, with only the result swapped through
	 * setResult.
	 */
	private ParentFirmRenderer popularRenderer;
	private ParentFirmRenderer searchRenderer;
	private SelectedRenderer selectedRenderer;

	private OnParentClickListener parentClickListener;
	private OnChildClickListener childClickListener;

	/**
	 * Latest result given to either show method; onParentClicked forwards it to the launch
	 * callback.
	 */
	private MultipleResult result;

	public FirmSelectWidget(
			AppCompatActivity activity,
			RecyclerView recyclerView,
			TouchyRecyclerView outOfTheListView,
			View emptyView,
			CarSearchAnalyticsCallback analyticsCallback,
			boolean showBottomButton
	) {
		this.recyclerView = recyclerView;
		this.outOfTheListView = outOfTheListView;
		this.emptyView = emptyView;
		this.analyticsCallback = analyticsCallback;
		this.showBottomButton = showBottomButton;

		blankSpaceRenderer = new BlankSpaceRenderer();
		buttonBottomSpaceRenderer = new ButtonBottomSpaceRenderer();
		headerRenderer = new HeaderRenderer();

		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		popularFirmsProvider = new EntryListProvider();
		recyclerView.setAdapter(new EntryAdapter(popularFirmsProvider));

		outOfTheListView.setLayoutManager(new LinearLayoutManager(activity));
		searchProvider = new EntryListProvider();
		outOfTheListView.setAdapter(new EntryAdapter(searchProvider));
	}

	/**
	 * A null result is ignored and the previous rows stay. An empty or null query clears the list
	 * and hides the empty view, because TextUtils.isEmpty is true for both. Headers and the bottom
	 * spacer count as rows, so the empty view appears only when the search returns no entries at
	 * all.
	 */
	public void showSearchResults(String query, MultipleResult result) {
		if (result == null) {
			return;
		}

		this.result = result;

		searchProvider.clear();
		if (TextUtils.isEmpty(query)) {
			searchProvider.notifyDataChanged();
			emptyView.setVisibility(View.GONE);
			return;
		}

		fillSearchResults(query, result);

		searchProvider.notifyDataChanged();
		if (searchProvider.getItemCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Показать популярные марки и весь список
	 */
	public void showPopularFirms(MultipleResult result) {
		// Unlike showSearchResults there is no null check here; the result is stored and handed to
		// the renderer as given.
		this.result = result;

		if (popularRenderer == null) {
			popularRenderer = new ParentFirmRenderer(result, false);
			popularRenderer.setParentClickListener(parentClickListener);
		}

		// Halts any running fling before the rows under it are replaced.
		recyclerView.stopScroll();
		// This runs before clear, so it inspects the first row of the list currently shown.
		scrollToTopIfNeeded();

		popularFirmsProvider.clear();
		popularRenderer.setResult(result);
		populateFirms();
		popularFirmsProvider.notifyDataChanged();
	}

	public void setLaunchModelSelectCallback(final LaunchModelSelectCallback callback) {
		// Only renderers created after this call receive the listener, since they copy it at
		// creation.
		parentClickListener = (parent, needFinish) -> onParentClicked(callback, parent, needFinish);
	}

	private void onParentClicked(LaunchModelSelectCallback callback, Parent parent, boolean needFinish) {
		if (analyticsCallback != null) {
			analyticsCallback.onParentSelected(parent);
		}

		// Child selection gets the stored result and the clicked parent's id.
		callback.launchChildSelect(result, parent.id);
	}

	public void setOutOfTheListClickListener(final OnOutOfTheListClickListener listener) {
		outOfTheListView.setOnNoChildClickListener(() -> handleOutOfTheListClick(listener));
	}

	/**
	 * The listener may be null; either way both the search list and the empty view are hidden
	 * afterwards.
	 */
	private void handleOutOfTheListClick(OnOutOfTheListClickListener listener) {
		if (listener != null) {
			listener.onOutOfTheListClick();
		}

		outOfTheListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	public void showOutOfTheList() {
		outOfTheListView.setVisibility(View.VISIBLE);
	}

	public void hideResults() {
		outOfTheListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	public void setChildClickListener(OnChildClickListener childClickListener) {
		this.childClickListener = childClickListener;
	}

	private void populateFirms() {
		// Firms come from the shared dictionary container; addAllFirms walks them in the map's
		// index order through valueAt.
		IndexedMap<Integer, Parent> firms = DictionaryManager.getContainer(DictionaryBulls.class).get().firms;

		addPopularFirms(firms, popularFirmsProvider, blankSpaceRenderer, popularRenderer);
		addAllFirms(firms, popularFirmsProvider, blankSpaceRenderer, popularRenderer);
	}

	private void addPopularFirms(
			IndexedMap<Integer, Parent> firms,
			EntryListProvider popularFirmsProvider,
			BlankSpaceRenderer blankSpaceRenderer,
			ParentFirmRenderer popularRenderer
	) {
		// A leading spacer (flag true) goes before the popular block.
		popularFirmsProvider.addEntry(true, blankSpaceRenderer);

		// Each id in POPULAR_FIRMS is looked up in firms. For three ids, i=0 gets the first-row
		// flag and i=2 gets the divider flag; the middle row gets neither.
		for (int i = 0; i < DictionaryBulls.POPULAR_FIRMS.length; i++) {
			final Parent parent = firms.get(DictionaryBulls.POPULAR_FIRMS[i]);
			boolean showDividerUnderAllItems = i == DictionaryBulls.POPULAR_FIRMS.length - 1;

			popularFirmsProvider.addEntry(
					new ParentContainer(
							parent,
							i == 0,
							showDividerUnderAllItems, true, false),
					popularRenderer);
		}
	}

	private void addAllFirms(
			IndexedMap<Integer, Parent> firms,
			EntryListProvider popularFirmsProvider,
			BlankSpaceRenderer blankSpaceRenderer,
			ParentFirmRenderer popularRenderer
	) {
		final int size = firms.size();

		// '-' is a sentinel, so the first firm always opens a new group unless its title starts
		// with '-'.
		char lastFirstLetter = '-';
		for (int i = 0, nextIndex = 1; i < size; i++, nextIndex++) {
			final Parent firm = firms.valueAt(i);
			// nextFirm is null at the last index, which marks that firm as the last of its letter.
			final Parent nextFirm = nextIndex == size ? null : firms.valueAt(nextIndex);

			// Only adjacent titles are compared, and each title must be non-empty because
			// charAt(0) throws otherwise. For Audi, Acura, BMW: Audi is not last (next starts with
			// A), Acura is last of A, BMW is last (no next).
			boolean lastFirmOfLetter = !(
					nextFirm != null &&
							nextFirm.title.charAt(0) == firm.title.charAt(0)
			);

			// A title with the same first letter as the current group becomes a plain row; a new
			// letter first gets a spacer (flag false) and then a row flagged as the group's start.
			if (firm.title.charAt(0) == lastFirstLetter) {
				popularFirmsProvider.addEntry(
						new ParentContainer(
								firm, false, lastFirmOfLetter
						),
						popularRenderer);
			} else {
				popularFirmsProvider.addEntry(false, blankSpaceRenderer);
				popularFirmsProvider.addEntry(
						new ParentContainer(
								firm, true,
								lastFirmOfLetter
						),
						popularRenderer);
				lastFirstLetter = firm.title.charAt(0);
			}
		}

		if (showBottomButton) {
			popularFirmsProvider.addEntry(true, buttonBottomSpaceRenderer);
		}
	}

	private void fillSearchResults(String query, MultipleResult result) {
		// On the first search both renderers are built with the current listeners; later searches
		// only swap in the new result.
		if (selectedRenderer == null) {
			selectedRenderer = new SelectedRenderer(result, childClickListener);
			searchRenderer = new ParentFirmRenderer(result, true);
			searchRenderer.setParentClickListener(parentClickListener);
		} else {
			selectedRenderer.setResult(result);
			searchRenderer.setResult(result);
		}

		// The search returns a mixed list of entries; any type other than parent, child or header
		// is skipped.
		List<ViewEntry> entries = buildQuery(query).search();

		for (int i = 0; i < entries.size(); i++) {
			ViewEntry entry = entries.get(i);

			if (entry instanceof ParentEntry) {
				addParentEntry(entries, i, (ParentEntry) entry);
			} else if (entry instanceof ChildEntry) {
				addChildEntry(entries, i, (ChildEntry) entry);
			} else if (entry instanceof HeaderEntry) {
				addHeaderEntry((HeaderEntry) entry);
			}
		}

		// Добавим отступ под кнопку внизу списка, если есть результаты
		if (!entries.isEmpty()) {
			addBottomButton();
		}
	}

	private void addParentEntry(List<ViewEntry> entries, int i, ParentEntry entry) {
		// A parent row gets a divider when it is the last entry or the next entry is not a parent.
		// For [ParentA, ParentB, Header], only ParentB gets one.
		boolean showDivider = i == entries.size() - 1 || !(entries.get(i + 1) instanceof ParentEntry);
		searchProvider.addEntry(new ParentContainer(entry.parent, false, showDivider), searchRenderer);
	}

	private void addChildEntry(List<ViewEntry> entries, int i, ChildEntry entry) {
		// The first boolean is true only for the final entry of the whole list, not for the last
		// child of a group.
		searchProvider.addEntry(
				new SelectedChildContainer(
						entry.parent, entry.child,
						i == entries.size() -	1,
						true,
						true
				),
				selectedRenderer
		);
	}

	private void addHeaderEntry(HeaderEntry entry) {
		searchProvider.addEntry(entry.title, headerRenderer);
	}

	private void addBottomButton() {
		// The casts choose the addEntry overload for a null item with the spacer renderer.
		searchProvider.addEntry((Object) null, (EntryRenderer) buttonBottomSpaceRenderer);
	}

	private DictionaryQuery buildQuery(String query) {
		// Searches parents keyed by "firmId" with synonyms on, and keeps parents that have a
		// single child visible.
		return new DictionaryQuery.Builder(query)
				.setEntryFactory(new DefaultDictionaryEntryFactory(true))
				.setMode(0)
				.setParents(DictionaryManager.getContainer(DictionaryBulls.class).get().getParents("firmId"))
				.setUseSynonyms(true)
				.setHideSingleChild(false)
				.build();
	}

	/**
	 * Промотать RecyclerView в начало, если первый элемент списка
	 * не является отступом
	 */
	private void scrollToTopIfNeeded() {
		// An empty list or a null factory at position 0 causes no scroll.
		if (popularFirmsProvider.getItemCount() > 0) {
			VHFactory f = popularFirmsProvider.getFactory(0);

			if (f != null && !(f instanceof BlankSpaceRenderer)) {
				recyclerView.scrollToPosition(0);
			}
		}
	}

	/**
	 * Notified when the search list reports a click outside its children, before the widget hides
	 * both the search list and the empty view.
	 */
	public interface OnOutOfTheListClickListener {

		void onOutOfTheListClick();
	}
}
