/*
 * Serializable holder for a fetched review together with its advert; the advert is fixed at
 * construction while the review is assigned afterwards.
 */
package ru.mibevia.reviews.review.detail.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import ru.mibevia.reviews.reviews.model.Advert;
import ru.mibevia.reviews.reviews.model.Review;

@Keep
public class ReviewDetailInfo implements Serializable {
    public Review review;
    public final Advert bullsInfo;

    public ReviewDetailInfo(Advert bullsInfo) {
        this.bullsInfo = bullsInfo;
    }
}
