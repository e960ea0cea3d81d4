/*
 * Describes a form-encoded POST request that sends a review's fields for validation, with each
 * @FormParam field carried as a request parameter. Instances can only be created through the
 * nested Builder. Its constructor takes the four values every request carries (name, modelId, year
 * and frameType), and chained setters fill in the optional ones. build copies the builder's
 * current values into a new request with final fields, so the builder can keep changing without
 * affecting requests already built.
 */
package ru.mibevia.reviews.short_review.core.api;

import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.POST;

import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@POST(value = "reviews/5kopeek/validate")
public class ValidationMethod extends BaseCurrentAPIMethod {

    /**
     * The boxed Integer fields hold null when the builder never set them. The primitive isDev
     * always has a value and is false by default.
     */
    @FormParam private final String name;
    @FormParam private final Integer modelId;
    @FormParam private final Integer year;
    @FormParam private final Integer frameType;
    @FormParam private final String email;
    @FormParam private final Integer volume;
    @FormParam private final Integer transmissionType;
    @FormParam private final Integer generationId;
    @FormParam private final Integer generationNumber;
    @FormParam private final Integer restylingNumber;
    @FormParam private final Integer driveType;
    @FormParam private final Integer fuelType;
    @FormParam private final String aboutCar;
    @FormParam private final Integer wheel;
    @FormParam private final String positiveOpinion;
    @FormParam private final String negativeOpinion;
    @FormParam private final String breakagies;
    @FormParam private final Integer exterMark;
    @FormParam private final Integer salonMark;
    @FormParam private final Integer engineMark;
    @FormParam private final Integer chassyMark;
    @FormParam private final Integer cityId;

    @FormParam private final boolean isDev;

    /**
     * Being private, this constructor leaves the Builder as the only way to get an instance. Each
     * value is copied once into a final field and cannot change afterwards.
     */
    private ValidationMethod(Builder builder) {
        this.name = builder.name;
        this.modelId = builder.modelId;
        this.year = builder.year;
        this.frameType = builder.frameType;
        this.email = builder.email;
        this.volume = builder.volume;
        this.transmissionType = builder.transmissionType;
        this.generationId = builder.generationId;
        this.generationNumber = builder.generationNumber;
        this.restylingNumber = builder.restylingNumber;
        this.driveType = builder.driveType;
        this.fuelType = builder.fuelType;
        this.aboutCar = builder.aboutCar;
        this.wheel = builder.wheel;
        this.positiveOpinion = builder.positiveOpinion;
        this.negativeOpinion = builder.negativeOpinion;
        this.breakagies = builder.breakagies;
        this.exterMark = builder.exterMark;
        this.salonMark = builder.salonMark;
        this.engineMark = builder.engineMark;
        this.chassyMark = builder.chassyMark;
        this.cityId = builder.cityId;
        this.isDev = builder.isDev;
    }

    /**
     * Collects values before the request is built. It is static, so it needs no enclosing
     * ValidationMethod instance.
     */
    public static class Builder {
        /**
         * The four final fields are fixed by the constructor. The rest are mutable and start as
         * null (false for isDev) until a setter assigns them.
         */
        private final String name;
        private final Integer modelId;
        private final Integer year;
        private final Integer frameType;
        private String email;
        private Integer volume;
        private Integer transmissionType;
        private Integer generationId;
        private Integer generationNumber;
        private Integer restylingNumber;
        private Integer driveType;
        private Integer fuelType;
        private String aboutCar;
        private Integer wheel;
        private String positiveOpinion;
        private String negativeOpinion;
        private String breakagies;
        private Integer exterMark;
        private Integer salonMark;
        private Integer engineMark;
        private Integer chassyMark;
        private Integer cityId;
        private boolean isDev;

        /**
         * The four required values are not checked here, so a null passes straight through into
         * the built request.
         */
        public Builder(String name, Integer modelId, Integer year, Integer frameType) {
            this.name = name;
            this.modelId = modelId;
            this.year = year;
            this.frameType = frameType;
        }

        /**
         * Each setter overwrites its field and returns the same builder for chaining. Calling a
         * setter twice keeps only the last value.
         */
        public Builder setVolume(Integer volume) {
            this.volume = volume;
            return this;
        }

        public Builder setTransmissionType(Integer transmissionType) {
            this.transmissionType = transmissionType;
            return this;
        }

        public Builder setGenerationId(Integer generationId) {
            this.generationId = generationId;
            return this;
        }

        public Builder setGenerationNumber(Integer generationNumber) {
            this.generationNumber = generationNumber;
            return this;
        }

        public Builder setRestylingNumber(Integer restylingNumber) {
            this.restylingNumber = restylingNumber;
            return this;
        }

        public Builder setDriveType(Integer driveType) {
            this.driveType = driveType;
            return this;
        }

        public Builder setFuelType(Integer fuelType) {
            this.fuelType = fuelType;
            return this;
        }

        public Builder setAboutCar(String aboutCar) {
            this.aboutCar = aboutCar;
            return this;
        }

        public Builder setWheel(Integer wheel) {
            this.wheel = wheel;
            return this;
        }

        public Builder setPositiveOpinion(String positiveOpinion) {
            this.positiveOpinion = positiveOpinion;
            return this;
        }

        public Builder setNegativeOpinion(String negativeOpinion) {
            this.negativeOpinion = negativeOpinion;
            return this;
        }

        public Builder setBreakagies(String breakagies) {
            this.breakagies = breakagies;
            return this;
        }

        /**
         * Sets the isDev flag sent with the request; if this is never called, the flag goes out as
         * false.
         */
        public Builder setDev(boolean dev) {
            isDev = dev;
            return this;
        }

        /**
         * Each call returns a new request holding the values set so far. Example: build(), then
         * setWheel(2), then build() again yields two requests, and only the second carries wheel
         * 2.
         */
        public ValidationMethod build() {
            return new ValidationMethod(this);
        }
    }
}
