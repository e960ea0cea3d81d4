/*
 * Holds one short review with its opinion texts, car details, region and city, author, rating and
 * vote counts. It also has two fields, voteLike and expand, that the constructor does not set.
 */
package ru.mibevia.reviews.short_reviews.model;

import androidx.annotation.Keep;

@Keep
public class ShortReview {
    public final int id;

    public String positiveOpinion;
    public String negativeOpinion;
    public String breakagies;
    /**
     * These boxed Integer fields may be null, so reading them as int needs a null check first.
     */
    public final Integer modelId;
    public final Integer year;
    public final Integer transmissionType;
    public final Integer volume;
    public final Integer fuelType;
    public final Integer driveType;
    public final Integer regionId;
    /**
     * Creation time is stored as a raw long; its unit is whatever the source of the review
     * supplies.
     */
    public final long createdAt;
    public final Integer cityId;
    public final Integer frameType;
    public final ShortReviewsAuthor author;
    public final int rating;
    public final int countVotes;
    /**
     * positiveVotes and negativeVotes can be changed after construction, while rating and
     * countVotes are final.
     */
    public int positiveVotes;
    public int negativeVotes;
    public final String aboutCar;
    public final boolean allowVote;

    /**
     * voteLike starts as null and expand starts as false.
     */
    public VoteLike voteLike;
    public boolean expand;

    public ShortReview(int id, String positiveOpinion, String negativeOpinion, String breakagies,
                Integer modelId, Integer year, Integer transmissionType, Integer volume, Integer fuelType, Integer driveType,
                Integer regionId, long createdAt, Integer cityId, Integer frameType, ShortReviewsAuthor author,
                int rating, int countVotes, int positiveVotes, int negativeVotes, String aboutCar, boolean allowVote) {
        this.id = id;
        this.positiveOpinion = positiveOpinion;
        this.negativeOpinion = negativeOpinion;
        this.breakagies = breakagies;
        this.modelId = modelId;
        this.year = year;
        this.transmissionType = transmissionType;
        this.volume = volume;
        this.fuelType = fuelType;
        this.driveType = driveType;
        this.regionId = regionId;
        this.createdAt = createdAt;
        this.cityId = cityId;
        this.frameType = frameType;
        this.author = author;
        this.rating = rating;
        this.countVotes = countVotes;
        this.positiveVotes = positiveVotes;
        this.negativeVotes = negativeVotes;
        this.aboutCar = aboutCar;
        this.allowVote = allowVote;
    }
}
