/*
 * Storage contract for one nullable Integer; the search button interactors both read and write it.
 */
package ru.mibevia.reviews.core.dictionary.car_select;

public interface CarSelectRepository {
    Integer getFirmId();
    void saveFirmId(Integer firmId);
}
