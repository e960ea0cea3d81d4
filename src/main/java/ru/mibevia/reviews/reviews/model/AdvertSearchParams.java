/*
 * Immutable, serializable set of six int search fields, all assigned once in the constructor; none
 * is nullable, so every field always holds some int value.
 */
package ru.mibevia.reviews.reviews.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AdvertSearchParams implements Serializable {
    public final int unsold;
    public final int modelId;
    public final int minYear;
    public final int maxYear;
    public final int regionId;
    public final int firmId;

    public AdvertSearchParams(int unsold, int modelId, int minYear, int maxYear, int regionId, int firmId) {
        this.unsold = unsold;
        this.modelId = modelId;
        this.minYear = minYear;
        this.maxYear = maxYear;
        this.regionId = regionId;
        this.firmId = firmId;
    }
}
