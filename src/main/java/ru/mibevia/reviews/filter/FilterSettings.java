/*
 * Holds the search filters for reviews: four arrays of selected type ids, volume and year bounds,
 * region and city ids, three flags, keywords and a nested MultipleResult, where -1 or an empty
 * array means "not set". getCount sums the active filters, isEmpty checks that nothing is set, and
 * equals and hashCode compare the same fields. The class is Serializable, and @Keep stops code
 * shrinking from removing or renaming its public fields.
 */
package ru.mibevia.reviews.filter;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.util.ObjectsCompat;

import com.norlavia.android.dictionary.bulls.ui.model.MultipleResult;

import java.io.Serializable;
import java.util.Arrays;

import ru.mibevia.reviews.core.utils.ArrayUtils;

@Keep
public class FilterSettings implements Serializable {
    public int[] fuelTypes = new int[0];
    public int[] gearTypes = new int[0];
    public int[] driveTypes = new int[0];
    public int[] bodyTypes = new int[0];

    /**
     * -1 is the "no bound" value for both volume and year, and isEmpty and getCount test against
     * it.
     */
    public int minVolume = -1;
    public int maxVolume = -1;

    public int minYear = -1;
    public int maxYear = -1;

    public int regionId = -1;
    public int cityId = -1;

    public boolean onlyWithPhoto = false;
    public boolean onlyLeftSteer = false;
    public boolean onlyForeign = false;

    public String keywords = null;

    public MultipleResult filter = null;

    /**
     * Neither equals nor hashCode reads this field, so two settings that differ only in timestamp
     * are equal.
     */
    public long initTimestamp;

    public FilterSettings() {
    }

    // copy-contructor
    public FilterSettings(int[] fuelTypes,
                          int[] gearTypes,
                          int[] driveTypes,
                          int[] bodyTypes,
                          int minVolume,
                          int maxVolume,
                          int minYear,
                          int maxYear,
                          int regionId,
                          int cityId,
                          String keywords,
                          boolean onlyWithPhoto,
                          boolean onlyLeftSteer,
                          boolean onlyForeign,
                          long initTimestamp,
                          final MultipleResult filter) {
        // The array and filter references are stored as given, so the new instance shares them
        // with the caller.
        this.fuelTypes = fuelTypes;
        this.gearTypes = gearTypes;
        this.driveTypes = driveTypes;
        this.bodyTypes = bodyTypes;

        this.minVolume = minVolume;
        this.maxVolume = maxVolume;

        this.minYear = minYear;
        this.maxYear = maxYear;

        this.regionId = regionId;
        this.cityId = cityId;

        this.onlyWithPhoto = onlyWithPhoto;
        this.onlyLeftSteer = onlyLeftSteer;
        this.onlyForeign = onlyForeign;

        this.keywords = keywords;
        this.initTimestamp = initTimestamp;

        this.filter = filter;
    }

    public MultipleResult getFilter() {
        // Calling this getter creates and stores an empty MultipleResult on first use, so later
        // reads of the field are non-null.
        if (filter == null) filter = new MultipleResult();

        return filter;
    }

    /**
     * Counts active filter groups for display. Each non-empty type array adds one, and a volume
     * range adds one even when both ends are set. Region, city, each true flag and non-empty
     * keywords add one each; the year bounds and the filter object are not counted. Example:
     * fuelTypes {1,2}, minVolume 1000 and onlyWithPhoto give 3.
     */
    public int getCount() {
        int i = 0;

        // The ternary assigns the result of ++i, so the count grows by one only when the array is
        // not empty.
        i = ArrayUtils.isEmpty(fuelTypes) ? i : ++i;
        i = ArrayUtils.isEmpty(gearTypes) ? i : ++i;
        i = ArrayUtils.isEmpty(driveTypes) ? i : ++i;
        i = ArrayUtils.isEmpty(bodyTypes) ? i : ++i;

        if (minVolume != -1 || maxVolume != -1) {
            i++;
        }

        if (regionId != -1) {
            i++;
        }

        if (cityId != -1) {
            i++;
        }

        if (onlyWithPhoto) {
            i++;
        }
        if (onlyLeftSteer) {
            i++;
        }
        if (onlyForeign) {
            i++;
        }

        if (!TextUtils.isEmpty(keywords)) {
            i++;
        }

        return i;
    }

    public boolean isEmpty() {
        return !onlyWithPhoto
                && !onlyLeftSteer
                && !onlyForeign
                && minVolume == -1
                && maxVolume == -1
                && minYear == -1
                && maxYear == -1
                && regionId == -1
                && cityId == -1
                && ArrayUtils.isEmpty(fuelTypes)
                && ArrayUtils.isEmpty(gearTypes)
                && ArrayUtils.isEmpty(driveTypes)
                && ArrayUtils.isEmpty(bodyTypes)
                && TextUtils.isEmpty(keywords)
                && (filter == null || filter.isEmpty());
    }

    @Override public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        FilterSettings that = (FilterSettings) o;

        return minVolume == that.minVolume &&
                maxVolume == that.maxVolume &&
                minYear == that.minYear &&
                maxYear == that.maxYear &&
                regionId == that.regionId &&
                cityId == that.cityId &&
                onlyWithPhoto == that.onlyWithPhoto &&
                onlyLeftSteer == that.onlyLeftSteer &&
                onlyForeign == that.onlyForeign &&
                Arrays.equals(fuelTypes, that.fuelTypes) &&
                Arrays.equals(gearTypes, that.gearTypes) &&
                Arrays.equals(driveTypes, that.driveTypes) &&
                Arrays.equals(bodyTypes, that.bodyTypes) &&
                ObjectsCompat.equals(keywords, that.keywords) &&
                ObjectsCompat.equals(filter, that.filter);
    }

    @Override public int hashCode() {
        // These are the scalar and object fields from equals. The arrays are hashed one by one
        // with Arrays.hashCode, which reads their contents, matching the Arrays.equals checks.
        int result = ObjectsCompat
                .hash(minVolume, maxVolume, minYear, maxYear, regionId, cityId, keywords,
                        onlyWithPhoto, onlyLeftSteer, onlyForeign, filter);
        result = 31 * result + Arrays.hashCode(fuelTypes);
        result = 31 * result + Arrays.hashCode(gearTypes);
        result = 31 * result + Arrays.hashCode(driveTypes);
        result = 31 * result + Arrays.hashCode(bodyTypes);
        return result;
    }

    @Override public FilterSettings clone() {
        // Passes the same references, so the clone shares the arrays and the filter object with
        // this instance.
        return new FilterSettings(fuelTypes, gearTypes, driveTypes, bodyTypes, minVolume, maxVolume,
                minYear, maxYear, regionId, cityId, keywords, onlyWithPhoto, onlyLeftSteer,
                onlyForeign, initTimestamp, filter);
    }
}
