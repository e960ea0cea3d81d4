package com.norlavia.android.httpbox;

import java.util.List;
import java.util.Map;

/**
 * Filled by a serializer and then turned into a request by build. A new one is used for each call.
 */
public interface HttpRequestBuilder {

    void setMethod(String method);

    void setPath(String path);

    void setHeaders(Map<String, List<String>> headers);

    void setFileParts(List<FilePart> fileParts);

    /**
     * Cacheable is only a flag on the builder and does not send anything by itself.
     */
    void setCacheable(boolean cacheable);

    void setBody(String body);

    HttpRequest build();

    /**
     * Adds all {@code formFields} to the form
     *
     * @param formFields form fields
     */
    void addFormFields(Map<String, String> formFields);

    /**
     * Adds all {@code queryParams} to the query
     *
     * @param queryParams all query params
     */
    void addQueryParams(HttpParams queryParams);

    /**
     * Adds all {@code formParams} to the form
     *
     * @param formParams all form params
     */
    void addFormParams(HttpParams formParams);
}
