/*
 * Changelog entry for one version, holding a numeric code, display text, a header with a major
 * flag and its VersionChanges in final fields. It can be passed through a Parcel or Java
 * serialization, and sorts with the highest version code first.
 */
package com.norlavia.android.ui.changelog.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class ChangeLog implements Parcelable, Serializable, Comparable<ChangeLog> {

    public static final Creator<ChangeLog> CREATOR = new Creator<ChangeLog>() {
        @Override
        public ChangeLog createFromParcel(Parcel in) {
            return new ChangeLog(in);
        }

        @Override
        public ChangeLog[] newArray(int size) {
            return new ChangeLog[size];
        }
    };
    private final int versionCode;
    private final String versionText;
    private final String header;
    private final boolean isMajorHeader;
    private final List<VersionChanges> versionChanges;

    public ChangeLog(int versionCode, String versionText, String header, boolean isMajorHeader, List<VersionChanges> versionChanges) {
        this.versionCode = versionCode;
        this.versionText = versionText;
        this.header = header;
        this.isMajorHeader = isMajorHeader;
        this.versionChanges = versionChanges;
    }

    public List<VersionChanges> getVersionChanges() {
        return versionChanges;
    }

    /**
     * Returns a new list with only the entries whose isMajor is true, in original order, so the
     * stored list is left untouched.
     */
    public List<VersionChanges> getMajorVersionChanges() {
        List<VersionChanges> majorVersionChanges = new ArrayList<>(versionChanges.size());

        for (VersionChanges changes : versionChanges) {
            if (changes.isMajor()) {
                majorVersionChanges.add(changes);
            }
        }

        return majorVersionChanges;
    }

    public String getVersionText() {
        return versionText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor below; the boolean goes as one byte,
        // 1 or 0.
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionText);
        dest.writeString(this.header);
        dest.writeByte(this.isMajorHeader ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.versionChanges);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionHeader() {
        return header;
    }

    protected ChangeLog(Parcel in) {
        this.versionCode = in.readInt();
        this.versionText = in.readString();
        this.header = in.readString();
        this.isMajorHeader = in.readByte() != 0;
        // Reads fields in the same order writeToParcel wrote them; any nonzero byte counts as
        // true.
        this.versionChanges = in.createTypedArrayList(VersionChanges.CREATOR);
    }

    public boolean isMajorHeader() {
        return isMajorHeader;
    }

    /**
     * The copy drops the header and major flag but shares the same VersionChanges list object.
     */
    public ChangeLog returnNoHeaderLog() {
        return new ChangeLog(versionCode, versionText, null, false, this.versionChanges);
    }

    @Override
    public int compareTo(ChangeLog another) {
        // Subtracting puts higher codes first: comparing log 7 with log 5 gives 5 - 7 = -2, so 7
        // sorts before 5.
        return another.getVersionCode() - this.getVersionCode();
    }
}
