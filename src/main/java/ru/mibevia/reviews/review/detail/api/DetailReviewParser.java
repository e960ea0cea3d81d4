/*
 * Builds a detail response by parsing the same HTTP response twice with Gson, once as a Review and
 * once as ReviewDetailInfo. The parsed review is then stored inside the detail data.
 */
package ru.mibevia.reviews.review.detail.api;

import com.norlavia.android.httpbox.HttpResponse;
import com.google.gson.Gson;

import ru.mibevia.reviews.core.network.DromResponse;
import ru.mibevia.reviews.core.network.GsonDromParser;
import ru.mibevia.reviews.core.network.Parser;
import ru.mibevia.reviews.review.detail.model.ReviewDetailInfo;
import ru.mibevia.reviews.reviews.model.Review;

public class DetailReviewParser implements Parser<HttpResponse, DromResponse<ReviewDetailInfo>> {

    private final GsonDromParser<Review> reviewParser;
    private final GsonDromParser<ReviewDetailInfo> detailParser;

    public DetailReviewParser(Gson gson) {
        reviewParser = new GsonDromParser<>(gson, Review.class);
        detailParser = new GsonDromParser<>(gson, ReviewDetailInfo.class);
    }

    @Override
    public DromResponse<ReviewDetailInfo> parse(HttpResponse httpResponse) {
        final DromResponse<Review> review = reviewParser.parse(httpResponse);
        final DromResponse<ReviewDetailInfo> response = detailParser.parse(httpResponse);

        // Assumes both parses produced data, since a null detail payload would throw here. This
        // replaces whatever the detail parse put in the review field.
        response.data.review = review.data;

        return response;
    }

}
