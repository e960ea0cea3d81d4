/*
 * One change line of a changelog entry: its text and whether it is major, which ChangeLog uses to
 * filter major changes. It is written to and read from a Parcel as a string followed by one byte.
 */
package com.norlavia.android.ui.changelog.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class VersionChanges implements Parcelable, Serializable {

    private final String text;
    private final boolean isMajor;

    public static final Creator<VersionChanges> CREATOR = new Creator<VersionChanges>() {
        @Override
        public VersionChanges createFromParcel(Parcel in) {
            return new VersionChanges(in);
        }

        @Override
        public VersionChanges[] newArray(int size) {
            return new VersionChanges[size];
        }
    };

    public VersionChanges(String text, boolean isMajor) {
        this.text = text;
        this.isMajor = isMajor;
    }

    public String getText() {
        return text;
    }

    public boolean isMajor() {
        return isMajor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeByte(this.isMajor ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in the order writeToParcel writes: text, then the byte, where any nonzero value
     * means major.
     */
    protected VersionChanges(Parcel in) {
        this.text = in.readString();
        this.isMajor = in.readByte() != 0;
    }
}
