/*
 * Describes one review search request: its final fields, each marked @Query, hold the search
 * criteria, and the nested Builder collects them through chained setters before build() hands
 * itself to the constructor. The constructor copies the criteria from the builder but fills in the
 * device id, both photo format lists and the order direction itself, so every request carries
 * these whatever the builder held. A Builder can also be seeded from an existing request, so a few
 * criteria can be changed and a new request built, since the fields are final and cannot be edited
 * in place.
 */
package ru.mibevia.reviews.reviews.api;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@GET("reviews/search")
public class ReviewsMethod extends BaseCurrentAPIMethod {

    /**
     * Taken from UserManager's client hash at construction time, not from the builder.
     */
    @Query
    public final String deviceId;

    /**
     * The constructor fixes both format lists to the same two entries.
     */
    @Query
    public final String[] photoFormats;

    @Query
    public final String[] lastUpdatePhotoFormats;

    /**
     * Always "desc", set by the constructor, while orderBy stays caller-controlled.
     */
    @Query
    public final String orderDirection;

    /**
     * Array criteria let one request match several ids or types at once; an array the builder
     * never set stays null.
     */
    @Query
    public final Integer[] firmId;

    @Query
    public final Integer[] modelId;

    /**
     * Year and engine volume bounds pass through as given, with no check that the minimum does not
     * exceed the maximum.
     */
    @Query
    public final Integer minYear;

    @Query
    public final Integer maxYear;

    @Query
    public final Integer minEngineVolume;

    @Query
    public final Integer maxEngineVolume;

    @Query
    public final Integer[] fuelType;

    @Query
    public final Integer[] transmissionType;

    @Query
    public final Integer[] driveType;

    @Query
    public final Integer[] frameType;

    @Query
    public final String keywords;

    @Query
    public final Boolean withPhoto;

    @Query
    public final Integer wheel;

    @Query
    public final Boolean isForeignCar;

    @Query
    public final Boolean hasUpdates;

    @Query
    public final Integer regionId;

    @Query
    public final Integer cityId;

    /**
     * Nothing here defaults or bounds limit and page, so a builder that never set them leaves both
     * null.
     */
    @Query
    public final Integer limit;

    @Query
    public final Integer page;

    @Query
    public final String orderBy;

    @Query
    public final Boolean checkShortReviews;

    @Query
    public final Boolean checkBulls;

    /**
     * Called from Builder.build(). It reads every criterion at that moment, so later setter calls
     * on the same builder do not change an already built request, but array values are the same
     * array objects the builder holds.
     */
    public ReviewsMethod(Builder builder) {
        // Looks up UserManager through App on each construction, so that dependency must be
        // available before any request is built.
        deviceId = App.getDependency(UserManager.class).getClientHash();
        photoFormats = new String[] {"<120", "720"};
        lastUpdatePhotoFormats = new String[] {"<120", "720"};
        orderDirection = "desc";
        firmId = builder.firmId;
        modelId = builder.modelId;
        minYear = builder.minYear;
        maxYear = builder.maxYear;
        minEngineVolume = builder.minEngineVolume;
        maxEngineVolume = builder.maxEngineVolume;
        fuelType = builder.fuelType;
        transmissionType = builder.transmissionType;
        driveType = builder.driveType;
        frameType = builder.frameType;
        keywords = builder.keywords;
        withPhoto = builder.withPhoto;
        wheel = builder.wheel;
        isForeignCar = builder.isForeignCar;
        hasUpdates = builder.hasUpdates;
        regionId = builder.regionId;
        cityId = builder.cityId;
        limit = builder.limit;
        page = builder.page;
        orderBy = builder.orderBy;
        checkShortReviews = builder.checkShortReviews;
        checkBulls = builder.checkBulls;
    }

    /**
     * Each setter stores one value and returns the same builder, so calls chain and the last call
     * for a field wins.
     */
    public static final class Builder {

