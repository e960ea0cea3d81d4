/*
 * Serializable model of one car review: car details, free-text sections, author, rating, photos,
 * and update, subscription and view counters. Most fields are final, but lastUpdate, isUpdated,
 * updatesCount, subscriptionsCount and isUnviewed can be changed in place after construction.
 * clone rebuilds an instance through the constructor, and equals and hashCode both cover every
 * instance field, so a new field must be added to the constructor, clone, equals and hashCode
 * together. The nested value classes do not override equals or hashCode, so inside Review
 * comparisons they count as equal only when they are the same object.
 */
package ru.mibevia.reviews.reviews.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Arrays;

import ru.mibevia.reviews.core.mvp.model.catalog.Photo;
import ru.mibevia.reviews.updates.model.Update;

@Keep
public class Review implements Serializable {

    /**
     * id seeds hashCode and is the first field equals checks, yet equality still needs every other
     * field to match, so two copies of one review with different view counts are unequal.
     */
    public final int id;
    public final Firm firm;
    public final Model model;

    public final String url;
    /**
     * These boxed numeric fields may be null, unlike id and the counters, and equals treats two
     * nulls as equal.
     */
    public final Integer year;
    public final Integer volume;
    public final Long enginePower;
    public final Integer driveType;
    public final Long mileage;
    public final String fuelConsumption;
    public final Integer fuelType;
    public final Integer frameType;
    public final String frameName;
    public final String complectationName;
    public final String bodyColor;
    public final String saloonColor;
    public final Integer transmissionType;
    public final Integer wheel;
    public final CarRating carRating;
    public final String aboutSaloon;
    public final String aboutBody;
    public final String aboutChassis;
    public final String aboutEngine;
    public final String text;

    /**
     * publicateTime is a primitive long that hashCode folds into an int, while updateTime is a
     * nullable Long.
     */
    public final long publicateTime;
    public final Author author;
    public final Rating rating;

    /**
     * mainPhoto is a separate reference from the photos array; equals compares it on its own and
     * the array element by element.
     */
    public final Photo mainPhoto;
    public final Photo[] photos;

    public final Long updateTime;

    /**
     * Non-final, like isUpdated, updatesCount, subscriptionsCount and isUnviewed, so these can
     * change after construction; because equals and hashCode read them, changing one while the
     * review sits in a hash-based collection leaves it filed under its old hash.
     */
    public Update lastUpdate;

    public boolean isUpdated;

    public int updatesCount;

    /**
     * Boxed, so it has three states; equals treats null as different from false.
     */
    public final Boolean isSubscribed;

    public final int subscribedAt;

    /**
     * commentsCount, commentsThreadId and viewsCount are final ints, while subscriptionsCount
     * below can be changed after construction.
     */
    public final int commentsCount;
    public final int commentsThreadId;
    public final int viewsCount;

    public int subscriptionsCount;

    public final String shortText;

    public boolean isUnviewed;

