/*
 * Immutable summary of one review written by the user, filled by Gson. It serves as the list item
 * of the my-reviews screen and can be turned into a full Review through ReviewMapper. @Keep stops
 * shrinking from removing or renaming the fields that Gson fills by reflection. Serializable only
 * succeeds at runtime if every nested type is serializable too.
 */
package ru.mibevia.reviews.my_reviews.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import ru.mibevia.reviews.core.mvp.model.catalog.Photo;
import ru.mibevia.reviews.reviews.model.Review;
import ru.mibevia.reviews.updates.model.Update;

@Keep
public class MyReview implements Serializable {

    /**
     * Copied into each Update.reviewId by MyReviewsRepository.
     */
    public final int id;
    /**
     * firm and model are dereferenced without null checks when MyReviewsItemBinder builds the car
     * name, so both must be present for binding.
     */
    public final Review.Firm firm;
    public final Review.Model model;
    public final String fuelConsumption;
    public final int wheel;
    public final int year;
    public final int volume;
    public final int driveType;
    public final int frameType;
    public final String shortText;
    public final boolean isUpdated;
    /**
     * Widened to long when ReviewMapper builds a Review.
     */
    public final int updateTime;
    public final int publicateTime;
    /**
     * region, cityId and fiveMarksCount are not carried over by ReviewMapper.
     */
    public final int region;
    public final int cityId;
    public final Review.Author author;
    /**
     * MyReviewsItemBinder reads rating.avg without checking rating itself for null.
     */
    public final Review.Rating rating;
    public final int fiveMarksCount;
    public final Review.CarRating carRating;
    public final int viewsCount;
    /**
     * May be null, in which case the item binder shows a stub drawable instead of loading an
     * image.
     */
    public final Photo mainPhoto;
    public final int updatesCount;
    public final int commentsCount;
    /**
     * Passed to the comments listener to open this review's comment thread.
     */
    public final int commentsThreadId;
    public final int subscriptionsCount;
    /**
     * May be null or empty. The repository, the mapper and the item binder each check for that
     * case, and the mapper keeps only the first element.
     */
    public final List<Update> lastUpdates;

    public MyReview(int id,
            Review.Firm firm,
            Review.Model model,
            String fuelConsumption,
            int wheel,
            int year,
            int volume,
            int driveType,
            int frameType,
            String shortText,
            boolean isUpdated,
            int updateTime,
            int publicateTime,
            int region,
            int cityId,
            Review.Author author,
            Review.Rating rating,
            int fiveMarksCount,
            Review.CarRating carRating,
            int viewsCount,
            Photo mainPhoto,
            int updatesCount,
            int commentsCount,
            int commentsThreadId,
            int subscriptionsCount,
            List<Update> lastUpdates) {
        this.id = id;
        this.firm = firm;
        this.model = model;
        this.fuelConsumption = fuelConsumption;
        this.wheel = wheel;
        this.year = year;
        this.volume = volume;
        this.driveType = driveType;
        this.frameType = frameType;
        this.shortText = shortText;
        this.isUpdated = isUpdated;
        this.updateTime = updateTime;
        this.publicateTime = publicateTime;
        this.region = region;
        this.cityId = cityId;
        this.author = author;
        this.rating = rating;
        this.fiveMarksCount = fiveMarksCount;
        this.carRating = carRating;
        this.viewsCount = viewsCount;
        this.mainPhoto = mainPhoto;
        this.updatesCount = updatesCount;
        this.commentsCount = commentsCount;
        this.commentsThreadId = commentsThreadId;
        this.subscriptionsCount = subscriptionsCount;
        this.lastUpdates = lastUpdates;
    }
}
