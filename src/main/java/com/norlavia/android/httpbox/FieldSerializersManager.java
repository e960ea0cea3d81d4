/*
 * Picks the FieldSerializer for a value's class. Custom serializers given to the constructor are
 * checked first, then the built-ins from FieldSerializers in a fixed order, and the first whose
 * supports() accepts the class wins. Results are cached per exact class, so each class is scanned
 * once.
 */
package com.norlavia.android.httpbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldSerializersManager {
    private final List<FieldSerializer> serializers;
    private final Map<Class<?>, FieldSerializer> cache;

    public FieldSerializersManager(List<FieldSerializer> serializers) {
        this.serializers = new ArrayList<>(serializers);
        this.serializers.add(FieldSerializers.paramsSerializer);
        this.serializers.add(FieldSerializers.collectionSerializer);
        this.serializers.add(FieldSerializers.arraySerializer);
        this.serializers.add(FieldSerializers.mapSerializer);
        this.serializers.add(FieldSerializers.objectSerializer);

        this.cache = new HashMap<>(this.serializers.size());
    }

    @SuppressWarnings("unchecked")
    public FieldSerializer getSerializer(Class<?> fieldType) {
        FieldSerializer serializer = cache.get(fieldType);
        if (serializer != null) {
            return serializer;
        }

        for (FieldSerializer converter : serializers) {
            if (converter.supports(fieldType)) {
                // A class that several serializers accept keeps the earliest one; because the
                // cache key is the exact class, each subclass gets its own lookup.
                cache.put(fieldType, converter);
                return converter;
            }
        }

        throw new IllegalArgumentException("no converter found for type = " + fieldType);
    }
}
