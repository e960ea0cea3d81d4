/*
 * Converts a MyReview into the broader Review model, so that screens and callbacks built around
 * Review can show one of the user's reviews.
 */
package ru.mibevia.reviews.my_reviews.model.mapper;

import ru.mibevia.reviews.my_reviews.model.MyReview;
import ru.mibevia.reviews.reviews.model.Review;

public class ReviewMapper {

    public static Review toReview(MyReview review) {
        // The arguments are positional. Fields with no MyReview counterpart are passed as null,
        // and the final two as 0 and false. updateTime is widened to long. Only the first of
        // lastUpdates is kept, so [u1, u2] yields u1, while a null or empty list yields null.
        // Reordering Review's constructor parameters would shift these values wherever the types
        // still match.
        return new Review(
                review.id,
                review.firm,
                review.model,
                null,
                review.year,
                review.volume,
                null,
                review.driveType,
                null,
                review.fuelConsumption,
                null,
                review.frameType,
                null,
                null,
                null,
                null,
                null,
                review.wheel,
                review.carRating,
                null,
                null,
                null,
                null,
                null,
                review.isUpdated,
                (long) review.updateTime,
                review.publicateTime,
                review.author,
                review.rating,
                review.mainPhoto,
                null,
                review.updatesCount,
                review.commentsCount,
                review.commentsThreadId,
                review.subscriptionsCount,
                review.viewsCount,
                review.shortText,
                review.lastUpdates != null && !review.lastUpdates.isEmpty() ? review.lastUpdates.get(0) : null,
                null,
                0,
                false
        );
    }
}
