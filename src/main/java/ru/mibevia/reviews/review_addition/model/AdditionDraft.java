/*
 * Data model for a review addition draft that Gson reads from JSON and Android passes between
 * components as a Parcelable. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them, and CREATOR rebuilds drafts from that stream.
 */
package ru.mibevia.reviews.review_addition.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AdditionDraft implements Parcelable {

    public long id;
    public String title;
    public String text;
    /**
     * Gson maps the JSON key photos to this list; when the key is absent, the empty list set here
     * stays in place.
     */
    @SerializedName("photos")
    public List<Media> mediaList = new ArrayList<>();
    public int publicatedTime;
    public int mileage;
    public int commentsCount;

    public boolean isPublishing;

    public AdditionDraft() {
    }

    /**
     * Reads must keep the order of writeToParcel, so a new field has to go at the same position in
     * both methods.
     */
    protected AdditionDraft(Parcel in) {
        id = in.readLong();
        title = in.readString();
        text = in.readString();
        mediaList = in.createTypedArrayList(Media.CREATOR);
        publicatedTime = in.readInt();
        mileage = in.readInt();
        commentsCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeTypedList(mediaList);
        dest.writeInt(publicatedTime);
        dest.writeInt(mileage);
        dest.writeInt(commentsCount);
    }

    public static final Parcelable.Creator<AdditionDraft> CREATOR = new Parcelable.Creator<AdditionDraft>() {
        @Override
        public AdditionDraft createFromParcel(Parcel in) {
            return new AdditionDraft(in);
        }

        @Override
        public AdditionDraft[] newArray(int size) {
            return new AdditionDraft[size];
        }
    };
}
