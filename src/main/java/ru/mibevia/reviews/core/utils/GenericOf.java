/*
 * Describes a ParameterizedType built from a raw class and exactly one type argument, such as List
 * with String, for APIs that take a reflective Type. It reports no owner type.
 */
package ru.mibevia.reviews.core.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericOf<X, Y> implements ParameterizedType {
    private final Class<X> rawType;
    private final Class<Y> typeArgument;
    public GenericOf(Class<X> rawType, Class<Y> typeArgument) {
        this.rawType = rawType;
        this.typeArgument = typeArgument;
    }
    @Override
    public Type[] getActualTypeArguments() {
        return new Type[] {typeArgument};
    }
    @Override
    public Type getRawType() {
        return rawType;
    }
    @Override
    public Type getOwnerType() {
        return null;
    }
}
