/*
 * Callback CopyPasteLineHeightEditText invokes before a context-menu cut is carried out.
 */
package ru.mibevia.reviews.core.utils.edittext;

public interface CutEventListener {
    void onCut();
}
