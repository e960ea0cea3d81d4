/*
 * Gson target for the review constants payload, with one array of descriptions per category;
 * ReviewDictionaryLoader turns each array into an id-to-text map.
 */
package ru.mibevia.reviews.core.dictionary;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ConstantsReview {

    @SerializedName("wheel_types")
    public ConstantReviewDescription[] wheelTypes;

    @SerializedName("fuel_types")
    public ConstantReviewDescription[] fuelTypes;

    @SerializedName("drive_types")
    public ConstantReviewDescription[] driveTypes;

    @SerializedName("transmission_types")
    public ConstantReviewDescription[] transmissionTypes;

    @SerializedName("frame_types")
    public ConstantReviewDescription[] frameTypes;
}
