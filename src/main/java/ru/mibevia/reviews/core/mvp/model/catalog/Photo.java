/*
 * Serializable photo model whose identity rests on its id and url alone. The copy constructor also
 * copies formats through PhotoFormat's copy constructor, so the new photo does not share that
 * object with the source.
 */
package ru.mibevia.reviews.core.mvp.model.catalog;

import androidx.annotation.Keep;
import androidx.core.util.ObjectsCompat;

import java.io.Serializable;

import ru.mibevia.reviews.core.mvp.model.PhotoFormat;

@Keep
public class Photo implements Serializable
{
    public int id;

    public String alt;

    public String url;

    public int width;

    public int height;

    public PhotoFormat formats;

    public Photo()
    {
    }

    public Photo(final int id, final String alt, final String url, final int width, final int height, final PhotoFormat formats)
    {
        this.id = id;
        this.alt = alt;
        this.url = url;
        this.width = width;
        this.height = height;
        this.formats = formats;
    }

    /**
     * photo.formats must be non-null here, because PhotoFormat's copy constructor reads its
     * fields.
     */
    public Photo(final Photo photo)
    {
        this(photo.id, photo.alt, photo.url, photo.width, photo.height, new PhotoFormat(photo.formats));
    }

    @Override
    public boolean equals(final Object other)
    {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        final Photo that = (Photo) other;
        // alt, size and formats are ignored, so two photos with id 5 and the same url are equal
        // even when their alt differs. hashCode uses the same two fields, which keeps it
        // consistent with equals.
        return id == that.id && ObjectsCompat.equals(url, that.url);
    }

    @Override
    public int hashCode()
    {
        return ObjectsCompat.hash(id, url);
    }
}
