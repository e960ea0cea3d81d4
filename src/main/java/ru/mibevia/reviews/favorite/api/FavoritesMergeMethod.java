/*
 * Describes a POST to the merge endpoint that carries only the device's client hash, captured once
 * when the class loads; the repository's merge step parses the reply.
 */
package ru.mibevia.reviews.favorite.api;

import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.POST;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@POST("reviews/favorites/merge")
public class FavoritesMergeMethod extends BaseCurrentAPIMethod {
    @FormParam
    public static final String deviceId = App.getDependency(UserManager.class).getClientHash();
}