    /**
     * Parameter order does not follow field order: isUpdated and updateTime come right after text,
     * updatesCount after photos, and lastUpdate near the end. Many neighbouring parameters share a
     * type such as String or Integer, so a swapped argument still compiles; clone depends on this
     * exact order. Arrays and nested objects are stored by reference, not copied.
     */
    public Review(int id, Firm firm, Model model,
                  String url, Integer year, Integer volume, Long enginePower,
                  Integer driveType, Long mileage, String fuelConsumption, Integer fuelType,
                  Integer frameType, String frameName, String complectationName,
                  String bodyColor, String saloonColor, Integer transmissionType, Integer wheel,
                  CarRating carRating, String aboutSaloon, String aboutBody, String aboutChassis,
                  String aboutEngine, String text, boolean isUpdated, Long updateTime,
                  long publicateTime, Author author, Rating rating, Photo mainPhoto,
                  Photo[] photos, int updatesCount, int commentsCount,
                  int commentsThreadId, int subscriptionsCount, int viewsCount,
                  String shortText, Update lastUpdate, Boolean isSubscribed,
                  int subscribedAt, boolean isUnviewed) {

        this.id = id;
        this.firm = firm;
        this.model = model;

        this.url = url;
        this.year = year;
        this.volume = volume;
        this.enginePower = enginePower;
        this.driveType = driveType;
        this.mileage = mileage;
        this.fuelConsumption = fuelConsumption;
        this.fuelType = fuelType;
        this.frameType = frameType;
        this.frameName = frameName;
        this.complectationName = complectationName;
        this.bodyColor = bodyColor;
        this.saloonColor = saloonColor;
        this.transmissionType = transmissionType;
        this.wheel = wheel;
        this.carRating = carRating;
        this.aboutSaloon = aboutSaloon;
        this.aboutBody = aboutBody;
        this.aboutChassis = aboutChassis;
        this.aboutEngine = aboutEngine;
        this.text = text;
        this.isUpdated = isUpdated;
        this.updateTime = updateTime;

        this.publicateTime = publicateTime;
        this.author = author;
        this.rating = rating;

        this.mainPhoto = mainPhoto;
        this.photos = photos;

        this.updatesCount = updatesCount;

        this.commentsCount = commentsCount;
        this.commentsThreadId = commentsThreadId;
        this.subscriptionsCount = subscriptionsCount;
        this.viewsCount = viewsCount;
        this.shortText = shortText;
        this.lastUpdate = lastUpdate;

        this.isSubscribed = isSubscribed;
        this.subscribedAt = subscribedAt;

        this.isUnviewed = isUnviewed;
    }

