/*
 * An immutable dictionary item with an id, a title, optional synonyms and a map of children. It
 * can be parceled and is ordered by title. The Parcel constructor reads fields in the exact order
 * writeToParcel writes them: id, title, synonyms, child count, then key and child pairs.
 */
package com.norlavia.android.dictionary.bulls;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class Parent implements Parcelable, Comparable<Parent> {

    public final int id;
    public final String title;
    public final String[] synonyms;
    public final IndexedMap<Integer, Child> children;


    /**
     * Leaves synonyms null, which DictionaryQuery treats as having no synonyms.
     */
    public Parent(int id, String title, IndexedMap<Integer, Child> children) {
        this(id, title, null, children);
    }

    public Parent(int id, String title, String[] synonyms, IndexedMap<Integer, Child> children) {
        this.id = id;
        this.title = title;
        this.synonyms = synonyms;
        this.children = children;
    }

    public static final Creator<Parent> CREATOR = new Creator<Parent>() {
        @Override
        public Parent createFromParcel(Parcel parcel) {
            return new Parent(parcel);
        }

        @Override
        public Parent[] newArray(int i) {
            return new Parent[i];
        }
    };

    protected Parent(Parcel parcel) {
        id = parcel.readInt();
        title = parcel.readString();
        synonyms = parcel.createStringArray();

        // Children are put back one by one into a new IndexedMap, so valueAt order matches the
        // order in which they were written.
        children = new IndexedMap<>();
        int count = parcel.readInt();
        for (int i = 0; i < count; ++i) {
            children.put(parcel.readInt(), (Child) parcel.readParcelable(Child.class.getClassLoader()));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(Parent parent) {
        // A case-sensitive String comparison; a null title on either side throws.
        return title.compareTo(parent.title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeStringArray(synonyms);

        // The count must precede the pairs, because the reading constructor loops exactly count
        // times.
        int count = children.size();
        dest.writeInt(count);
        if (count > 0) {
            for (Map.Entry<Integer, Child> pair : children.entrySet()) {
                dest.writeInt(pair.getKey());
                dest.writeParcelable(pair.getValue(), flags);
            }
        }
    }

}
