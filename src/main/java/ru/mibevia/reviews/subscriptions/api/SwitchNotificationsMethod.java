/*
 * Describes a PUT to reviews/subscriptions/{id}/push that turns push notifications for one
 * subscription on or off, sending notifyByPush and the client hash as form fields.
 */
package ru.mibevia.reviews.subscriptions.api;

import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.PUT;
import com.norlavia.android.httpbox.annotation.Path;

import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.api.BaseCurrentAPIMethod;

@PUT(value = "reviews/subscriptions/{id}/push")
public class SwitchNotificationsMethod extends BaseCurrentAPIMethod {

    @Path(value = "id")
    public final int subscriptionId;
    @FormParam
    public final boolean notifyByPush;
    @FormParam
    public static final String deviceId = App.getDependency(UserManager.class).getClientHash();

    public SwitchNotificationsMethod(int subscriptionId, boolean notifyByPush) {
        this.subscriptionId = subscriptionId;
        this.notifyByPush = notifyByPush;
    }
}
