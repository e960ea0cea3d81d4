/*
 * Turns the HTTP response of a subscription search into SubscriptionReviews. Checks run in a fixed
 * order: an auth error status logs the user out and throws; a 400 with a known error code throws a
 * specific exception; anything else is parsed as the response envelope. That envelope must report
 * success and carry non-null data.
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
import ru.mibevia.reviews.subscriptions.exception.SubscriptionForbiddenException;
import ru.mibevia.reviews.subscriptions.exception.SubscriptionNotFoundException;
import ru.mibevia.reviews.subscriptions.model.SubscriptionReviews;

public class SubscriptionReviewsParser {

    private final JsonParser jsonParser;
    private final Gson gson;

    public SubscriptionReviewsParser(Gson gson) {
        this.gson = gson;
        this.jsonParser = new JsonParser();
    }

    public SubscriptionReviews parseReviews(HttpResponse httpResponse) throws Exception {
        final int statusCode = httpResponse.getStatusCode();
        final String body = httpResponse.getBody();

        // The user is logged out before the exception is thrown, so callers catching
        // AuthTokenDiedException already find the session cleared.
        if (ErrCode.isAuthErrorCode(statusCode)) {
            App.getDependency(UserManager.class).logOut();
            throw new AuthTokenDiedException();
        }

        // A 400 whose code is neither 1280 nor 1284 falls through to envelope parsing, where
        // success false yields the generic exception. A body that is not a JSON object with an
        // integer code makes parseErrorCode throw instead.
        if (statusCode == 400) {
            int errCode = parseErrorCode(body);
            switch (errCode) {
                case 1280:
                    throw new SubscriptionNotFoundException();
                case 1284:
                    throw new SubscriptionForbiddenException();
            }
        }

        DromResponse<SubscriptionReviews> dromResponse = gson.fromJson(
                httpResponse.getBody(),
                new TypeToken<DromResponse<SubscriptionReviews>>() {
                }.getType()
        );

        if (!dromResponse.success) {
            // Example message: code 7 with message "bad" gives "server error, code=7;
            // errorMessage=bad".
            throw new Exception("server error, code=" + dromResponse.code + "; errorMessage=" + dromResponse.message);
        }

        if (dromResponse.data == null) {
            throw new Exception("success true, but data==null");
        }

        return dromResponse.data;
    }

    private int parseErrorCode(String body) {
        // Reads only the top-level code field; a missing field or non-object body surfaces as a
        // Gson or null-pointer exception.
        return jsonParser.parse(body).getAsJsonObject().get("code").getAsInt();
    }

}
