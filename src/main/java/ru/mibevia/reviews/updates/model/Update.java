/*
 * Serializable data for one update as shown in the detail list. photos may be null and mileage is
 * a boxed Long, so both need null checks, as the header binder and renderer do.
 */
package ru.mibevia.reviews.updates.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.mibevia.reviews.core.mvp.model.catalog.Photo;

@Keep
public class Update implements Serializable {

    public int id;
    public int reviewId;
    public String title;
    public String shortText;
    public String text;
    public Long mileage;
    @Nullable
    public Photo[] photos;
    public long publicateTime;
    public int commentsThreadId;
    public int commentsCount;

}
