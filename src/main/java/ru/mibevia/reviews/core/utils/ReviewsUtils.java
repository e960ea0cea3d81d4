/*
 * Reports pos1 as adjacent to pos2. A pos2 of zero always counts as adjacent.
 */
package ru.mibevia.reviews.core.utils;

public class ReviewsUtils {

    public static boolean isAdjacent(int pos1, int pos2) {
        // (4, 5) and (9, 15) are adjacent. (10, 11) is not, because every pos2 of 10 or more needs
        // pos1 to be 9.
        return (pos2 >= 10 && pos1 == 9) || (pos2 < 10 && pos1 == pos2 - 1) || pos2 == 0;
    }

}
