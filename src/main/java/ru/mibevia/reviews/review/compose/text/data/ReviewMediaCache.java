/*
 * Keeps one shared in-memory list of review media and merges incoming items into it. Items are
 * matched by Media.equals, and a match is updated field by field instead of replaced, so the
 * stored instance stays the one callers already hold. Every mutating method locks on the cache.
 * getMediaList returns the live list itself without locking, so holders of that list see later
 * changes.
 */
package ru.mibevia.reviews.review.compose.text.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Singleton;

import ru.mibevia.reviews.review_addition.model.Media;

@Singleton
public class ReviewMediaCache {

    private List<Media> mediaList;

    public ReviewMediaCache() {
        this.mediaList = new ArrayList<>();
    }

    /**
     * A non-null id, a non-empty url and a non-null localUri from the incoming item overwrite the
     * stored values, and absent ones keep the old values. uploadStatus is copied only while the
     * stored item is not at status 2. For example, if the stored item is at 2 and an incoming copy
     * is at 0, the stored item keeps 2.
     */
    public synchronized void addMedia(Media media) {
        if (!mediaList.contains(media)) {
            mediaList.add(media);
        } else {
            Media fromRemote = mediaList.get(mediaList.indexOf(media));

            fromRemote.id = media.id == null ? fromRemote.id : media.id;
            fromRemote.url = TextUtils.isEmpty(media.url) ? fromRemote.url : media.url;
            fromRemote.localUri = media.localUri == null ? fromRemote.localUri : media.localUri;

            if (isNotUploaded(fromRemote)) {
                fromRemote.uploadStatus = media.uploadStatus;
            }
        }
    }

    /**
     * Removes only the first equal entry whose localUri is null, so a locally picked copy of the
     * same media stays cached.
     */
    public void removeRemoteMedia(Media media) {
        synchronized (this) {
            ListIterator<Media> iterator = mediaList.listIterator();
            while (iterator.hasNext()) {
                Media fromCache = iterator.next();
                if (media.equals(fromCache) && fromCache.localUri == null) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public synchronized void removeMedia(Media media) {
        mediaList.remove(media);
    }


    /**
     * Applies the same merge rules as addMedia to each item, holding the lock for the whole list
     * rather than per item.
     */
    public void addAllMedia(List<Media> mediaList) {
        synchronized (this) {
            for (Media media : mediaList) {
                if (!this.mediaList.contains(media)) {
                    this.mediaList.add(media);
                } else {
                    Media fromRemote = this.mediaList.get(this.mediaList.indexOf(media));

                    fromRemote.id = media.id == null ? fromRemote.id : media.id;
                    fromRemote.url = TextUtils.isEmpty(media.url) ? fromRemote.url : media.url;
                    fromRemote.localUri = media.localUri == null ? fromRemote.localUri : media.localUri;

                    if (isNotUploaded(fromRemote)) {
                        fromRemote.uploadStatus = media.uploadStatus;
                    }
                }
            }
        }
    }

    /**
     * Drops cached items that are absent from the given list, but only those at status 2. Items at
     * any other status survive even when the list lacks them.
     */
    public void removeMissingMedia(List<Media> mediaList) {
        synchronized (this) {
            ListIterator<Media> iterator = this.mediaList.listIterator();
            while (iterator.hasNext()) {
                Media fromCache = iterator.next();
                if (!mediaList.contains(fromCache) && fromCache.uploadStatus == 2) {
                    iterator.remove();
                }
            }
        }
    }

    public synchronized void clear() {
        mediaList.clear();
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    private boolean isNotUploaded(Media media) {
        return media.uploadStatus != 2;
    }

}
