/*
 * Id-to-text maps for review constants, one per category, filled by ReviewDictionaryLoader or by
 * ReviewDictionaryKryoSerializer. Equality and hash code cover all six maps, so two copies match
 * only when every map has the same content.
 */
package ru.mibevia.reviews.core.dictionary;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.HashMap;

@Keep
public class ReviewDictionary {

    public HashMap<Integer, String> frameTypes;
    public HashMap<Integer, String> fuelTypes;
    public HashMap<Integer, String> driveTypes;
    /**
     * Full drive names taken from the description's full text, while driveTypes holds the titles.
     */
    public HashMap<Integer, String> driveTypesFull;
    public HashMap<Integer, String> transmissionTypes;
    public HashMap<Integer, String> wheelTypes;

    /**
     * Returns null for an unknown id; driveTypes must already be filled.
     */
    @Nullable
    public String findDriveName(int driveId) {
        return driveTypes.get(driveId);
    }

    /**
     * Each map must be equal to its counterpart, or both must be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReviewDictionary)) return false;

        ReviewDictionary that = (ReviewDictionary) o;

        if (frameTypes != null ? !frameTypes.equals(that.frameTypes) : that.frameTypes != null) return false;
        if (fuelTypes != null ? !fuelTypes.equals(that.fuelTypes) : that.fuelTypes != null) return false;
        if (driveTypes != null ? !driveTypes.equals(that.driveTypes) : that.driveTypes != null) return false;
        if (driveTypesFull != null ? !driveTypesFull.equals(that.driveTypesFull) : that.driveTypesFull != null)
            return false;
        if (transmissionTypes != null ? !transmissionTypes.equals(that.transmissionTypes) : that.transmissionTypes != null)
            return false;
        return wheelTypes != null ? wheelTypes.equals(that.wheelTypes) : that.wheelTypes == null;

    }

    /**
     * Null maps count as 0, and each earlier value is multiplied by 31 before the next is added,
     * which keeps the result consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = (frameTypes != null ? frameTypes.hashCode() : 0);
        result = 31 * result + (fuelTypes != null ? fuelTypes.hashCode() : 0);
        result = 31 * result + (driveTypes != null ? driveTypes.hashCode() : 0);
        result = 31 * result + (driveTypesFull != null ? driveTypesFull.hashCode() : 0);
        result = 31 * result + (transmissionTypes != null ? transmissionTypes.hashCode() : 0);
        result = 31 * result + (wheelTypes != null ? wheelTypes.hashCode() : 0);
        return result;
    }

}
