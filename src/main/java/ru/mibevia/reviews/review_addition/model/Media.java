/*
 * One photo of a draft, carrying a server id, a remote url, a local file URI and an upload status.
 * It can travel through a Parcel or through Java serialization, and the Parcel form is written and
 * read field by field in one fixed order.
 */
package ru.mibevia.reviews.review_addition.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.core.util.ObjectsCompat;

import java.io.Serializable;

@Keep
public class Media implements Parcelable, Serializable {

    /**
     * Values for uploadStatus; the photo binder turns each into a different mix of progress bar,
     * icon and badge.
     */
    public static final int STATUS_UPLOADING = 0;
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_UPLOADED = 2;
    public static final int STATUS_REMOVING = 3;

    /**
     * Boxed so it can be null; equals skips the id test unless both ids are set.
     */
    public Integer id;
    public String url;
    public String localUri;
    public int uploadStatus;

    public Media() {
    }

    public Media(Integer id, String url, String localUri, int uploadStatus) {
        this.id = id;
        this.url = url;
        this.localUri = localUri;
        this.uploadStatus = uploadStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Media)) {
            return false;
        }

        // Example: a photo with localUri "a" and no id equals one with localUri "a" and id 5, and
        // two photos with id 5 are equal even when their URIs differ.
        Media media = (Media) obj;

        // Same media when either the local URIs or the server ids match
        return (localUri != null && media.localUri != null && ObjectsCompat.equals(localUri, media.localUri)) ||
                (id != null && media.id != null && ObjectsCompat.equals(id, media.id));
    }

    @Override
    public int hashCode() {
        // equals matches on either the local URI or the server id, so no single field can feed the hash
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue keeps a null id intact, and the Parcel constructor reads the fields back in
        // this same order.
        parcel.writeValue(this.id);
        parcel.writeString(this.url);
        parcel.writeString(this.localUri);
        parcel.writeInt(this.uploadStatus);
    }

    protected Media(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
        this.localUri = in.readString();
        this.uploadStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
