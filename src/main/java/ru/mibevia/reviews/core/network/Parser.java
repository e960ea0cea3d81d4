/*
 * Converts a value of type J into T and may throw any exception.
 */
package ru.mibevia.reviews.core.network;

public interface Parser<J, T>
{
    T parse(J json) throws Exception;
}
