/*
 * Read view of a built request: its method, its URL, headers that may hold several values per
 * name, and its body.
 */
package com.norlavia.android.httpbox;

import java.util.List;
import java.util.Map;

public interface HttpRequest {

    String getMethod();

    String getUrl();

    Map<String, List<String>> getHeaders();

    Object getBody();
}
