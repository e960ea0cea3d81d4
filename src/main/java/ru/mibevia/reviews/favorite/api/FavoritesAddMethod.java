/*
 * Describes the POST request that subscribes this device to one review, sending the review id and
 * the device's client hash as form fields.
 */
package ru.mibevia.reviews.favorite.api;

import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.POST;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

/*
   Add subscribe
 */
@POST("reviews/favorites")
public class FavoritesAddMethod extends BaseCurrentAPIMethod {
    /**
     * Static, so the hash is read once, when the class loads.
     */
    @FormParam
    public static final String deviceId = App.getDependency(UserManager.class).getClientHash();
    @FormParam
    public final int id;

    public FavoritesAddMethod(int id) {
        this.id = id;
    }
}
