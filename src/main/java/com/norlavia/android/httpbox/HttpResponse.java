/*
 * Status code, multi-valued headers and string body of a finished response.
 */
package com.norlavia.android.httpbox;

import java.util.List;
import java.util.Map;

public interface HttpResponse {

    int getStatusCode();

    Map<String, List<String>> getHeaders();

    String getBody();
}
