/*
 * Describes the DELETE request that unsubscribes this device from one review, sending the review
 * id and the client hash as form fields.
 */
package ru.mibevia.reviews.favorite.api;

import com.norlavia.android.httpbox.annotation.DELETE;
import com.norlavia.android.httpbox.annotation.FormParam;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@DELETE("reviews/favorites")
public class FavoritesRemoveMethod extends BaseCurrentAPIMethod {

    @FormParam
    public static final String deviceId = App.getDependency(UserManager.class).getClientHash();
    @FormParam
    public final int id;

    public FavoritesRemoveMethod(int id) {
        this.id = id;
    }

}
