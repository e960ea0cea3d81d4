/*
 * Parcelable holder for a car entry with an id, a name and a slug. It is written to and rebuilt
 * from a Parcel field by field in the order id, name, slug. Equality and the hash code use only
 * id, so two entries with the same id but different names count as equal. @Keep stops shrinking
 * tools from removing or renaming the class.
 */
package ru.mibevia.reviews.review.compose.car.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.core.util.ObjectsCompat;

@Keep
public class AutoInfo implements Parcelable {

    public int id;
    public String name;
    public String slug;

    public AutoInfo() {
    }

    public AutoInfo(int id, String name, String slug) {
        this.id = id;
        this.name = name;
        this.slug = slug;
    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping either side would mix up name and
     * slug.
     */
    protected AutoInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        slug = in.readString();
    }

    /**
     * Copies the three fields; the two strings are shared, which is harmless because String is
     * immutable.
     */
    public AutoInfo(final AutoInfo autoInfo) {
        this(autoInfo.id, autoInfo.name, autoInfo.slug);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(slug);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof AutoInfo)) {
            return false;
        } else {
            AutoInfo autoInfo = (AutoInfo) o;
            return id == autoInfo.id;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only id so the result stays consistent with equals.
        return ObjectsCompat.hash(new Object[]{id});
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<AutoInfo> CREATOR = new Creator<AutoInfo>() {
        @Override
        public AutoInfo createFromParcel(Parcel in) {
            return new AutoInfo(in);
        }

        @Override
        public AutoInfo[] newArray(int size) {
            return new AutoInfo[size];
        }
    };
}
