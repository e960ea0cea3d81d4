/*
 * Declares the GET request that searches short reviews; the fields annotated @Query carry its
 * query values. Sort order and the device hash are static and identical for every request, while
 * the filter values come from the Builder, the only way to create an instance since the
 * constructor is private. A setter that is never called leaves its Integer or array field null and
 * its boolean false.
 */
package ru.mibevia.reviews.short_reviews.api;

import androidx.annotation.NonNull;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@GET("reviews/5kopeek/search")
public class ShortReviewsMethod extends BaseCurrentAPIMethod {

    @Query public static final String          orderBy        = "rating";
    @Query public static final String          orderDirection = "desc";
    /**
     * Resolved once, from the UserManager client hash, when the class is initialized, and reused
     * by every request afterwards.
     */
    @Query public static final String          deviceId       = App
        .getDependency(UserManager.class).getClientHash();
    @Query public static final String          genNumber      = null;
    @Query public final        Integer         modelId;
    @Query public final        Integer         minYear;
    @Query public final        Integer         maxYear;
    @Query public final        Integer         minEngineVolume;
    @Query public final        Integer         maxEngineVolume;
    @Query public final        Integer[]       fuelType;
    @Query public final        Integer[]       transmissionType;
    @Query public final        Integer[]       driveType;
    @Query public final        Integer         regionId;
    @Query public final        Integer         cityId;
    /**
     * Plain booleans, so these three always hold a value, false unless set, unlike the nullable
     * Integer fields.
     */
    @Query public final        boolean         positiveOpinion;
    @Query public final        boolean         negativeOpinion;
    @Query public final        boolean         breakagies;
    /**
     * limit is the page size and page the page number, both nullable when not set on the Builder.
     */
    @Query public final        Integer         limit;
    @Query public final        Integer         page;

    private ShortReviewsMethod(@NonNull Builder builder) {
        this.modelId = builder.modelId;
        this.minYear = builder.minYear;
        this.maxYear = builder.maxYear;
        this.minEngineVolume = builder.minEngineVolume;
        this.maxEngineVolume = builder.maxEngineVolume;
        // The three type arrays are the Builder's own array references, not copies, so changing
        // such an array after build also changes this request.
        this.fuelType = builder.fuelTypes;
        this.transmissionType = builder.transmissionTypes;
        this.driveType = builder.driveTypes;
        this.regionId = builder.regionId;
        this.cityId = builder.cityId;
        this.positiveOpinion = builder.positiveOpinion;
        this.negativeOpinion = builder.negativeOpinion;
        this.breakagies = builder.breakagies;
        this.limit = builder.limit;
        this.page = builder.page;
    }

    /**
     * Mutable and reusable: each setter returns the same Builder for chaining, and build() may be
     * called repeatedly, each time taking the current values.
     */
    static public final class Builder {

        private Integer  modelId;
        private Integer  minYear;
        private Integer  maxYear;
        private Integer  minEngineVolume;
        private Integer  maxEngineVolume;
        private Integer[] fuelTypes;
        private Integer[] transmissionTypes;
        private Integer[] driveTypes;
        private Integer  regionId;
        private Integer  cityId;
        private boolean  positiveOpinion;
        private boolean  negativeOpinion;
        private boolean  breakagies;
        private Integer  limit;
        private Integer  page;

        @NonNull
        public Builder setModelId(Integer modelId) {
            this.modelId = modelId;
            return this;
        }

        @NonNull
        public Builder setMinYear(Integer minYear) {
            this.minYear = minYear;
            return this;
        }

        @NonNull
        public Builder setMaxYear(Integer maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        @NonNull
        public Builder setMinEngineVolume(Integer minEngineVolume) {
            this.minEngineVolume = minEngineVolume;
            return this;
        }

        @NonNull
        public Builder setMaxEngineVolume(Integer maxEngineVolume) {
            this.maxEngineVolume = maxEngineVolume;
            return this;
        }

        @NonNull
        public Builder setFuelTypes(Integer[] fuelTypes) {
            this.fuelTypes = fuelTypes;
            return this;
        }

        @NonNull
        public Builder setTransmissionTypes(Integer[] transmissionTypes) {
            this.transmissionTypes = transmissionTypes;
            return this;
        }

        @NonNull
        public Builder setDriveTypes(Integer[] driveTypes) {
            this.driveTypes = driveTypes;
            return this;
        }

        @NonNull
        public Builder setRegionId(Integer regionId) {
            this.regionId = regionId;
            return this;
        }

        @NonNull
        public Builder setCityId(Integer cityId) {
            this.cityId = cityId;
            return this;
        }

        @NonNull
        public Builder setPositiveOpinion(boolean positiveOpinion) {
            this.positiveOpinion = positiveOpinion;
            return this;
        }

        @NonNull
        public Builder setNegativeOpinion(boolean negativeOpinion) {
            this.negativeOpinion = negativeOpinion;
            return this;
        }

        @NonNull
        public Builder setBreakagies(boolean breakagies) {
            this.breakagies = breakagies;
            return this;
        }

        @NonNull
        public Builder setLimit(Integer limit) {
            this.limit = limit;
            return this;
        }

        @NonNull
        public Builder setPage(Integer page) {
            this.page = page;
            return this;
        }

        @NonNull
        public ShortReviewsMethod build() {
            return new ShortReviewsMethod(this);
        }
    }
}
