/*
 * Holds the author of a short review. The id and forumId fields are boxed Integers and may be
 * null.
 */
package ru.mibevia.reviews.short_reviews.model;

import androidx.annotation.Keep;

@Keep
public class ShortReviewsAuthor {
    public final String name;
    public final String email;
    public final String city;
    public final String url;
    public final Integer id;
    public final Integer forumId;

    public ShortReviewsAuthor(String name, String email, String city, String url, Integer id, Integer forumId) {
        this.name = name;
        this.email = email;
        this.city = city;
        this.url = url;
        this.id = id;
        this.forumId = forumId;
    }
}
