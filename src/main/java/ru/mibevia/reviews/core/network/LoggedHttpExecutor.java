/*
 * HttpExecutor wrapper that times each request run by the delegate. It reports the request through
 * CrashUtils.logConsume with the start time, the task's class name and an outcome of "success" or
 * "fatal". Results and HttpExceptions pass through unchanged.
 */
package ru.mibevia.reviews.core.network;

import com.norlavia.android.httpbox.HttpException;
import com.norlavia.android.httpbox.HttpExecutor;
import com.norlavia.android.httpbox.HttpProgressListener;
import com.norlavia.android.httpbox.HttpRequest;
import com.norlavia.android.httpbox.HttpResponse;
import com.norlavia.android.httpbox.image.ImageFileConverter;

import ru.mibevia.reviews.core.utils.CrashUtils;

public class LoggedHttpExecutor implements HttpExecutor
{
    private final HttpExecutor delegate;

    public LoggedHttpExecutor(final HttpExecutor delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public HttpResponse execute(final Object task, final HttpRequest request, final HttpProgressListener listener, final ImageFileConverter converter) throws HttpException
    {
        final long beforeQueryTime = System.currentTimeMillis();

        final HttpResponse response;
        try {
            response = delegate.execute(task, request, listener, converter);
        } catch (final HttpException ex) {
            // Only HttpException is recorded as fatal before being rethrown; other exceptions
            // leave without a log entry. task must be non-null, since its class name is read.
            CrashUtils.logConsume(beforeQueryTime, task.getClass().getName(), "fatal");

            throw ex;
        }

        CrashUtils.logConsume(beforeQueryTime, task.getClass().getName(), "success");

        return response;
    }
}
