/*
 * Converts one named value into request parameters; FieldSerializersManager calls supports() with
 * a class to choose the serializer for it.
 */
package com.norlavia.android.httpbox;

public interface FieldSerializer<T> {

    HttpParams.Parameter[] serialize(FieldSerializersManager serializersManager,
                                     String key, T value);

    boolean supports(Class clazz);
}
