/*
 * Immutable, serializable set of review search criteria, all assigned once in the constructor.
 * Boxed and array fields can hold null, unlike primitives, and firmId and modelId each carry
 * several ids. The arrays are stored by reference, so changes a caller makes to an array after
 * construction show through this object.
 */
package ru.mibevia.reviews.reviews.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SearchParams implements Serializable {

    /**
     * Boxed Integer arrays, unlike the int arrays below, so single elements can be null.
     */
    public final Integer[] firmId;
    public final Integer[] modelId;
    public final Integer minYear;
    public final Integer maxYear;
    public final Integer minEngineVolume;
    public final Integer maxEngineVolume;
    /**
     * Primitive arrays: elements cannot be null, but the array itself can.
     */
    public final int[] fuelType;
    public final int[] transmissionType;
    public final int[] driveType;
    public final int[] frameType;
    public final String keywords;
    public final Boolean withPhoto;
    public final Integer wheel;
    public final Boolean isForeignCar;
    public final Boolean hasUpdates;
    public final Integer regionId;
    public final Integer cityId;

    public SearchParams(Integer[] firmId, Integer[] modelId, Integer minYear, Integer maxYear,
                        Integer minEngineVolume, Integer maxEngineVolume, int[] fuelType,
                        int[] transmissionType, int[] driveType, int[] frameType, String keywords,
                        Boolean withPhoto, Integer wheel, Boolean isForeignCar, Boolean hasUpdates,
                        Integer regionId, Integer cityId) {
        this.firmId = firmId;
        this.modelId = modelId;
        this.minYear = minYear;
        this.maxYear = maxYear;
        this.minEngineVolume = minEngineVolume;
        this.maxEngineVolume = maxEngineVolume;
        this.fuelType = fuelType;
        this.transmissionType = transmissionType;
        this.driveType = driveType;
        this.frameType = frameType;
        this.keywords = keywords;
        this.withPhoto = withPhoto;
        this.wheel = wheel;
        this.isForeignCar = isForeignCar;
        this.hasUpdates = hasUpdates;
        this.regionId = regionId;
        this.cityId = cityId;
    }
}