        private String deviceId;
        private String[] photoFormats;
        private String[] lastUpdatePhotoFormats;
        private String orderDirection;
        private Integer[] firmId;
        private Integer[] modelId;
        private Integer minYear;
        private Integer maxYear;
        private Integer minEngineVolume;
        private Integer maxEngineVolume;
        private Integer[] fuelType;
        private Integer[] transmissionType;
        private Integer[] driveType;
        private Integer[] frameType;
        private String keywords;
        private Boolean withPhoto;
        private Integer wheel;
        private Boolean isForeignCar;
        private Boolean hasUpdates;
        private Integer regionId;
        private Integer cityId;
        private Integer limit;
        private Integer page;
        private String orderBy;
        private Boolean checkShortReviews;
        private Boolean checkBulls;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing request; a null request leaves every field null, the
         * same as the no-argument constructor.
         */
        public Builder(ReviewsMethod method) {
            if (method == null) {
                return;
            }

            this.deviceId = method.deviceId;
            // Arrays are assigned by reference, so the new builder and the source request share
            // them, and changing an element affects both.
            this.photoFormats = method.photoFormats;
            this.lastUpdatePhotoFormats = method.lastUpdatePhotoFormats;
            this.orderDirection = method.orderDirection;
            this.firmId = method.firmId;
            this.modelId = method.modelId;
            this.minYear = method.minYear;
            this.maxYear = method.maxYear;
            this.minEngineVolume = method.minEngineVolume;
            this.maxEngineVolume = method.maxEngineVolume;
            this.fuelType = method.fuelType;
            this.transmissionType = method.transmissionType;
            this.driveType = method.driveType;
            this.frameType = method.frameType;
            this.keywords = method.keywords;
            this.withPhoto = method.withPhoto;
            this.wheel = method.wheel;
            this.isForeignCar = method.isForeignCar;
            this.hasUpdates = method.hasUpdates;
            this.regionId = method.regionId;
            this.cityId = method.cityId;
            this.limit = method.limit;
            this.page = method.page;
            this.orderBy = method.orderBy;
            this.checkShortReviews = method.checkShortReviews;
            this.checkBulls = method.checkBulls;
        }

        /**
         * Setters accept null, which clears a criterion that was set earlier or copied from a
         * request.
         */
        public Builder setFirmId(Integer[] firmId) {
            this.firmId = firmId;
            return this;
        }

        public Builder setModelId(Integer[] modelId) {
            this.modelId = modelId;
            return this;
        }

        public Builder setMinYear(Integer minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(Integer maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMinEngineVolume(Integer minEngineVolume) {
            this.minEngineVolume = minEngineVolume;
            return this;
        }

        public Builder setMaxEngineVolume(Integer maxEngineVolume) {
            this.maxEngineVolume = maxEngineVolume;
            return this;
        }

        public Builder setFuelType(Integer[] fuelType) {
            this.fuelType = fuelType;
            return this;
        }

        public Builder setTransmissionType(Integer[] transmissionType) {
            this.transmissionType = transmissionType;
            return this;
        }

        public Builder setDriveType(Integer[] driveType) {
            this.driveType = driveType;
            return this;
        }

        public Builder setFrameType(Integer[] frameType) {
            this.frameType = frameType;
            return this;
        }

        public Builder setKeywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder setWithPhoto(Boolean withPhoto) {
            this.withPhoto = withPhoto;
            return this;
        }

        public Builder setWheel(Integer wheel) {
            this.wheel = wheel;
            return this;
        }

        public Builder setIsForeignCar(Boolean isForeignCar) {
            this.isForeignCar = isForeignCar;
            return this;
        }
        
        public Builder setHasUpdates(Boolean hasUpdates) {
            this.hasUpdates = hasUpdates;
            return this;
        }
        
        public Builder setRegionId(Integer regionId) {
            this.regionId = regionId;
            return this;
        }
        
        public Builder setCityId(Integer cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setLimit(Integer limit) {
            this.limit = limit;
            return this;
        }
        
        public Builder setPage(Integer page) {
            this.page = page;
            return this;
        }
        
        public Builder setOrderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public Builder setCheckShortReviews(Boolean checkShortReviews) {
            this.checkShortReviews = checkShortReviews;
            return this;
        }

        public Builder setCheckBulls(Boolean checkBulls) {
            this.checkBulls = checkBulls;
            return this;
        }

        /**
         * Each call creates a new request and reads the current client hash again.
         */
        public ReviewsMethod build() {
            return new ReviewsMethod(this);
        }

    }

}
