/*
 * Describes a GET request to reviews/constants that adds no fields of its own.
 */
package ru.mibevia.reviews.core.network.method;

import com.norlavia.android.httpbox.annotation.GET;

import ru.mibevia.reviews.core.api.BaseOldAPIMethod;

@GET("reviews/constants")
public class ReviewsConstantMethod extends BaseOldAPIMethod{
}