    /**
     * Detailed means text is neither null nor empty, as TextUtils.isEmpty checks both; text of a
     * single space counts as detailed, and shortText is not consulted.
     */
    public boolean isDetailed() {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Plain id, name and slug holder without equals or hashCode of its own, so Review.equals
     * treats two Firm objects as equal only if they are the same instance.
     */
    @Keep
    public static class Firm implements Serializable {
        public final int id;
        public final String name;
        public final String slug;

        public Firm(int id, String name, String slug) {
            this.id = id;
            this.name = name;
            this.slug = slug;
        }
    }

    /**
     * Same shape as Firm, and likewise compared by identity inside Review.equals.
     */
    @Keep
    public static class Model implements Serializable {
        public final int id;
        public final String name;
        public final String slug;

        public Model(int id, String name, String slug) {
            this.id = id;
            this.name = name;
            this.slug = slug;
        }
    }

    /**
     * avg is a primitive float and so always has a value, while each part mark is a nullable
     * Integer.
     */
    @Keep
    public static class CarRating implements Serializable {
        public final float avg;
        public final Integer chassyMark;
        public final Integer engineMark;
        public final Integer salonMark;
        public final Integer exterMark;

        public CarRating(float avg, Integer chassyMark, Integer engineMark, Integer salonMark, Integer exterMark) {
            this.avg = avg;
            this.chassyMark = chassyMark;
            this.engineMark = engineMark;
            this.salonMark = salonMark;
            this.exterMark = exterMark;
        }
    }

    @Keep
    public static class Author implements Serializable {
        public final String name;
        public final String email;
        public final String city;
        public final String url;

        /**
         * id and forumId are boxed and may be null, so an author can exist without either number.
         */
        public final Integer id;
        public final Integer forumId;

        public Author(String name, String email, String city, String url, Integer id, Integer forumId) {
            this.name = name;
            this.email = email;
            this.city = city;
            this.url = url;
            this.id = id;
            this.forumId = forumId;
        }
    }

    /**
     * avg is a nullable Float while totalCount is always present; details is stored by reference,
     * so a caller that keeps the array can still change its entries.
     */
    @Keep
    public static class Rating implements Serializable {
        public final Float avg;
        public final int totalCount;
        public final String style;
        public final RatingDetail[] details;
        public final boolean canVote;

        public Rating(Float avg, int totalCount, String style, RatingDetail[] details, boolean canVote) {
            this.avg = avg;
            this.totalCount = totalCount;
            this.style = style;
            this.details = details;
            this.canVote = canVote;
        }
    }

    /**
     * Element type of Rating.details: a label with its mark and count, without value equality of
     * its own.
     */
    @Keep
    public static class RatingDetail implements Serializable {
        public final String label;
        public final int mark;
        public final int count;

        public RatingDetail(String label, int mark, int count) {
            this.label = label;
            this.mark = mark;
            this.count = count;
        }
    }

    /**
     * Shallow copy made through the constructor rather than super.clone, so Review need not
     * implement Cloneable and no CloneNotSupportedException can arise. The copy shares photos,
     * nested objects and lastUpdate with the original, but its own mutable fields such as
     * isUnviewed can then change without touching the original.
     */
    @Override
    public Review clone() {
        return new Review(id, firm, model, url, year, volume, enginePower, driveType,
                mileage, fuelConsumption, fuelType, frameType, frameName, complectationName,
                bodyColor, saloonColor, transmissionType, wheel, carRating, aboutSaloon, aboutBody,
                aboutChassis, aboutEngine, text, isUpdated, updateTime, publicateTime, author,
                rating, mainPhoto, photos, updatesCount, commentsCount, commentsThreadId,
                subscriptionsCount, viewsCount, shortText, lastUpdate, isSubscribed, subscribedAt,
                isUnviewed);
    }

    /**
     * Cheap primitive comparisons run first, so most mismatches return before any string or object
     * comparison. instanceof also accepts subclasses and returns false for null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Review)) return false;

        Review review = (Review) o;

        if (id != review.id) return false;
        if (isUpdated != review.isUpdated) return false;
        if (publicateTime != review.publicateTime) return false;
        if (updatesCount != review.updatesCount) return false;
        if (commentsCount != review.commentsCount) return false;
        if (commentsThreadId != review.commentsThreadId) return false;
        if (subscriptionsCount != review.subscriptionsCount) return false;
        if (viewsCount != review.viewsCount) return false;
        if (subscribedAt != review.subscribedAt) return false;
        if (isUnviewed != review.isUnviewed) return false;
        // Each reference field uses the same null-safe pattern: two nulls match, one null fails,
        // otherwise the field's own equals decides. For Firm, Model, CarRating, Author and Rating
        // that equals is identity.
        if (firm != null ? !firm.equals(review.firm) : review.firm != null) return false;
        if (model != null ? !model.equals(review.model) : review.model != null) return false;
        if (url != null ? !url.equals(review.url) : review.url != null) return false;
        if (year != null ? !year.equals(review.year) : review.year != null) return false;
        if (volume != null ? !volume.equals(review.volume) : review.volume != null) return false;
        if (enginePower != null ? !enginePower.equals(review.enginePower) : review.enginePower != null)
            return false;
        if (driveType != null ? !driveType.equals(review.driveType) : review.driveType != null)
            return false;
        if (mileage != null ? !mileage.equals(review.mileage) : review.mileage != null)
            return false;
        if (fuelConsumption != null ? !fuelConsumption.equals(review.fuelConsumption) : review.fuelConsumption != null)
            return false;
        if (fuelType != null ? !fuelType.equals(review.fuelType) : review.fuelType != null)
            return false;
        if (frameType != null ? !frameType.equals(review.frameType) : review.frameType != null)
            return false;
        if (frameName != null ? !frameName.equals(review.frameName) : review.frameName != null)
            return false;
        if (complectationName != null ? !complectationName.equals(review.complectationName) : review.complectationName != null)
            return false;
        if (bodyColor != null ? !bodyColor.equals(review.bodyColor) : review.bodyColor != null)
            return false;
        if (saloonColor != null ? !saloonColor.equals(review.saloonColor) : review.saloonColor != null)
            return false;
        if (transmissionType != null ? !transmissionType.equals(review.transmissionType) : review.transmissionType != null)
            return false;
        if (wheel != null ? !wheel.equals(review.wheel) : review.wheel != null) return false;
        if (carRating != null ? !carRating.equals(review.carRating) : review.carRating != null)
            return false;
        if (aboutSaloon != null ? !aboutSaloon.equals(review.aboutSaloon) : review.aboutSaloon != null)
            return false;
        if (aboutBody != null ? !aboutBody.equals(review.aboutBody) : review.aboutBody != null)
            return false;
        if (aboutChassis != null ? !aboutChassis.equals(review.aboutChassis) : review.aboutChassis != null)
            return false;
        if (aboutEngine != null ? !aboutEngine.equals(review.aboutEngine) : review.aboutEngine != null)
            return false;
        if (text != null ? !text.equals(review.text) : review.text != null) return false;
        if (updateTime != null ? !updateTime.equals(review.updateTime) : review.updateTime != null)
            return false;
        if (author != null ? !author.equals(review.author) : review.author != null) return false;
        if (rating != null ? !rating.equals(review.rating) : review.rating != null) return false;
        if (mainPhoto != null ? !mainPhoto.equals(review.mainPhoto) : review.mainPhoto != null)
            return false;
        // Arrays.equals compares element by element, so two distinct photo arrays with equal Photo
        // entries match, and two null arrays match too.
        if (!Arrays.equals(photos, review.photos)) return false;
        if (shortText != null ? !shortText.equals(review.shortText) : review.shortText != null)
            return false;
        if (lastUpdate != null ? !lastUpdate.equals(review.lastUpdate) : review.lastUpdate != null)
            return false;
        // Last field; a null isSubscribed equals only another null.
        return isSubscribed != null ? isSubscribed.equals(review.isSubscribed) : review.isSubscribed == null;

    }

    /**
     * Standard 31-multiplier fold over the same fields equals compares, so equal reviews hash
     * alike; int overflow simply wraps. Nulls add 0 and booleans add 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (firm != null ? firm.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (year != null ? year.hashCode() : 0);
        result = 31 * result + (volume != null ? volume.hashCode() : 0);
        result = 31 * result + (enginePower != null ? enginePower.hashCode() : 0);
        result = 31 * result + (driveType != null ? driveType.hashCode() : 0);
        result = 31 * result + (mileage != null ? mileage.hashCode() : 0);
        result = 31 * result + (fuelConsumption != null ? fuelConsumption.hashCode() : 0);
        result = 31 * result + (fuelType != null ? fuelType.hashCode() : 0);
        result = 31 * result + (frameType != null ? frameType.hashCode() : 0);
        result = 31 * result + (frameName != null ? frameName.hashCode() : 0);
        result = 31 * result + (complectationName != null ? complectationName.hashCode() : 0);
        result = 31 * result + (bodyColor != null ? bodyColor.hashCode() : 0);
        result = 31 * result + (saloonColor != null ? saloonColor.hashCode() : 0);
        result = 31 * result + (transmissionType != null ? transmissionType.hashCode() : 0);
        result = 31 * result + (wheel != null ? wheel.hashCode() : 0);
        result = 31 * result + (carRating != null ? carRating.hashCode() : 0);
        result = 31 * result + (aboutSaloon != null ? aboutSaloon.hashCode() : 0);
        result = 31 * result + (aboutBody != null ? aboutBody.hashCode() : 0);
        result = 31 * result + (aboutChassis != null ? aboutChassis.hashCode() : 0);
        result = 31 * result + (aboutEngine != null ? aboutEngine.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (isUpdated ? 1 : 0);
        result = 31 * result + (updateTime != null ? updateTime.hashCode() : 0);
        // Folds the long into an int by xoring its two halves, as Long.hashCode does; for
        // publicateTime 2^32 + 5 this gives (2^32 + 5) ^ 1 = 2^32 + 4, which casts to 4.
        result = 31 * result + (int) (publicateTime ^ (publicateTime >>> 32));
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (rating != null ? rating.hashCode() : 0);
        result = 31 * result + (mainPhoto != null ? mainPhoto.hashCode() : 0);
        // Arrays.hashCode matches the Arrays.equals used in equals; hashing the array reference
        // instead would make equal reviews hash differently.
        result = 31 * result + Arrays.hashCode(photos);
        result = 31 * result + updatesCount;
        result = 31 * result + commentsCount;
        result = 31 * result + commentsThreadId;
        result = 31 * result + subscriptionsCount;
        result = 31 * result + viewsCount;
        result = 31 * result + (shortText != null ? shortText.hashCode() : 0);
        result = 31 * result + (lastUpdate != null ? lastUpdate.hashCode() : 0);
        result = 31 * result + (isSubscribed != null ? isSubscribed.hashCode() : 0);
        result = 31 * result + subscribedAt;
        result = 31 * result + (isUnviewed ? 1 : 0);
        return result;
    }
}
