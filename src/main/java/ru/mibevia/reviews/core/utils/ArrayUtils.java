/*
 * Small helpers for int arrays: a test for null or empty, and conversions from lists. Each
 * conversion keeps the list order and fails on the first element it cannot turn into an int.
 */
package ru.mibevia.reviews.core.utils;

import java.util.List;

public class ArrayUtils {

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Numbers are taken as they are, anything else is parsed from its text, so a malformed value
     * throws NumberFormatException.
     */
    public static int[] toIntArray(List<?> values) {
        // An empty list gives an empty array. A null list throws NullPointerException.
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            Object value = values.get(i);
            // Numbers are narrowed with intValue, so 3.9 becomes 3. A null element becomes the
            // text "null", which fails to parse.
            result[i] = value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
        }
        return result;
    }

    public static Integer[] toIntegerArray(List<String> values) {
        Integer[] result = new Integer[values.size()];
        for (int i = 0; i < result.length; i++) {
            // A null or non-numeric string throws NumberFormatException, and so does " 7" with a
            // leading space.
            result[i] = Integer.parseInt(values.get(i));
        }
        return result;
    }
}
