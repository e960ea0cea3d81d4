/*
 * Immutable named entry with an id, its parent's id, an optional genitive title and optional
 * synonyms, passable between Android components as a Parcelable.
 */
package com.norlavia.android.dictionary.bulls;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Child implements Comparable<Child>, Parcelable {

    public static final Creator<Child> CREATOR = new Creator<Child>() {

        public Child createFromParcel(Parcel in) {
            return new Child(in);
        }

        public Child[] newArray(int size) {
            return new Child[size];
        }

    };

    public final int id;
    public final String title; // именительный падеж
    public final String genitive;
    public final int parentId;
    public final String[] synonyms;

    public Child(int id, String title, String genitive, int parentId) {
        this(id, title, genitive, parentId, null);
    }

    public Child(int id, String title, String genitive, int parentId, String[] synonyms) {
        this.id = id;
        this.title = title;
        this.genitive = genitive;
        this.parentId = parentId;
        this.synonyms = synonyms;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other corrupts every field after the change.
     */
    protected Child(Parcel in) {
        id = in.readInt();
        title = in.readString();
        genitive = in.readString();
        parentId = in.readInt();
        // writeStringArray records a null array, so createStringArray restores null synonyms as
        // null.
        synonyms = in.createStringArray();
    }

    @Override
    public int compareTo(Child another) {
        // Orders by title ignoring case, while equals and hashCode use only id, so two children
        // with equal titles compare as 0 yet are unequal.
        return title.compareToIgnoreCase(another.title);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Child)) {
            return false;
        }
        Child another = (Child) object;
        return id == another.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(genitive);
        dest.writeInt(parentId);
        dest.writeStringArray(synonyms);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
