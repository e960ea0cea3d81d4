/*
 * Formats durations and byte counts as short human-readable strings.
 */
package com.norlavia.android.commons.util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class HackUtils {
    /**
     * Splits the duration into days, hours, minutes and seconds by peeling off each unit in turn,
     * dropping leftover milliseconds. Zero days, hours or minutes are omitted, but seconds always
     * appear. Example: 90061000 ms gives "1 Days 1 Hours 1 Min 1 Sec", and 0 gives "0 Sec";
     * negative input throws.
     */
    public static String formatDuration(long durationMillis) {
        if (durationMillis < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        long days  = TimeUnit.MILLISECONDS.toDays(durationMillis);
        durationMillis -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(durationMillis);
        durationMillis -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis);
        durationMillis -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis);

        StringBuilder sb = new StringBuilder(64);
        if (days > 0) {
            sb = sb.append(days);
            sb = sb.append(" Days ");
        }

        if (hours > 0) {
            sb = sb.append(hours);
            sb = sb.append(" Hours ");
        }

        if (minutes > 0) {
            sb = sb.append(minutes);
            sb = sb.append(" Min ");
        }

        sb = sb.append(seconds);
        sb = sb.append(" Sec");
        return(sb.toString());
    }

    /**
     * Uses 1024-based units, where exp is the whole part of the base-1024 logarithm, picking from
     * K to E, and the value is shown with one decimal. Example: 1536 gives exp 1 and "1.5 KiB".
     * Values below 1024, negatives included, are printed as plain bytes.
     */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }

        int exp = (int) (Math.log(bytes) / Math.log(1024));
        String pre = "KMGTPE".charAt(exp - 1) + "i";
        return String.format(
                Locale.US,
                "%.1f %sB",
                bytes / Math.pow(1024, exp),
                pre
        );
    }
}
