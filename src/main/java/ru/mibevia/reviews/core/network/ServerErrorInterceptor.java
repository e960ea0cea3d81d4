/*
 * OkHttp interceptor that passes each request on unchanged. When the status is 500 or higher, it
 * records the time through CrashUtils.rememberReportTime before returning the response.
 */
package ru.mibevia.reviews.core.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.mibevia.reviews.core.utils.CrashUtils;

public class ServerErrorInterceptor implements Interceptor
{
    @Override
    public Response intercept(final Chain chain) throws IOException
    {
        final Request request = chain.request();

        final Response response = chain.proceed(request.newBuilder()
                .build());

        if (response.code() >= 500) {
            CrashUtils.rememberReportTime();
        }

        return response;
    }
}
