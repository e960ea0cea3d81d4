/*
 * Base list entry that holds the position shared by every entry kind.
 */
package com.norlavia.android.dictionary.bulls.entry;

public class ViewEntry {

    public final int position;

    public ViewEntry(int position) {
        this.position = position;
    }

}
