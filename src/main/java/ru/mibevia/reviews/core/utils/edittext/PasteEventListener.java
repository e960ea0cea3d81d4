/*
 * Callback both copy-paste edit texts invoke before a context-menu paste is applied.
 */
package ru.mibevia.reviews.core.utils.edittext;

public interface PasteEventListener {

    void onPaste();
}
