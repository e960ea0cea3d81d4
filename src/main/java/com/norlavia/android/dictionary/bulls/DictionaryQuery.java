/*
 * Searches a dictionary of parents, each with children, for a text query and returns a flat list
 * of view entries grouped into sections. A Builder collects the query, mode, synonym and
 * single-child flags, the parent map and a DictionaryEntryFactory, and build() makes a query whose
 * search() walks every parent and its children. Matches are sorted into buckets, then turned into
 * entries and optional headers by the factory. The query and every compared title are lowercased
 * with ё folded to е. Mode 0 matches parents and children, mode 1 matches parents only, and any
 * other mode matches children only.
 */
package com.norlavia.android.dictionary.bulls;

import android.text.TextUtils;

import com.norlavia.android.dictionary.bulls.entry.ChildEntry;
import com.norlavia.android.dictionary.bulls.entry.ParentEntry;
import com.norlavia.android.dictionary.bulls.entry.ViewEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DictionaryQuery {

    private final String query;
    private final DictionaryEntryFactory entryFactory;
    private final boolean useSynonyms;
    private final boolean hideSingleChild;
    private final int mode;
    private final IndexedMap<Integer, Parent> parents;

    private DictionaryQuery(String query, DictionaryEntryFactory entryFactory, int mode, boolean useSynonyms, boolean hideSingleChild, IndexedMap<Integer, Parent> parents) {
        // A null query becomes an empty string, so isEmpty() is true and search() returns an empty
        // list.
        this.query = query != null ? normalize(query).trim() : "";
        this.entryFactory = entryFactory;
        this.mode = mode;
        this.useSynonyms = useSynonyms;
        this.hideSingleChild = hideSingleChild;
        this.parents = parents;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(query);
    }

    /**
     * Result order is: the parent header when any parent matched, parents starting with the query,
     * parents containing it, the child header (mode 0 only), parent+child pairs, children starting
     * with the query, children containing it, then unmatched children of a matched parent.
     */
    public List<ViewEntry> search() {
        List<ViewEntry> result = new ArrayList<>();
        if (isEmpty()) {
            return result;
        }

        List<ParentEntry> wholeStartWithParents = new ArrayList<>();
        List<ParentEntry> wholeContainsParents = new ArrayList<>();
        List<ChildEntry> wholeParentChildPairs = new ArrayList<>();
        List<ChildEntry> wholeChildStartsWith = new ArrayList<>();
        List<ChildEntry> wholeChildContains = new ArrayList<>();
        List<ChildEntry> wholeWithParent = new ArrayList<>();

        for (Map.Entry<Integer, Parent> pairParent : parents.entrySet()) {
            Parent parent = pairParent.getValue();
            int indexParent = -1;
            ParentEntry parentEntry = null;
            String preferredSynonym = null;
            // parents are matched only in modes 0 and 1
            if (mode == 0 || mode == 1) {
                // Forward check: the parent title contains the query.
                indexParent = normalize(parent.title).indexOf(query);
                boolean contains = indexParent >= 0;

                if (!contains) {
                    // Reverse check: the query contains the whole title. For title "BMW" and query
                    // "bmw x5", the index is 0, so the parent lands in the starts-with bucket even
                    // though contains stays false, and "bmw" is remembered for stripping below.
                    indexParent = query.indexOf(normalize(parent.title));
                    if (indexParent >= 0) {
                        preferredSynonym = parent.title;
                    }
                }

                // Synonyms are tried only when the title did not contain the query. The loop stops
                // at the first synonym starting with the query. Otherwise indexParent keeps the
                // last matching synonym's value, or the title's value when no synonym matched,
                // while contains stays true once any synonym held the query.
                if (useSynonyms && !contains && parent.synonyms != null) {
                    for (String item : parent.synonyms) {
                        int indexItem = normalize(item).indexOf(query);

                        if (indexItem >= 0) {
                            indexParent = indexItem;
                            contains = true;
                            if (indexItem == 0) {
                                break;
                            }
                        } else {
                            indexItem = query.indexOf(normalize(item));
                            if (indexItem >= 0) {
                                indexParent = indexItem;
                                preferredSynonym = item;
                            }
                        }
                    }
                }

                if (indexParent == 0) {
                    parentEntry = this.entryFactory.createParentEntry(parent);
                    wholeStartWithParents.add(parentEntry);
                } else if (contains) {
                    parentEntry = this.entryFactory.createParentEntry(parent);
                    wholeContainsParents.add(parentEntry);
                }

                // The parent entry is already added; only its children are skipped.
                if (this.hideSingleChild && parent.children.size() <= 1) {
                    continue;
                }
            }

            // mode 1 searches parents only
            if (mode == 1) {
                continue;
            }

            // tmpQuery is the query with the matched parent name removed, so a query like "bmw x5"
            // matches children as "x5".
            String tmpQuery = query;

            // strip the matched parent name from the query before matching children
            int preferredSynonymLength = 0;
            // preferredSynonymLength only serves as a flag that a parent name was stripped.
            // replace removes every occurrence of the name. If nothing is left, the empty string
            // is found at index 0 in every child title.
            if (!TextUtils.isEmpty(preferredSynonym)) {
                preferredSynonymLength = preferredSynonym.length();
                tmpQuery = tmpQuery.replace(normalize(preferredSynonym), "").trim();
            }

            for (Map.Entry<Integer, Child> pairChild : parent.children.entrySet()) {
                Child child = pairChild.getValue();
                int indexChild = normalize(child.title).indexOf(tmpQuery);
                boolean contains = indexChild >= 0;

                // Unlike the parent loop, indexChild is overwritten by each synonym. After a loop
                // without a break it holds the last synonym's index, possibly -1, while contains
                // is still true, so such a child goes to the contains bucket.
                if (useSynonyms && !contains && child.synonyms != null) {
                    for (String item : child.synonyms) {
                        indexChild = normalize(item).indexOf(tmpQuery);

                        if (indexChild >= 0) {
                            contains = true;
                            if (indexChild == 0) {
                                break;
                            }
                        }
                    }
                }

                // A pair needs a stripped parent name at index 0 of the query and a child starting
                // with the rest. For "bmw x5", parent "BMW" and child "X5", both indexes are 0, so
                // the child is listed with its parentEntry.
                if (indexChild == 0 && preferredSynonymLength > 0 && indexParent == 0) {
                    wholeParentChildPairs.add(this.entryFactory.createChildEntry(parent, child, parentEntry));
                } else if (indexChild == 0) {
                    wholeChildStartsWith.add(this.entryFactory.createChildEntry(parent, child, null));
                } else if (contains) {
                    wholeChildContains.add(this.entryFactory.createChildEntry(parent, child, null));
                } else if (parentEntry != null) {
                    wholeWithParent.add(this.entryFactory.createChildEntry(parent, child, parentEntry));
                }
            }
        }

        // Sorting uses ChildEntry.compareTo, which compares the Child objects. The parent buckets
        // and the remaining child buckets keep map iteration order.
        Collections.sort(wholeChildStartsWith);
        Collections.sort(wholeChildContains);

        if (wholeStartWithParents.size() > 0 || wholeContainsParents.size() > 0) {
            ViewEntry headerEntry = this.entryFactory.createParentHeader();
            // The factory may return null to omit a header.
            if (headerEntry != null) {
                result.add(headerEntry);
            }
        }

        result.addAll(wholeStartWithParents);
        result.addAll(wholeContainsParents);

        if ((wholeParentChildPairs.size() > 0 || wholeChildStartsWith.size() > 0 || wholeChildContains.size() > 0 || wholeWithParent.size() > 0)
                && mode == 0) {
            ViewEntry headerEntry = this.entryFactory.createChildHeader();
            if (headerEntry != null) {
                result.add(headerEntry);
            }
        }

        result.addAll(wholeParentChildPairs);
        result.addAll(wholeChildStartsWith);
        result.addAll(wholeChildContains);
        result.addAll(wholeWithParent);

        return result;
    }

    private String normalize(String value) {
        // toLowerCase() without a locale uses the device default locale.
        return value.toLowerCase().replace('ё', 'е');
    }

    /**
     * Supplies the entries search() places in the list. For children found by their own text, the
     * parentEntry argument is null.
     */
    public interface DictionaryEntryFactory {
        ViewEntry createParentHeader();

        ParentEntry createParentEntry(Parent parent);

        ViewEntry createChildHeader();

        ChildEntry createChildEntry(Parent parent, Child child, ParentEntry parentEntry);
    }

    /**
     * Defaults are mode 0, synonyms off and single-child parents hidden. setParents must be
     * called, since search() iterates the map. An entry factory is needed whenever anything
     * matches.
     */
    public static class Builder {
        private String query;
        private DictionaryEntryFactory entryFactory;
        private int mode = 0;
        private boolean useSynonyms = false;
        private boolean hideSingleChild = true;
        private IndexedMap<Integer, Parent> parents;

        public Builder(String query) {
            this.query = query;
        }

        public Builder setEntryFactory(DictionaryEntryFactory entryFactory) {
            this.entryFactory = entryFactory;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setUseSynonyms(boolean useSynonyms) {
            this.useSynonyms = useSynonyms;
            return this;
        }

        public Builder setHideSingleChild(boolean hideSingleChild) {
            this.hideSingleChild = hideSingleChild;
            return this;
        }

        public Builder setParents(IndexedMap<Integer, Parent> parents) {
            this.parents = parents;
            return this;
        }

        public DictionaryQuery build() {
            return new DictionaryQuery(query, entryFactory, mode, useSynonyms, hideSingleChild, parents);
        }
    }

}
