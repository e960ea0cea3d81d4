/*
 * Tracks which children of one parent are selected, in one of two modes. Either an allSelected
 * flag stands for every child and the id set is kept empty, or an explicit set of child ids is
 * kept. selectChild collapses a full explicit set into allSelected, and deselectChild expands
 * allSelected back into an explicit set. Both take the Parent whose children map the sizes are
 * checked against, so callers pass the same parent each time. The object is passed on as a
 * Parcelable: a flag byte, then a counted list of ids.
 */
package com.norlavia.android.dictionary.bulls.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.Parent;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Объект хранит результат выбора для {@link Parent}
 */
public class MultipleParentResult implements Parcelable, Serializable {

    /**
     * Все элементы выбраны
     */
    public boolean allSelected;

    /**
     * Выбранные Child в этой парент категории по {@link Child#id}
     */
    public Set<Integer> selectedIds;

    /**
     * Factory for a result that starts in all-selected mode; selectAllInParent builds its entries
     * this way.
     */
    public static MultipleParentResult createAllSelected() {
        MultipleParentResult multipleParentResult = new MultipleParentResult();
        multipleParentResult.selectAll();
        return multipleParentResult;
    }

    public MultipleParentResult() {
        selectedIds = new HashSet<>();
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void selectChild(Parent parent, int childId) {
        selectedIds.add(childId);
        // Collapses only for parents with more than one child. Example: with 3 children and ids
        // {4,7}, selecting 9 makes the set size 3, so the set is cleared and allSelected is set. A
        // single-child parent stays an explicit set of one id. Only sizes are compared, so an id
        // that is not among the parent's children still counts.
        if (!allSelected && parent.children.size() == selectedIds.size() && parent.children.size() > 1) {
            selectedIds.clear();
            allSelected = true;
        }
    }

    public void deselectChild(Parent parent, int childId) {
        // Expands all-selected mode. With children {4,7,9} all selected, deselecting 7 fills the
        // set with 4 and 9 and drops the flag. For a single-child parent the set ends up empty, so
        // nothing is selected.
        if (allSelected) {
            for (Child child : parent.children.values()) {
                if (child.id != childId) {
                    selectedIds.add(child.id);
                }
            }
            allSelected = false;
        } else {
            selectedIds.remove(childId);
        }
    }

    /**
     * In all-selected mode the count comes from the parent's children, because the id set is empty
     * then.
     */
    public int getSelectedCount(Parent parent) {
        if (allSelected) {
            return parent.children.size();
        } else {
            return selectedIds.size();
        }
    }

    public void selectAll() {
        selectedIds.clear();
        allSelected = true;
    }

    public boolean isSelected(int id) {
        return allSelected || selectedIds.contains(id);
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public boolean isNothingSelected() {
        return !allSelected && (selectedIds == null || selectedIds.size() == 0);
    }

    @Override
    public String toString() {
        return "MultipleParentResult{" +
                "selected=" + selectedIds +
                ", isAllSelected=" + allSelected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor: flag byte, id count, then each id.
        dest.writeByte(this.allSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectedIds.size());
        for (Integer i : this.selectedIds) {
            dest.writeInt(i);
        }
    }

    protected MultipleParentResult(Parcel in) {
        this.allSelected = in.readByte() != 0;
        this.selectedIds = new HashSet<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            this.selectedIds.add(in.readInt());
        }
    }

    public static final Creator<MultipleParentResult> CREATOR = new Creator<MultipleParentResult>() {
        @Override
        public MultipleParentResult createFromParcel(Parcel source) {
            return new MultipleParentResult(source);
        }

        @Override
        public MultipleParentResult[] newArray(int size) {
            return new MultipleParentResult[size];
        }
    };
}
