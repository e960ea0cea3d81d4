/*
 * Accepts only 2xx responses whose success flag is true. Non-2xx statuses are sorted: 500 and
 * above throw ServerUnavailableException; 401, 403 and 409 log the user out and throw
 * AuthTokenDiedException; anything else throws BgTaskException with the status. A body with
 * success false throws ServerExpectedException carrying the envelope.
 */
package ru.mibevia.reviews.core.network;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.httpbox.HttpResponse;

import ru.mibevia.reviews.auth.interact.AuthTokenDiedException;
import ru.mibevia.reviews.auth.manager.UserManager;
import ru.mibevia.reviews.core.App;
import ru.mibevia.reviews.core.interact.ErrCode;
import ru.mibevia.reviews.core.network.exception.ServerExpectedException;
import ru.mibevia.reviews.core.network.exception.ServerUnavailableException;

/**
 * Валидатор для ответов бэка. Проверяет наличие HTTP ошибок и JSON ошибок
 *
 * @param <T> тип модели
 */
@Deprecated
public class DromResponseValidator<T> implements ResponseValidator<T>
{
    @Override
    public void validateHttp(
            final HttpResponse response) throws Exception
    {
        if (!isHttpSuccess(response)) {
            // The 5xx check runs first, so a status such as 503 never reaches the auth check.
            if (response.getStatusCode() >= 500) {
                throw new ServerUnavailableException(response.getStatusCode());
            }

            if (ErrCode.isAuthErrorCode(response.getStatusCode())) {
                App.getDependency(UserManager.class).logOut();
                throw new AuthTokenDiedException();
            } else {
                // Statuses such as 404 or 302 end here.
                throw new BgTaskException(response.getStatusCode());
            }
        }
    }

    @Override
    public void validateBody(
            final DromResponse<T> response) throws Exception
    {
        if (!response.success) {
            throw new ServerExpectedException(response);
        }
    }

    private static boolean isHttpSuccess(final HttpResponse response)
    {
        return response.getStatusCode() >= 200 && response.getStatusCode() < 300;
    }
}
