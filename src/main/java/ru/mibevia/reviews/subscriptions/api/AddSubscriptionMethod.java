/*
 * Describes a POST to reviews/subscriptions that sends the search parameters and the device's
 * client hash as form fields.
 */
package ru.mibevia.reviews.subscriptions.api;

import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.POST;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@POST(value = "reviews/subscriptions")
public class AddSubscriptionMethod extends BaseCurrentAPIMethod {

    @FormParam
    public final String searchParams;
    @FormParam
    public static final String deviceId = App.getDependency(UserManager.class).getClientHash();

    public AddSubscriptionMethod(String searchParams) {
        this.searchParams = searchParams;
    }
}
