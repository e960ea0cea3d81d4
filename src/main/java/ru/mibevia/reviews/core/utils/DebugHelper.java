/*
 * Debug helper whose methods are all empty, so setup, the log calls and opening the debug screen
 * have no effect.
 */
package ru.mibevia.reviews.core.utils;

import androidx.appcompat.app.AppCompatActivity;

public class DebugHelper {

    public DebugHelper(AppCompatActivity activity) {
        // nothing
    }

    public static void setup(AppCompatActivity activity) {
        // nothing
    }

    public static void logDebug(String s) {
    }

    public static void logInfo(String s) {
    }

    public static void logWarning(String s) {
    }

    public static void openDebugScreen(AppCompatActivity activity) {
    }
}
