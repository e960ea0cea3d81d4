/*
 * Immutable pair holding the media item whose upload or removal failed and the message to show for
 * it.
 */
package ru.mibevia.reviews.review.compose.text.model;

import ru.mibevia.reviews.review_addition.model.Media;

public class MediaErrorResponse {

    public final Media media;
    public final String message;

    public MediaErrorResponse(Media media, String message) {
        this.media = media;
        this.message = message;
    }
}
