/*
 * Input filter that trims inserted text so the field stays within maxLength chars. It calls an
 * optional callback only when an edit is rejected outright.
 */
package ru.mibevia.reviews.core.utils.edittext;

import android.text.InputFilter;
import android.text.Spanned;

public class RestrictInputFilter implements InputFilter {

    private final int maxLength;
    private RestrictInputFilterCallback callback;

    public RestrictInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(
                    final CharSequence source,
                    final int start,
                    final int end,
                    final Spanned destination,
                    final int destinationStart,
                    final int destinationEnd) {
        // This is the room left once the replaced range is removed. For example, max 10, field
        // length 8 and 2 chars being replaced gives 10-(8-2)=4.
        int remaining = maxLength - (destination.length() - (destinationEnd - destinationStart));
        if (remaining <= 0) {
            // All input is dropped
            if (callback != null) {
                callback.onInputRestricted();
            }
            return "";
        } else if (remaining >= end - start) {
            // We've not hit the maximum length
            return null;
        }
        // Partial fit: with room 2 and 5 chars inserted, the first 2 are kept, and the callback is
        // not called.
        int calculatedEndIndex = start + remaining;
        // A high surrogate as the last kept char would lose its low half, so the cut moves back
        // one char.
        if (Character.isHighSurrogate(source.charAt(calculatedEndIndex - 1))) {
            --calculatedEndIndex;
            if (calculatedEndIndex == start) {
                // Avoid splitting high and low surrogates
                return "";
            }
        }
        return source.subSequence(start, calculatedEndIndex);
    }

    public void setCallback(RestrictInputFilterCallback callback) {
        this.callback = callback;
    }
}
