/*
 * Holds one set of search filter values as a mutable bean: brand and model id lists, year and
 * volume bounds, region and city, four type code lists, three yes/no switches and a keyword
 * string. Every field may be null. The equals method compares two instances field by field,
 * treating arrays by content and a null as equal only to another null, so callers can tell whether
 * a set of values changed.
 */
package ru.mibevia.reviews.reviews.model;

import java.util.Arrays;

public class SearchParamsViewModel {

    /**
     * Boxed Integer arrays, unlike the int arrays below; Arrays.equals compares their elements
     * with equals, position by position.
     */
    private Integer[] brandIds;
    private Integer[] modelIds;

    /**
     * Bounds are boxed so null can mean an unset bound, and equals treats null and any number as
     * different.
     */
    private Integer minYear;
    private Integer maxYear;

    private Integer minVolume;
    private Integer maxVolume;

    private Integer regionId;
    private Integer cityId;

    /**
     * An empty array and null are different values for equals, so an empty selection and no
     * selection do not match.
     */
    private int[] fuelTypes;
    private int[] gearTypes;
    private int[] driveTypes;
    private int[] bodyTypes;

    /**
     * Each switch has three states, and null, false and true are all distinct under equals.
     */
    private Boolean onlyWithPhoto;
    private Boolean onlyLeftSteer;
    private Boolean onlyForeign;

    private String keywords;

    public void setOnlyWithPhoto(Boolean onlyWithPhoto) {
        this.onlyWithPhoto = onlyWithPhoto;
    }

    public void setOnlyForeign(Boolean onlyForeign) {
        this.onlyForeign = onlyForeign;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and returns false here, while a subclass instance
        // passes and is compared on these fields only.
        if (!(o instanceof SearchParamsViewModel)) {
            return false;
        }
        SearchParamsViewModel model = (SearchParamsViewModel) o;

        // Each block below follows one pattern: if the other value is set it must equal this one,
        // and if it is null this one must be null too. For example, other brandIds {1, 2} against
        // this {2, 1} is unequal, because Arrays.equals checks position by position.
        if (model.getBrandIds() != null) {
            if (!Arrays.equals(model.getBrandIds(), brandIds))
                return false;
        } else {
            if (brandIds != null)
                return false;
        }

        if (model.getModelIds() != null) {
            if (!Arrays.equals(model.getModelIds(),modelIds))
                return false;
        } else {
            if (modelIds != null)
                return false;
        }

        // Integer.equals compares values, so two separately boxed 2010 values are equal.
        if (model.getMinYear() != null) {
            if (!model.getMinYear().equals(minYear))
                return false;
        } else {
            if (minYear != null)
                return false;
        }

        if (model.getMaxYear() != null) {
            if (!model.getMaxYear().equals(maxYear))
                return false;
        } else {
            if (maxYear != null)
                return false;
        }

        if (model.getMinVolume() != null) {
            if (!model.getMinVolume().equals(minVolume))
                return false;
        } else {
            if (minVolume != null)
                return false;
        }

        if (model.getMaxVolume() != null) {
            if (!model.getMaxVolume().equals(maxVolume))
                return false;
        } else {
            if (maxVolume != null)
                return false;
        }

        if (model.getRegionId() != null) {
            if (!model.getRegionId().equals(regionId))
                return false;
        } else {
            if (regionId != null)
                return false;
        }

        if (model.getCityId() != null) {
            if (!model.getCityId().equals(cityId))
                return false;
        } else {
            if (cityId != null)
                return false;
        }

        // For int arrays Arrays.equals needs the same length and the same values in order, so {1,
        // 3} matches {1, 3} but not {1, 3, 3} or {3, 1}.
        if (model.getFuelTypes() != null) {
            if (!Arrays.equals(model.getFuelTypes(), fuelTypes))
                return false;
        } else {
            if (fuelTypes != null)
                return false;
        }

        if (model.getGearTypes() != null) {
            if (!Arrays.equals(model.getGearTypes(), gearTypes))
                return false;
        } else {
            if (gearTypes != null)
                return false;
        }

        if (model.getDriveTypes() != null) {
            if (!Arrays.equals(model.getDriveTypes(), driveTypes))
                return false;
        } else {
            if (driveTypes != null)
                return false;
        }

        if (model.getBodyTypes() != null) {
            if (!Arrays.equals(model.getBodyTypes(), bodyTypes))
                return false;
        } else {
            if (bodyTypes != null)
                return false;
        }

        // A null onlyWithPhoto does not match false, so an unset switch and a switch turned off
        // make the two models unequal.
        if (model.getOnlyWithPhoto() != null) {
            if (!model.getOnlyWithPhoto().equals(onlyWithPhoto))
                return false;
        } else {
            if (onlyWithPhoto != null)
                return false;
        }

        if (model.getOnlyLeftSteer() != null) {
            if (!model.getOnlyLeftSteer().equals(onlyLeftSteer))
                return false;
        } else {
            if (onlyLeftSteer != null)
                return false;
        }

        if (model.getOnlyForeign() != null) {
            if (!model.getOnlyForeign().equals(onlyForeign))
                return false;
        } else {
            if (onlyForeign != null)
                return false;
        }

        // String.equals is case sensitive and does not trim, so "sedan" and "Sedan " differ.
        if (model.getKeywords() != null) {
            if (!model.getKeywords().equals(keywords))
                return false;
        } else {
            if (keywords != null)
                return false;
        }

        // Reached only when all sixteen fields matched.
        return true;
    }

    public Integer[] getBrandIds() {
        return brandIds;
    }

    /**
     * Stores the caller's array reference itself, so later writes to that array also change what
     * this model holds and compares.
     */
    public void setBrandIds(Integer[] brandIds) {
        this.brandIds = brandIds;
    }

    public Integer[] getModelIds() {
        return modelIds;
    }

    public Integer getMinYear() {
        return minYear;
    }

    public Integer getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(Integer maxYear) {
        this.maxYear = maxYear;
    }

    public Integer getMinVolume() {
        return minVolume;
    }

    public Integer getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(Integer maxVolume) {
        this.maxVolume = maxVolume;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public int[] getFuelTypes() {
        return fuelTypes;
    }

    public void setFuelTypes(int[] fuelTypes) {
        this.fuelTypes = fuelTypes;
    }

    public int[] getGearTypes() {
        return gearTypes;
    }

    public void setGearTypes(int[] gearTypes) {
        this.gearTypes = gearTypes;
    }

    public int[] getDriveTypes() {
        return driveTypes;
    }

    public int[] getBodyTypes() {
        return bodyTypes;
    }

    public void setBodyTypes(int[] bodyTypes) {
        this.bodyTypes = bodyTypes;
    }

    public Boolean getOnlyWithPhoto() {
        return onlyWithPhoto;
    }

    public Boolean getOnlyLeftSteer() {
        return onlyLeftSteer;
    }

    public void setOnlyLeftSteer(Boolean onlyLeftSteer) {
        this.onlyLeftSteer = onlyLeftSteer;
    }

    public Boolean getOnlyForeign() {
        return onlyForeign;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setDriveTypes(int[] driveTypes) {
        this.driveTypes = driveTypes;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setMinVolume(Integer minVolume) {
        this.minVolume = minVolume;
    }

    public void setMinYear(Integer minYear) {
        this.minYear = minYear;
    }

    public void setModelIds(Integer[] modelIds) {
        this.modelIds = modelIds;
    }
}
