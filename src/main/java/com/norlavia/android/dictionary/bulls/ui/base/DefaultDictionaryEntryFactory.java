/*
 * Acts as DictionaryQuery's entry factory and builds the entries for a two-level list of parents
 * and their children. Parent and child entries carry view types chosen at construction. The two
 * section headers carry fixed titles and share one view type.
 */
package com.norlavia.android.dictionary.bulls.ui.base;

import com.norlavia.android.dictionary.bulls.Child;
import com.norlavia.android.dictionary.bulls.DictionaryQuery;
import com.norlavia.android.dictionary.bulls.Parent;
import com.norlavia.android.dictionary.bulls.entry.ChildEntry;
import com.norlavia.android.dictionary.bulls.entry.HeaderEntry;
import com.norlavia.android.dictionary.bulls.entry.ParentEntry;
import com.norlavia.android.dictionary.bulls.entry.ViewEntry;

public class DefaultDictionaryEntryFactory implements DictionaryQuery.DictionaryEntryFactory {

    private int childEntryType;
    private int parentEntryType;
    private String parentTitle;
    private String childTitle;

    /**
     * Uses the default view types: 1000 for child entries and 1001 for parent entries.
     */
    public DefaultDictionaryEntryFactory(boolean models) {
        this(models, 1000, 1001);
    }

    /**
     * The models flag picks one of two fixed pairs of header titles. The chosen strings are stored
     * once and reused by every header this factory builds.
     */
    public DefaultDictionaryEntryFactory(boolean models, int childEntryType, int parentEntryType) {
        parentTitle = models ? "Марки" : "Регионы";
        childTitle = models ? "Модели" : "Города";
        this.childEntryType = childEntryType;
        this.parentEntryType = parentEntryType;
    }

    @Override
    public ChildEntry createChildEntry(Parent parent, Child child, ParentEntry parentEntry) {
        return new ChildEntry(childEntryType, parent, child, parentEntry);
    }

    @Override
    public ParentEntry createParentEntry(Parent parent) {
        return new ParentEntry(parentEntryType, parent);
    }

    @Override
    public ViewEntry createParentHeader() {
        // Both headers always get view type 1002, whatever types were passed in. So one renderer
        // registered for 1002 handles both headers, and only the title differs.
        return new HeaderEntry(1002, parentTitle);
    }

    @Override
    public ViewEntry createChildHeader() {
        return new HeaderEntry(1002, childTitle);
    }

}
