/*
 * Holds multi-selection state across parents as a map from parent id to MultipleParentResult,
 * dropping a parent's entry once nothing in it is selected. The toggle methods choose whether to
 * select, deselect or clear, then notify the registered observers. The lower-level select,
 * deselect and clear methods change state without notifying anyone. The object moves between
 * screens as a Parcelable stored in an Intent extra. Observers are not written to the parcel, so a
 * restored instance starts with none.
 */
package com.norlavia.android.dictionary.bulls.ui.model;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.norlavia.android.dictionary.bulls.IndexedMap;
import com.norlavia.android.dictionary.bulls.Parent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class MultipleResult implements Parcelable, Serializable {

    /**
     * Reads the object stored under the fixed extra key, or null when the intent has no such
     * extra.
     */
    public static MultipleResult fromIntent(Intent intent) {
        return intent.getParcelableExtra("extra_multiple_result");
    }

    public static Intent toIntent(Intent intent, MultipleResult multipleResult) {
        // The cast selects the Parcelable overload of putExtra. The class is also Serializable, so
        // without the cast the call would be ambiguous.
        return intent.putExtra("extra_multiple_result", (Parcelable) multipleResult);
    }

    private final Map<Integer, MultipleParentResult> selectionsByParent;
    private final List<MultipleResultObserver> observers;

    public MultipleResult() {
        this.selectionsByParent = new HashMap<>();
        this.observers = new ArrayList<>();
    }

    /**
     * Returns the live map, not a copy, so changes made through it reach no observer.
     */
    public Map<Integer, MultipleParentResult> getSelections() {
        return selectionsByParent;
    }

    public MultipleParentResult getParentResult(int parentId) {
        return selectionsByParent.get(parentId);
    }

    /**
     * Replaces any existing entry for the parent with a fresh all-selected result.
     */
    public void selectAllInParent(int parentId) {
        selectionsByParent.put(parentId, MultipleParentResult.createAllSelected());
    }

    /**
     * Creates the parent's entry on first use, then delegates; the entry may collapse into
     * all-selected.
     */
    public void selectChild(Parent parent, int childId) {
        MultipleParentResult currentMap = selectionsByParent.get(parent.id);
        if (currentMap == null) {
            currentMap = new MultipleParentResult();
            selectionsByParent.put(parent.id, currentMap);
        }

        currentMap.selectChild(parent, childId);
    }

    public void clearParent(int parentId) {
        selectionsByParent.remove(parentId);
    }

    public void deselectChild(Parent parent, int childId) {
        MultipleParentResult result = selectionsByParent.get(parent.id);
        if (result != null) {
            result.deselectChild(parent, childId);
            // Removing the emptied entry keeps every remaining key holding at least one selection,
            // which hasParent, isEmpty and getParentCount depend on.
            if (result.isNothingSelected()) {
                selectionsByParent.remove(parent.id);
            }
        }
    }

    public void toggleParent(int parentId) {
        if (isParentAllSelected(parentId)) {
            clearParent(parentId);
        } else {
            selectAllInParent(parentId);
        }
        notifyObservers();
    }

    public void toggleChild(Parent parent, int childId) {
        // With several children, clicking any child while the parent is all selected narrows the
        // selection to that child alone. Example: with {4,7,9} all selected, toggling 7 leaves
        // only {7}. A single-child parent instead falls through to deselect, which removes its
        // entry.
        if (isParentAllSelected(parent.id) && parent.children.size() > 1) {
            clearParent(parent.id);
            selectChild(parent, childId);
        } else if (isChildSelected(parent.id, childId)) {
            deselectChild(parent, childId);
        } else {
            selectChild(parent, childId);
        }
        notifyObservers();
    }

    public int getParentCount() {
        return selectionsByParent.size();
    }

    public int getSelectedCount(Parent parent) {
        MultipleParentResult result = selectionsByParent.get(parent.id);
        if (result == null) {
            return 0;
        } else {
            return result.getSelectedCount(parent);
        }
    }

    /**
     * With countAll set, a fully selected parent counts as one item instead of all its children.
     * Example: parent A all selected with 5 children, plus parent B with 2 chosen ids, gives 3
     * with countAll and 7 without. The given map supplies each parent for the per-child count.
     */
    public int countSelected(IndexedMap<Integer, Parent> parements, boolean countAll) {
        int result = 0;

        for (Integer i : selectionsByParent.keySet()) {
            Parent parent = parements.get(i);

            if (countAll && selectionsByParent.get(i).allSelected) {
                result++;
            } else {
                result += selectionsByParent.get(i).getSelectedCount(parent);
            }
        }
        return result;
    }

    /**
     * Empties all selections without notifying observers.
     */
    public void clear() {
        selectionsByParent.clear();
    }

    public boolean hasParent(int parentId) {
        return selectionsByParent.containsKey(parentId);
    }

    public boolean isParentAllSelected(int parentId) {
        MultipleParentResult result = selectionsByParent.get(parentId);
        return result != null && result.isAllSelected();
    }

    public boolean isChildSelected(int parentId, int childId) {
        MultipleParentResult result = selectionsByParent.get(parentId);
        return result != null && result.isSelected(childId);
    }

    public boolean isEmpty() {
        return selectionsByParent.size() == 0;
    }

    public void addObserver(MultipleResultObserver observer) {
        observers.add(observer);
    }

    public void clearObservers() {
        observers.clear();
    }

    @Override
    public String toString() {
        return "MultipleResult{" +
                "selected=" + selectionsByParent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a count followed by key and value pairs, which the Parcel constructor reads
        // back in the same order.
        dest.writeInt(this.selectionsByParent.size());
        for (Integer i : this.selectionsByParent.keySet()) {
            dest.writeInt(i);
            dest.writeParcelable(this.selectionsByParent.get(i), flags);
        }
    }

    protected MultipleResult(Parcel in) {
        int selectedSize = in.readInt();
        this.selectionsByParent = new HashMap<>();
        for (int i = 0; i < selectedSize; i++) {
            int key = in.readInt();
            MultipleParentResult value = in.readParcelable(MultipleParentResult.class.getClassLoader());
            this.selectionsByParent.put(key, value);
        }
        // No observers come back from the parcel; addObserver must be called again.
        this.observers = new ArrayList<>();
    }

    public static final Creator<MultipleResult> CREATOR = new Creator<MultipleResult>() {
        @Override
        public MultipleResult createFromParcel(Parcel source) {
            return new MultipleResult(source);
        }

        @Override
        public MultipleResult[] newArray(int size) {
            return new MultipleResult[size];
        }
    };

    /**
     * Every observer receives the same live map.
     */
    private void notifyObservers() {
        for (MultipleResultObserver observer : observers) {
            observer.onSelectionChanged(getSelections());
        }
    }

    public interface MultipleResultObserver {
        void onSelectionChanged(Map<Integer, MultipleParentResult> selections);
    }
}
