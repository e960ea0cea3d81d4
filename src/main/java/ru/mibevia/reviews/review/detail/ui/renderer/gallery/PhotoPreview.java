/*
 * Immutable thumbnail entry: its URL pair and whether it marks the pager's current page.
 */
package ru.mibevia.reviews.review.detail.ui.renderer.gallery;

import androidx.core.util.Pair;

public class PhotoPreview {

    public final Pair<String, String> urls;
    public final boolean selected;

    public PhotoPreview(Pair<String, String> urls, boolean selected) {
        this.urls = urls;
        this.selected = selected;
    }
}
