/*
 * Holds one extra form field with a fixed key, name and hint and a mutable value. All four strings
 * are written to a Parcel in one fixed order and read back in the same order by the Parcel
 * constructor.
 */
package com.norlavia.android.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Extra text field of the feedback form: key identifies it, name is its label, hint the input
 * hint and value the text the user entered. Parcelled in fragment arguments and serialized
 * inside the feedback draft and the form configuration.
 */
public class TextProperty implements Parcelable, Serializable {

    public final String key;
    public final String name;
    public final String hint;
    /**
     * The only mutable field; null until set, and a null value survives the Parcel round trip.
     */
    public String value;

    public TextProperty(String key, String name, String hint) {
        this.key = key;
        this.name = name;
        this.hint = hint;
    }

    /**
     * Reads in the same order writeToParcel writes: key, name, hint, value; changing either order
     * alone mixes up the fields.
     */
    protected TextProperty(Parcel in) {
        key = in.readString();
        name = in.readString();
        hint = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(hint);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<TextProperty> CREATOR = new Creator<TextProperty>() {
        @Override
        public TextProperty createFromParcel(Parcel in) {
            return new TextProperty(in);
        }

        @Override
        public TextProperty[] newArray(int size) {
            return new TextProperty[size];
        }
    };
}
