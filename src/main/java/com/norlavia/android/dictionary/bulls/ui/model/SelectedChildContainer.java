/*
 * A chosen item ready for display. Its title is built once in the constructor, instances sort by
 * that title, and isSelected reads the current state back from a MultipleResult.
 */
package com.norlavia.android.dictionary.bulls.ui.model;

import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.Parent;

/**
 * Выбранный Child с заголовком и ссылкой на нужный объект
 */
public class SelectedChildContainer extends ChildContainer implements Comparable<SelectedChildContainer> {

    public final String title;

    /**
     * Whole-parent form: child is null, and fullTitle picks which of two fixed suffixes follows
     * the parent title.
     */
    public SelectedChildContainer(Parent parent, boolean selected, boolean fullTitle) {
        super(parent, null, selected);
        this.title = parent.title + (fullTitle ? ", все модели" : ", все города");
    }

    public SelectedChildContainer(Parent parent, Child child, boolean selected, boolean carModel, boolean isWorldwideDomain) {
        super(parent, child, selected);
        // A parent with exactly one child shows only its own title unless isWorldwideDomain is
        // set. Otherwise carModel puts the child title first, and without it the parent title
        // comes first.
        if (isWorldwideDomain || parent.children.size() != 1) {
            this.title = carModel
                    ? child.title + ", " + parent.title
                    : parent.title + ", " + child.title;
        } else {
            this.title = parent.title;
        }
    }

    public boolean isSelected(MultipleResult result) {
        // A null child stands for the whole parent, so the parent's all-selected flag decides.
        if (child == null) {
            return result.isParentAllSelected(parent.id);
        } else {
            return result.isChildSelected(parent.id, child.id);
        }
    }

    @Override
    public int compareTo(SelectedChildContainer selected) {
        return title.compareTo(selected.title);
    }
}
