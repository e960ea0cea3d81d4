/*
 * Describes a PUT to reviews/subscriptions/{id}, where the path placeholder is filled from
 * subscriptionId and the new searchParams plus the device's client hash go in the form body.
 */
package ru.mibevia.reviews.subscriptions.api;

import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.PUT;
import com.norlavia.android.httpbox.annotation.Path;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@PUT(value = "reviews/subscriptions/{id}")
public class EditSubscriptionMethod extends BaseCurrentAPIMethod {

    @Path(value = "id")
    public final int subscriptionId;
    @FormParam
    public final String searchParams;
    @FormParam
    public static final String deviceId = App.getDependency(UserManager.class).getClientHash();

    public EditSubscriptionMethod(int subscriptionId, String searchParams) {
        this.subscriptionId = subscriptionId;
        this.searchParams = searchParams;
    }
}
