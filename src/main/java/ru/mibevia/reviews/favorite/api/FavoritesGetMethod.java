/*
 * Describes a GET request for one page of this device's favorites. The caller sets limit and page.
 * The sort direction, device hash and two photo format lists are fixed query values that every
 * instance shares.
 */
package ru.mibevia.reviews.favorite.api;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@GET("reviews/favorites")
public class FavoritesGetMethod extends BaseCurrentAPIMethod {
    @Query
    public final int limit;

    @Query
    public final int page;

    @Query
    public final static String sort = "asc";

    /**
     * Read once at class load, so every request in the process sends the same hash.
     */
    @Query
    public final static String deviceId = App.getDependency(UserManager.class).getClientHash();


    @Query
    public static final String[] photoFormats = new String[]{
            "<120",
            "720"
    };

    @Query
    public static final String[] lastUpdatePhotoFormats = new String[]{
            "<120",
            "720"
    };

    public FavoritesGetMethod(int limit, int page) {
        this.limit = limit;
        this.page = page;
    }
}
