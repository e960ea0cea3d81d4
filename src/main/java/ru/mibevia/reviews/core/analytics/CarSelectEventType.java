/*
 * Kinds of car selection, each mapped by CarSelectEvent to a label.
 */
package ru.mibevia.reviews.core.analytics;

public enum CarSelectEventType {
    EMPTY_SELECT,
    SINGLE_MODEL_SELECT,
    SINGLE_MARK_SELECT,
    MULTIPLE_MODEL_SELECT,
    MULTIPLE_MARK_SELECT,
    MULTIPLE_CAR_SELECT
}
