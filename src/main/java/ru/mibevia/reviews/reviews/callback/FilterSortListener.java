/*
 * Single callback that receives the chosen sort order as an int.
 */
package ru.mibevia.reviews.reviews.callback;

public interface FilterSortListener {

    void onFilterSort(int orderBy);

}
