/*
 * Serializable holder of two image URLs read from JSON, with the keys "<120" and "720" mapped to
 * low and normal; the copy constructor copies both fields.
 */
package ru.mibevia.reviews.core.mvp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class PhotoFormat implements Serializable
{
    @SerializedName("<120")
    public String low;

    @SerializedName("720")
    public String normal;

    public PhotoFormat(final String low, final String normal)
    {
        this.low = low;
        this.normal = normal;
    }

    public PhotoFormat(final PhotoFormat format)
    {
        this(format.low, format.normal);
    }
}
