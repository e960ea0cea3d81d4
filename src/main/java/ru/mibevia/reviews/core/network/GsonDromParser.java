/*
 * Parses a response body into a DromResponse with Gson. The type given to Gson is built by
 * GenericOf from DromResponse.class and the model class supplied at construction.
 */
package ru.mibevia.reviews.core.network;

import com.norlavia.android.httpbox.HttpResponse;
import com.google.gson.Gson;

import ru.mibevia.reviews.core.utils.GenericOf;

public class GsonDromParser<T> implements Parser<HttpResponse, DromResponse<T>>
{
    private final Gson gson;
    private final Class<T> type;

    public GsonDromParser(final Gson gson, final Class<T> type)
    {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public DromResponse<T> parse(final HttpResponse response)
    {
        return gson.fromJson(response.getBody(), new GenericOf(DromResponse.class, type));
    }
}
