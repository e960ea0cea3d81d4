/*
 * Holds an array of updates with page and count integers.
 */
package ru.mibevia.reviews.updates.model;

import androidx.annotation.Keep;

@Keep
public class UpdatesData {

    public Update[] updates;
    public int pagesCount;
    public int currentPage;
    public int updatesCount;

}
