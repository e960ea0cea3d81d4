/*
 * Runs a background HTTP task through HttpBox and unwraps the server envelope into its data.
 * Statuses 200–299 are parsed with the app's Gson, and a false success flag becomes a
 * BgTaskException carrying the envelope's code. An auth status (401, 403, 409) logs the user out
 * and throws AuthTokenDiedException. Any other status throws a BgTaskException with that status.
 */
package ru.mibevia.reviews.core.network;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.commons.util.CrashUtilsBase;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.HttpCodeException;
import com.norlavia.android.httpbox.HttpException;
import com.norlavia.android.httpbox.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import ru.mibevia.reviews.auth.interact.AuthTokenDiedException;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.interact.ErrCode;

public class DromParser<T>
{
    public static <T> T parse(final Object bgKey, final Type type)
            throws HttpException, BgTaskException
    {
        final HttpResponse response = HttpBox.getInstance().execute(bgKey);
        return new DromParser<T>().parseResponse(response, type);
    }

    public T parseResponse(final HttpResponse response, final Type type)
            throws HttpCodeException, BgTaskException
    {
        T result;
        if (isSuccess(response)) {
            DromResponse<T> dromResponse;
            try {
                // type is read as the whole envelope, so callers pass the DromResponse<T> type,
                // not the type of T.
                dromResponse = App.getDependency(Gson.class).fromJson(response.getBody(), type);
            } catch (final JsonSyntaxException ex) {
                // The raw body is sent to crash logging before the syntax error is rethrown.
                CrashUtilsBase.logMessage(response.getBody());
                throw ex;
            }

            if (dromResponse.success) {
                result = dromResponse.data;
            } else {
                throw new BgTaskException(dromResponse.code, dromResponse);
            }
        } else if (ErrCode.isAuthErrorCode(response.getStatusCode())) {
            // For example, 403 logs the user out here, while 404 falls through to the last branch.
            App.getDependency(UserManager.class).logOut();
            throw new AuthTokenDiedException();
        } else {
            throw new BgTaskException(response.getStatusCode());
        }
        return result;
    }

    public boolean isSuccess(final HttpResponse response)
    {
        // For example, 204 counts as success and 304 does not.
        return response.getStatusCode() >= 200 && response.getStatusCode() < 300;
    }
}
