/*
 * Turns the HTTP response of a subscription list, create, edit or remove call into a Subscription
 * array, using the same check order as SubscriptionReviewsParser. An auth error status logs the
 * user out and throws. A 400 is mapped by its error code to one of six subscription exceptions.
 * Otherwise the response envelope is parsed, and it must report success with non-null data.
 */
package ru.mibevia.reviews.subscriptions.api;

import com.norlavia.android.httpbox.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import ru.mibevia.reviews.auth.interact.AuthTokenDiedException;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.interact.ErrCode;
import ru.mibevia.reviews.core.network.DromResponse;
import ru.mibevia.reviews.subscriptions.exception.AlreadySubscribedException;
import ru.mibevia.reviews.subscriptions.exception.AlreadyUnsubscribedException;
import ru.mibevia.reviews.subscriptions.exception.SubscriptionAlreadyExistsException;
import ru.mibevia.reviews.subscriptions.exception.SubscriptionForbiddenException;
import ru.mibevia.reviews.subscriptions.exception.SubscriptionLimitExceededException;
import ru.mibevia.reviews.subscriptions.exception.SubscriptionNotFoundException;
import ru.mibevia.reviews.subscriptions.model.Subscription;

public class SubscriptionsParser {

    private final JsonParser jsonParser;
    private final Gson gson;

    public SubscriptionsParser(Gson gson) {
        this.gson = gson;
        this.jsonParser = new JsonParser();
    }

    public Subscription[] parseSubscriptions(HttpResponse httpResponse) throws Exception {
        final int statusCode = httpResponse.getStatusCode();
        final String body = httpResponse.getBody();

        // Logout happens before the throw, so the session is already cleared when callers handle
        // AuthTokenDiedException.
        if (ErrCode.isAuthErrorCode(statusCode)) {
            App.getDependency(UserManager.class).logOut();
            throw new AuthTokenDiedException();
        }

        if (statusCode == 400) {
            // Codes 1280, 1281, 1282, 1284, 1285 and 1286 each throw their own exception. Any
            // other code on a 400 falls through to envelope parsing. A body without an integer
            // top-level code field makes parseErrorCode itself throw.
            switch (parseErrorCode(body)) {
                case 1280:
                    throw new SubscriptionNotFoundException();
                case 1281:
                    throw new AlreadySubscribedException();
                case 1282:
                    throw new AlreadyUnsubscribedException();
                case 1284:
                    throw new SubscriptionForbiddenException();
                case 1285:
                    throw new SubscriptionLimitExceededException();
                case 1286:
                    throw new SubscriptionAlreadyExistsException();
            }
        }

        // The body is read a second time here, so the same string is parsed twice when the status
        // was 400 with an unmapped code.
        DromResponse<Subscription[]> dromResponse = gson.fromJson(
                httpResponse.getBody(),
                new TypeToken<DromResponse<Subscription[]>>() {
                }.getType()
        );

        if (!dromResponse.success) {
            // Example message: code 7 with message "bad" gives "server error, code=7;
            // errorMessage=bad".
            throw new Exception("server error, code=" + dromResponse.code + "; errorMessage=" + dromResponse.message);
        }

        if (dromResponse.data == null) {
            // A successful envelope without data is treated as a failure, so callers never receive
            // a null array.
            throw new Exception("success true, but data==null");
        }

        return dromResponse.data;
    }

    private int parseErrorCode(String body) {
        return jsonParser.parse(body).getAsJsonObject().get("code").getAsInt();
    }

}
