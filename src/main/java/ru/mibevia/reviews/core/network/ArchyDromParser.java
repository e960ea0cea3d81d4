/*
 * Turns an HTTP response into the model inside the server envelope in three steps. The validator
 * checks the HTTP status, the wrapped parser reads the DromResponse, and the validator checks its
 * success flag before data is returned.
 */
package ru.mibevia.reviews.core.network;

import com.norlavia.android.httpbox.HttpResponse;

public class ArchyDromParser<V> implements Parser<HttpResponse, V>
{
    private final Parser<HttpResponse, DromResponse<V>> parser;
    private final ResponseValidator<V> validator;

    public ArchyDromParser(final Parser<HttpResponse, DromResponse<V>> parser, final ResponseValidator<V> validator)
    {
        this.parser = parser;
        this.validator = validator;
    }

    @Override
    public V parse(final HttpResponse response) throws Exception
    {
        // An exception thrown by the validator stops here, before the body is parsed.
        validator.validateHttp(response);
        final DromResponse<V> dromResponse = parser.parse(response);
        validator.validateBody(dromResponse);
        return dromResponse.data;
    }
}
