/*
 * Produces the string that DromHttpRequestBuilder hashes. Parameters are grouped by the name of
 * their key part at the current depth, and a TreeMap visits the groups in ascending name order. A
 * group whose members have deeper parts that are optional and encoded is resolved one level deeper
 * by recursion; any other group becomes its values joined with commas. The output of all groups is
 * concatenated with no separator.
 */
package com.norlavia.android.httpbox.drom;

import com.norlavia.android.httpbox.HttpParams;
import com.norlavia.android.httpbox.SecretBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DromSecretBuilder implements SecretBuilder {

    @Override
    public String buildSignature(List<HttpParams.Parameter> parameters) {
        return signLevel(parameters, 0);
    }

    private String signLevel(List<HttpParams.Parameter> parameters, int keyPartIndex) {
        Map<String, List<HttpParams.Parameter>> groups = new TreeMap<>();
        for (HttpParams.Parameter param : parameters) {
            // Every parameter needs more than keyPartIndex key parts, or get throws; at depth 0
            // each needs at least one.
            HttpParams.KeyPart keyPart = param.getKeyParts().get(keyPartIndex);
            List<HttpParams.Parameter> paramList = groups.get(keyPart.getName());
            if (paramList == null) {
                paramList = new ArrayList<>();
                groups.put(keyPart.getName(), paramList);
            }
            paramList.add(param);
        }

        StringBuilder result = new StringBuilder();
        // The groups come out in key order: groups "b" and "a" emit the output of "a" first,
        // whatever the input order.
        for (List<HttpParams.Parameter> paramList : (Collection<List<HttpParams.Parameter>>) groups.values()) {
            if (hasNestedParts(paramList, keyPartIndex)) {
                result.append(signLevel(paramList, keyPartIndex + 1));
            } else {
                result.append(joinValues(paramList));
            }
        }
        return result.toString();
    }

    private boolean hasNestedParts(List<HttpParams.Parameter> paramList, int keyPartIndex) {
        // A group with a single parameter is never recursed into, even if it has deeper parts.
        if (paramList.size() <= 1) return false;
        for (HttpParams.Parameter param : paramList) {
            List<HttpParams.KeyPart> keyParts = param.getKeyParts();
            if (keyParts.size() == keyPartIndex + 1) continue;
            final HttpParams.KeyPart keyPart = keyParts.get(keyPartIndex + 1);
            // The group recurses as soon as one member's next part is both optional and encoded;
            // otherwise members are joined flat even when they have deeper parts.
            if (keyPart.isOptional() && keyPart.isEncoded()) {
                return true;
            }
        }
        return false;
    }

    private String joinValues(List<HttpParams.Parameter> paramList) {
        // This guard keeps deleteCharAt from running on an empty builder; for values 1 and 2 the
        // loop gives "1,2," and the trailing comma is removed to give "1,2", while a null value
        // becomes "null".
        if (paramList.size() == 0) return "";
        StringBuilder result = new StringBuilder();
        for (HttpParams.Parameter param : paramList) {
            result.append(String.valueOf(param.getValue())).append(',');
        }
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }
}
