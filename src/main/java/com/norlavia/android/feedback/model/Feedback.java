/*
 * Holds what the user entered for one feedback submission (email, message text, named extra text
 * properties and image URIs) so it can travel between Android components as a Parcelable.
 * writeToParcel writes the email, the text, the image list and then a Bundle carrying the whole
 * map as one Serializable value. The Parcel constructor reads them back in that same order, so the
 * two methods must change together. CREATOR rebuilds instances through that constructor.
 */
package com.norlavia.android.feedback.model;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norlavia.android.feedback.TextProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class Feedback implements Parcelable {

    public String email = "";
    public String feedback = "";
    public HashMap<String, TextProperty> additionalData = new HashMap<>();
    public List<Uri> imageAddresses = new ArrayList<>();

    public Feedback() {
    }

    public void addImageAddress(Uri imageAddress) {
        imageAddresses.add(imageAddress);
    }

    private static final String ADDITIONAL_DATA_KEY = "add_data_key";

    /**
     * Reads must mirror writeToParcel field for field; a changed order would put the wrong values
     * in the wrong fields.
     */
    protected Feedback(Parcel in) {
        email = in.readString();
        feedback = in.readString();
        imageAddresses = in.createTypedArrayList(Uri.CREATOR);
        // The map comes back from the Bundle under the same key it was stored with, then is cast
        // back to its declared type.
        Bundle bundle = in.readBundle();
        additionalData = (HashMap<String, TextProperty>)bundle.getSerializable(ADDITIONAL_DATA_KEY);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(feedback);
        dest.writeTypedList(imageAddresses);

        // Wrapping the map in a Bundle lets it be written as a single Serializable entry.
        final Bundle bundle = new Bundle();
        bundle.putSerializable(ADDITIONAL_DATA_KEY, additionalData);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel parcelRead) {
            return new Feedback(parcelRead);
        }

        @Override
        public Feedback[] newArray(int length) {
            return new Feedback[length];
        }
    };

}
