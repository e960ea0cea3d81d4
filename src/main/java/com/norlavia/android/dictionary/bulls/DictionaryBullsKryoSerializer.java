/*
 * Writes a DictionaryBulls to a Kryo stream in a fixed hand-written layout and reads it back,
 * rejecting data written under a different scheme version. The layout is: scheme version, version
 * string, the firm parents, the region parents, then the region-capital pairs; each parent carries
 * its children inline. Reading must consume fields in exactly the order writing produced them,
 * since nothing in the stream marks field boundaries.
 */
package com.norlavia.android.dictionary.bulls;

import android.annotation.SuppressLint;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.HashMap;
import java.util.Map;

public class DictionaryBullsKryoSerializer extends Serializer {

    @Override
    public void write(Kryo kryo, Output output, Object object) {
        DictionaryBulls bulls = (DictionaryBulls) object;
        writeBulls(kryo, output, bulls);
    }

    @Override
    public Object read(Kryo kryo, Input input, Class aClass) {
        return readBulls(kryo, input, aClass);
    }

    public void writeBulls(Kryo kryo, Output output, DictionaryBulls bulls) {
        // Always writes the current constant rather than bulls.schemeVersion, so a freshly written
        // file passes the check in readBulls.
        output.writeInt(DictionaryBulls.CURRENT_SCHEME_VERSION);
        output.writeString(bulls.version);

        writeParents(output, bulls.firms);
        writeParents(output, bulls.regions);
        writeRegionCapitals(output, bulls.regionCapitals);
    }

    public DictionaryBulls readBulls(Kryo kryo, Input input, Class<DictionaryBulls> aClass) {
        DictionaryBulls bulls = new DictionaryBulls();
        bulls.schemeVersion = input.readInt();
        // A mismatch throws before anything else is read; DictionaryKryoContainer.loadFromFile
        // then deletes the file.
        if (bulls.schemeVersion != DictionaryBulls.CURRENT_SCHEME_VERSION) {
            throw new IllegalArgumentException("file cache outdated");
        }
        bulls.version = input.readString();

        bulls.firms = readParents(input);
        bulls.regions = readParents(input);
        bulls.regionCapitals = readRegionCapitals(input);

        return bulls;
    }

    /**
     * Layout is a count, then key/value int pairs. HashMap iteration decides the pair order, which
     * has no effect because reading puts them back into a map.
     */
    private void writeRegionCapitals(Output output, Map<Integer, Integer> capitals) {
        output.writeInt(capitals.size());
        for (Map.Entry<Integer, Integer> entry : capitals.entrySet()) {
            output.writeInt(entry.getKey()); // regionId
            output.writeInt(entry.getValue()); // cityId
        }
    }

    private void writeParents(Output output, IndexedMap<Integer, Parent> parents) {
        int parentsSize = parents.size();
        output.writeInt(parentsSize);
        for (int i = 0; i < parentsSize; i++) {
            // Reads mValues by position, so parents are written in the IndexedMap's value order
            // and reading re-inserts them in that order.
            Parent parent = parents.mValues.get(i);
            writeParent(output, parent);
        }
    }

    /**
     * Per parent: id, title, synonyms, child count, then for each child its id, title, genitive
     * and synonyms. A child's parentId is not written; readParent restores it from the enclosing
     * parent's id.
     */
    public void writeParent(Output output, Parent parent) {
        output.writeInt(parent.id);
        output.writeString(parent.title);
        writeStrings(output, parent.synonyms);

        int parentChildrenSize = parent.children.size();
        output.writeInt(parentChildrenSize);
        for (int j = 0; j < parentChildrenSize; j++) {
            Child child = parent.children.mValues.get(j);
            output.writeInt(child.id);
            output.writeString(child.title);
            output.writeString(child.genitive);
            writeStrings(output, child.synonyms);
        }
    }

    /**
     * Both null and an empty array are written as count 0.
     */
    public void writeStrings(Output output, String[] strings) {
        if (strings == null) {
            output.writeInt(0);
        } else {
            output.writeInt(strings.length);
            for (String string : strings) {
                output.writeString(string);
            }
        }
    }

    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> readRegionCapitals(Input input) {
        int regionCapitalsSize = input.readInt();
        Map<Integer, Integer> regionCapitals = new HashMap<>(regionCapitalsSize);
        for (int i = 0; i < regionCapitalsSize; i++) {
            int key = input.readInt();
            int value = input.readInt();
            regionCapitals.put(key, value);
        }

        return regionCapitals;
    }

    private IndexedMap<Integer, Parent> readParents(Input input) {
        int parentsSize = input.readInt();
        IndexedMap<Integer, Parent> parents = new IndexedMap<>(parentsSize);
        for (int i = 0; i < parentsSize; i++) {
            Parent parent = readParent(input);
            parents.put(parent.id, parent);
        }

        return parents;
    }

    public Parent readParent(Input input) {
        int parentId = input.readInt();
        String parentTitle = input.readString();
        String[] parentSynonyms = readStrings(input);

        int parentChildrenSize = input.readInt();
        IndexedMap<Integer, Child> parentChildren = new IndexedMap<>(parentChildrenSize);
        for (int j = 0; j < parentChildrenSize; j++) {
            int childId = input.readInt();
            String childTitle = input.readString();
            String childGenitive = input.readString();
            String[] childSynonyms = readStrings(input);
            Child child = new Child(childId, childTitle, childGenitive, parentId, childSynonyms);
            parentChildren.put(childId, child);
        }

        return new Parent(parentId, parentTitle, parentSynonyms, parentChildren);
    }

    /**
     * A count of 0 yields null, so an empty synonym array comes back as null; a written count of 2
     * followed by two strings yields a two-element array.
     */
    public String[] readStrings(Input input) {
        String[] strings;
        int size = input.readInt();
        if (size == 0) {
            strings = null;
        } else {
            strings = new String[size];
        }

        for (int i = 0; i < size; i++) {
            strings[i] = input.readString();
        }
        return strings;
    }

}
