/*
 * A list entry that carries only a section title and its position.
 */
package com.norlavia.android.dictionary.bulls.entry;

public class HeaderEntry extends ViewEntry {

    public final String title;

    public HeaderEntry(int position, String title) {
        super(position);
        this.title = title;
    }

}
