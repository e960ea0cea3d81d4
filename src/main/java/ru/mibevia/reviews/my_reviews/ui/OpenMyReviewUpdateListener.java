/*
 * Callback with review id, update id and Update, which the widget gives to the update row binder.
 */
package ru.mibevia.reviews.my_reviews.ui;

import ru.mibevia.reviews.updates.model.Update;

public interface OpenMyReviewUpdateListener {
    void onOpenUpdate(int reviewId, int updateId, Update update);
}
