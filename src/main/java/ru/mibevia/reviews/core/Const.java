/*
 * Holds app-wide values: a User-Agent string assigned at start, and a debug flag that is always
 * false.
 */
package ru.mibevia.reviews.core;

public class Const {

    /**
     * The app's User-Agent (see UserAgentInterceptor), appended by the web screens; set at start.
     */
    public static String userAgent;

    /**
     * A release build: debug logging of the analytics stays off.
     */
    public static boolean isDebug() {
        return false;
    }
}
