/*
 * Notified by RestrictInputFilter when an edit is dropped because no room remains.
 */
package ru.mibevia.reviews.core.utils.edittext;

public interface RestrictInputFilterCallback {

    void onInputRestricted();
}
