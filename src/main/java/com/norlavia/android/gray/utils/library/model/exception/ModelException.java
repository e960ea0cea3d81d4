/*
 * Base for checked model exceptions that carry a public, mutable map of extra details, which code
 * can fill after construction and which toString() appends. For example, one entry code=5 adds "
 * {code: 5, }" after the class name, and an empty map adds " {}".
 */
package com.norlavia.android.gray.utils.library.model.exception;

import java.util.HashMap;
import java.util.Map;

public abstract class ModelException extends Exception {
    public final Map<String, Object> details;

    protected ModelException() {
        details = new HashMap<>();
    }

    @Override
    public String toString() {
        return super.toString() + formatDetails();
    }

    private String formatDetails() {
        StringBuilder result = new StringBuilder(" {");
        for(Map.Entry<String, Object> detail : details.entrySet()) {
            result.append(detail.getKey());
            result.append(": ");
            result.append(detail.getValue());
            result.append(", ");
        }
        result.append("}");
        return result.toString();
    }

}
