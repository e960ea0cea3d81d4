/*
 * Holds one shared list of Media; getMedias returns the live list, so changes from addMedia and
 * clearMedia show to every holder.
 */
package ru.mibevia.reviews.review_addition.model;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class MediaCache {

    private List<Media> medias = new ArrayList<>();

    public List<Media> getMedias() {
        return medias;
    }

    public void addMedia(Media media) {
        medias.add(media);
    }

    public void clearMedia() {
        medias.clear();
    }
}
