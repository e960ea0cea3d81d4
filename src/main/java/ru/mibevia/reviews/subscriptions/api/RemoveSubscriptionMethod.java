/*
 * Describes a DELETE of reviews/subscriptions/{id}, with the id taken from subscriptionId and the
 * client hash sent as a form field.
 */
package ru.mibevia.reviews.subscriptions.api;

import com.norlavia.android.httpbox.annotation.DELETE;
import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.Path;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@DELETE(value = "reviews/subscriptions/{id}")
public class RemoveSubscriptionMethod extends BaseCurrentAPIMethod {

    @Path(value = "id")
    public final int subscriptionId;
    @FormParam
    public static final String deviceId = App.getDependency(UserManager.class).getClientHash();

    public RemoveSubscriptionMethod(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
