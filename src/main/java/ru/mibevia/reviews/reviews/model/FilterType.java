/*
 * Enumerates the four filter kinds; ordinal order follows declaration, with NONE last.
 */
package ru.mibevia.reviews.reviews.model;

public enum FilterType {
    MINUS,
    MALFUNCTION,
    PLUS,
    NONE
}
