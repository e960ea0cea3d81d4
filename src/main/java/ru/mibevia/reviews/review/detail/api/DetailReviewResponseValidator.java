/*
 * Adds a not-found check before the base HTTP validation. A 404 whose JSON message starts with the
 * review-missing text becomes ReviewNotFoundException, any other 404 becomes a generic exception
 * carrying the message, and every other status goes to the parent class.
 */
package ru.mibevia.reviews.review.detail.api;

import com.norlavia.android.httpbox.HttpResponse;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;

import ru.mibevia.reviews.core.network.DromReviewsResponseValidator;
import ru.mibevia.reviews.review.detail.exception.ReviewNotFoundException;

public class DetailReviewResponseValidator<T> extends DromReviewsResponseValidator<T> {

    private final JsonParser jsonParser = new JsonParser();

    @Override
    public void validateHttp(HttpResponse httpResponse) throws Exception {
        if (httpResponse.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            final String message = extractMessage(httpResponse.getBody());
            if (message != null && message.startsWith("Review not found")) {
                throw new ReviewNotFoundException();
            } else {
                throw new Exception("unknown server error: " + message);
            }
        } else {
            super.validateHttp(httpResponse);
        }
    }

    /**
     * Expects the body to be a JSON object with a string message field; Gson throws if it is not.
     */
    private String extractMessage(String jsonString) {
        return jsonParser.parse(jsonString).getAsJsonObject().get("message").getAsString();
    }
}
