package com.norlavia.android.commons.util;

public class TimeUtils {

    /**
     * Returns whether {@link System#currentTimeMillis()} is within the specified duration
     * from the given timestamp or not. Both past and future are checked.
     *
     * @param timestamp timestamp for comparison
     * @return {@code true} if current time is within the specified duration from
     *         the given timestamp, else {@code false}
     */
    public static boolean isWithin(long timestamp, long duration) {
        // The check is strict, so being exactly duration apart gives false. A zero or negative
        // duration always gives false.
        return Math.abs(System.currentTimeMillis() - timestamp) < duration;
    }

    public static long secondsToMillis(long seconds) {
        return seconds * 1000L;
    }

    public static long minutesToMillis(long minutes) {
        return minutes * 60 * 1000L;
    }

    public static long hoursToMillis(long hours) {
        return hours * 60 * 60 * 1000L;
    }

    public static long daysToMillis(long days) {
        // No overflow check is done. Two days gives 2 * 24 * 60 * 60 * 1000 = 172800000.
        return days * 24 * 60 * 60 * 1000L;
    }

}
