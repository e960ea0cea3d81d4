/*
 * Describes a GET of the device's subscription list at reviews/subscriptions, with only the client
 * hash as a query parameter.
 */
package ru.mibevia.reviews.subscriptions.api;

import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Query;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@GET(value = "reviews/subscriptions")
public class GetSubscriptionsMethod extends BaseCurrentAPIMethod {

    @Query
    public static final String deviceId = App.getDependency(UserManager.class).getClientHash();
}
