/*
 * Works like the 2xx-only validator but is looser on HTTP status. Only 500 and above and the auth
 * codes 401, 403 and 409 are rejected, so any other status, such as 404 or 302, passes on to body
 * parsing. The body is then rejected when its success flag is false.
 */
package ru.mibevia.reviews.core.network;

import com.norlavia.android.httpbox.HttpResponse;

import ru.mibevia.reviews.auth.interact.AuthTokenDiedException;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.interact.ErrCode;
import ru.mibevia.reviews.core.network.exception.ServerExpectedException;
import ru.mibevia.reviews.core.network.exception.ServerUnavailableException;

public class DromReviewsResponseValidator<T> implements ResponseValidator<T>
{
    public DromReviewsResponseValidator()
    {
    }

    @Override
    public void validateHttp(final HttpResponse response) throws Exception
    {
        if (response.getStatusCode() >= 500) {
            throw new ServerUnavailableException(response.getStatusCode());
        }

        // The user is logged out before the exception is thrown, so the session is already cleared
        // when callers see it.
        if (ErrCode.isAuthErrorCode(response.getStatusCode())) {
            App.getDependency(UserManager.class).logOut();
            throw new AuthTokenDiedException();
        }
    }

    @Override
    public void validateBody(final DromResponse<T> response) throws Exception
    {
        if (!response.success) {
            throw new ServerExpectedException(response);
        }
    }
}
