/*
 * Callback that opens one update, given its section, position and Update object.
 */
package ru.mibevia.reviews.review.detail.callback;

import ru.mibevia.reviews.updates.model.Update;

public interface OpenUpdateListener {

    void onOpenUpdate(final int section, final int position, final Update update);

}
