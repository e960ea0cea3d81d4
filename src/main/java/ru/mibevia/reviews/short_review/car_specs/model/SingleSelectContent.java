/*
 * Turns an integer-keyed map into parallel position-indexed key and value lists for a
 * single-choice list, and tracks the selected position. Positions follow the map's iteration
 * order, shifted by one when a null placeholder leads both lists.
 */
package ru.mibevia.reviews.short_review.car_specs.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SingleSelectContent<T> {

    private Map<Integer, T> items;
    private List<Integer> keys = new ArrayList<>();
    private List<T> values = new ArrayList<>();
    private int selectedIndex;

    public SingleSelectContent(Map<Integer, T> sourceItems, boolean ignoreValueZero,
            boolean withoutNullValue) {

        this.items = sourceItems;

        // An empty map returns early, so no null placeholder is added and both lists stay empty.
        if (sourceItems.size() == 0) {
            return;
        }

        if (ignoreValueZero) {
            // Removes the entry keyed 0 from the caller's own map, which getItems then reflects
            // too.
            sourceItems.remove(0);
        }

        keys.addAll(sourceItems.keySet());
        values.addAll(sourceItems.values());

        // Example: {0:a, 5:b} with key 0 dropped and a placeholder gives keys [null, 5], so
        // selectByKey(5) returns 1.
        if (!withoutNullValue) {
            //add null to list before actual data
            keys.add(0, null);
            values.add(0, null);
        }
    }

    public List<T> getValues() {
        return values;
    }

    public Integer getKey(int position) {
        return keys.get(position);
    }

    public T getValue(int position) {
        return values.get(position);
    }

    public Map<Integer, T> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }

    public int selectByKey(Integer key) {
        if (key == null) {
            // Position 0 is the null placeholder only when one was added; otherwise it is the
            // first real entry.
            selectedIndex = 0;
        } else {
            // An absent key yields -1, which is stored as the selection and returned.
            selectedIndex = keys.indexOf(key);
        }

        return selectedIndex;
    }
}
