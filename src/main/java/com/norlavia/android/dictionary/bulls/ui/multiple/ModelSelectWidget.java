/*
 * Shows the children of one fixed parent in a single RecyclerView, preceded by an "any" row when
 * the parent has more than one child. updateResult builds the child and "any" renderers when they
 * are missing or when a different result object arrives, then rebuildList clears the provider and
 * refills it with spacers, rows and bottom spacers. The renderers take the listeners present when
 * they are built, so both setters must run before the first updateResult.
 */
package com.norlavia.android.dictionary.bulls.ui.multiple;

import android.app.Activity;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.IndexedMap;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.ui.R;
import com.norlavia.android.dictionary.bulls.ui.base.BlankSpaceRenderer;
import com.norlavia.android.dictionary.bulls.ui.base.ButtonBottomSpaceRenderer;
import com.norlavia.android.dictionary.bulls.ui.base.OnAnyClickListener;
import com.norlavia.android.dictionary.bulls.ui.base.OnChildClickListener;
import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;
import com.norlavia.android.dictionary.bulls.ui.model.RegionChildContainer;
import com.norlavia.android.dictionary.bulls.ui.multiple.renderer.AnyRenderer;
import com.norlavia.android.dictionary.bulls.ui.multiple.renderer.ChildRenderer;
import com.norlavia.android.rvutils.EntryAdapter;
import com.norlavia.android.rvutils.provider.EntryListProvider;
import com.norlavia.android.rvutils.renderer.EntryRenderer;

public class ModelSelectWidget {

	private final RecyclerView recyclerView;

	private final Parent parent;

	private final boolean showBottomButton;

	private final BlankSpaceRenderer blankSpaceRenderer;
	private final ButtonBottomSpaceRenderer buttonBottomSpaceRenderer;

	private final EntryListProvider provider;

	private MultipleResult result;

	private AnyRenderer anyRenderer;
	private ChildRenderer childRenderer;

	private OnChildClickListener childClickListener;
	private OnAnyClickListener anyClickListener;

	public ModelSelectWidget(
			Activity activity,
			RecyclerView recyclerView,
			Parent parent,
			boolean showBottomButton
	) {
		this.recyclerView = recyclerView;
		this.parent = parent;
		this.showBottomButton = showBottomButton;

		blankSpaceRenderer = new BlankSpaceRenderer();
		buttonBottomSpaceRenderer = new ButtonBottomSpaceRenderer();

		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		provider = new EntryListProvider();
		recyclerView.setAdapter(new EntryAdapter(provider));
		// With no item animator, each full rebuild redraws the rows without change animations.
		recyclerView.setItemAnimator(null);
		recyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_light));
	}

	public void updateResult(MultipleResult result) {
		// The renderers keep the result and the listeners they are built with, so a new result
		// object builds them again. Call both setters before the first updateResult.
		if (childRenderer == null || anyRenderer == null || result != this.result) {
			// The check is by object identity, so passing the same object again with changed
			// contents keeps the existing renderers.
			this.result = result;
			childRenderer = new ChildRenderer(this.result, childClickListener);
			anyRenderer = new AnyRenderer(this.result, false, anyClickListener);
		}

		rebuildList();
	}

	private void rebuildList() {
		provider.clear();
		// The "any" row and its surrounding spacers appear only for two or more children; a parent
		// with one child shows just that child.
		if (parent.children.size() > 1) {
			provider.addEntry(true, blankSpaceRenderer);
			provider.addEntry(parent, anyRenderer);
			provider.addEntry(false, blankSpaceRenderer);
		}

		IndexedMap<Integer, Child> children = parent.children;
		provider.addEntry(true, blankSpaceRenderer);
		for (int i = 0; i < children.size(); i++) {
			Child child = children.valueAt(i);
			// Only the last child row gets a divider.
			boolean showDivider = i == children.size() - 1;
			provider.addEntry(new RegionChildContainer(parent, child, false, showDivider), childRenderer);
		}

		// A spacer follows any non-empty child list, and showBottomButton adds a second one below
		// it, so both can appear together.
		if (!children.isEmpty()) {
			provider.addEntry((Object) null, (EntryRenderer) buttonBottomSpaceRenderer);
		}

		if (showBottomButton) {
			provider.addEntry(true, buttonBottomSpaceRenderer);
		}

		provider.notifyDataChanged();
	}

	public void setOnChildClickListener(OnChildClickListener childClickListener) {
		this.childClickListener = childClickListener;
	}

	public void setAnyClickListener(OnAnyClickListener anyClickListener) {
		this.anyClickListener = anyClickListener;
	}
}
