/*
 * Two checks used by ArchyDromParser: validateHttp runs on the raw response before parsing, and
 * validateBody runs on the parsed envelope after.
 */
package ru.mibevia.reviews.core.network;

import com.norlavia.android.httpbox.HttpResponse;

public interface ResponseValidator<T>
{
    void validateHttp(HttpResponse response) throws Exception;

    void validateBody(DromResponse<T> response) throws Exception;
}
