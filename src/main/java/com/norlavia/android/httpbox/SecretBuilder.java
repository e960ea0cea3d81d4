/*
 * Computes a signature string from a list of request parameters.
 */
package com.norlavia.android.httpbox;

import java.util.List;

public interface SecretBuilder {

    String buildSignature(List<HttpParams.Parameter> params);
}
