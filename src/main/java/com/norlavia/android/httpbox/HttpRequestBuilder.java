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
     * When true, build makes a multipart body of the file parts and params.
     */
    void setMultipart(boolean multipart);

    void setBody(String body);

    HttpRequest build();

    /**
     * Sets the values that replace the {name} placeholders in the path
     *
     * @param pathParams path placeholder values by name
     */
    void setPathParams(Map<String, String> pathParams);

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
