/*
 * Single-method predicate that tests a value of type T.
 */
package ru.mibevia.reviews.core.utils;

public interface Condition<T> {

    boolean satisfy(T value);
}
