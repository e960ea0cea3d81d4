/*
 * Gson-mapped entry of one review constant: a numeric id with a title, a short text and a full
 * text.
 */
package ru.mibevia.reviews.core.dictionary;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ConstantReviewDescription {
    public int id;
    @SerializedName("title_ru")
    public String title;
    @SerializedName("ru_short")
    public String shortening;
    @SerializedName("ru_full")
    public String full;
}
