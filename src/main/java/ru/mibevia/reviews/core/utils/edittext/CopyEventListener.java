/*
 * Callback CopyPasteLineHeightEditText invokes when its context-menu copy item is chosen.
 */
package ru.mibevia.reviews.core.utils.edittext;

public interface CopyEventListener {
    void onCopy();
}
