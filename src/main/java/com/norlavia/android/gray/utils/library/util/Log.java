/*
 * Keeps a process-wide set of log writers backed by a ConcurrentHashMap, so addWriter can be
 * called from several threads, and adding the same writer twice keeps one entry.
 */
package com.norlavia.android.gray.utils.library.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Log {

    private static final Set<Writer> writers = Collections.newSetFromMap(new ConcurrentHashMap<Writer, Boolean>(3));
    private static final HashMap<String, Long> startTimes = new HashMap<String, Long>();
    private static final HashMap<String, Long> elapsedTimes = new HashMap<String, Long>();

    public static void addWriter(final Writer writer) { writers.add(writer); }

    public interface Writer {}

    public static class AbstractWriter implements Writer {}
}
