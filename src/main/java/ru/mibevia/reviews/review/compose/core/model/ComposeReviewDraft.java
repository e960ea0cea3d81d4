/*
 * Mutable state of a review draft, passed between Android components as a Parcelable and stored as
 * JSON by Gson. @Keep stops code shrinking from removing or renaming its fields, and Gson's
 * field-based JSON depends on those names. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order. The copy constructor copies the nested objects and the photo
 * list, but the Media elements stay shared. equals and hashCode ignore mainPhoto, photos and
 * published.
 */
package ru.mibevia.reviews.review.compose.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.core.util.ObjectsCompat;

import java.util.ArrayList;
import java.util.List;

import ru.mibevia.reviews.core.mvp.model.catalog.Photo;
import ru.mibevia.reviews.review.compose.car.model.AutoInfo;
import ru.mibevia.reviews.review_addition.model.Media;

/**
 * Модель данных момента черновика
 */
@Keep
public class ComposeReviewDraft implements Parcelable, Cloneable {

    // время последнего изменения черновика
    public long lastModified;

    // идентификатор черновика на сервере
    public int id;
    // выбранная марка автомобиля
    public AutoInfo firm;
    // выбранную модель автомобиля
    public AutoInfo model;
    // выбранный год автомобиля
    public Integer year;
    // выбранный расположение руля
    public Integer wheel;
    // пользовательский текст отзыва
    public String text;

    // выбранный фото урл из каталога для заполнения mainPhoto
    public Photo mainPhoto;

    // загруженные фото для публикации его в отзыве
    public List<Media> photos = new ArrayList<>();

    /**
     * Not covered by equals or hashCode; ReviewDraftInteractor sets it to false before sending.
     */
    public boolean published;

    /**
     * Used by Gson and for a new empty draft; photos starts as an empty list, and every other
     * field starts at its Java default.
     */
    public ComposeReviewDraft() { }

    // собираем черновик вручную
    public ComposeReviewDraft
            (int id, AutoInfo firm, AutoInfo model, Integer year, Integer wheel,
             String text, Photo mainPhoto, List<Media> photos, long lastModified, boolean published) {
        this.id = id;
        this.firm = firm;
        this.model = model;
        this.year = year;
        this.wheel = wheel;
        this.text = text;
        this.mainPhoto = mainPhoto;
        this.photos = photos;
        this.lastModified = lastModified;
        this.published = published;
    }

    // парсер объекта для передачи в пределах компонентов
    protected ComposeReviewDraft(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them, so a change to either
        // method must be mirrored in the other.
        id = in.readInt();
        firm = in.readParcelable(AutoInfo.class.getClassLoader());
        model = in.readParcelable(AutoInfo.class.getClassLoader());

        // A leading byte of 0 marks a null Integer, and any other value means an int follows; for
        // a year of 2015 the parcel holds byte 1, then int 2015.
        if (in.readByte() == 0) {
            year = null;
        } else {
            year = in.readInt();
        }
        if (in.readByte() == 0) {
            wheel = null;
        } else {
            wheel = in.readInt();
        }
        text = in.readString();
        mainPhoto = (Photo) in.readValue(Photo.class.getClassLoader());
        // Fills the list created by the field initializer, which has already run, so photos is not
        // null after unparcelling.
        in.readList(photos, Media.class.getClassLoader());

        lastModified = in.readLong();

        published = in.readByte() != 0;
    }

    /**
     * Конструктор копирования
     *
     * @param other образец черновика для скоприрования
     */
    public ComposeReviewDraft(ComposeReviewDraft other) {
        // Copies firm, model and mainPhoto into new objects and the photo list into a new
        // ArrayList, so adding or removing photos on the copy leaves the original unchanged.
        this(
                other.id,
                other.firm == null ? null : new AutoInfo(other.firm),
                other.model == null ? null : new AutoInfo(other.model),
                other.year,
                other.wheel,
                other.text,
                other.mainPhoto == null ? null : new Photo(other.mainPhoto),
                other.photos != null ? new ArrayList<>(other.photos) : null,
                other.lastModified,
                other.published
        );
    }

    /**
     * Android uses this to rebuild drafts from a Parcel through the protected constructor.
     */
    public static final Creator<ComposeReviewDraft> CREATOR = new Creator<ComposeReviewDraft>() {
        @Override
        public ComposeReviewDraft createFromParcel(Parcel in) {
            return new ComposeReviewDraft(in);
        }

        @Override
        public ComposeReviewDraft[] newArray(int size) {
            return new ComposeReviewDraft[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mainPhoto is written with writeValue, which also records its type, and the Parcel
        // constructor reads it back with readValue.
        dest.writeInt(id);
        dest.writeParcelable(firm, flags);
        dest.writeParcelable(model, flags);

        if (year == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(year);
        }

        if (wheel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(wheel);
        }
        dest.writeString(text);
        dest.writeValue(mainPhoto);
        // A null photos list is written as a negative length, which reads back as the empty
        // initial list rather than null.
        dest.writeList(photos);
        dest.writeLong(lastModified);
        dest.writeByte((byte) (published ? 1 : 0));

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ComposeReviewDraft that = (ComposeReviewDraft) o;

        // id and lastModified are primitives boxed for ObjectsCompat.equals, so these checks act
        // like ==.
        if (!ObjectsCompat.equals(id, that.id)) {
            return false;
        }

        if (!ObjectsCompat.equals(firm, that.firm)) {
            return false;
        }

        if (!ObjectsCompat.equals(model, that.model)) {
            return false;
        }

        if (!ObjectsCompat.equals(year, that.year)) {
            return false;
        }

        if (!ObjectsCompat.equals(wheel, that.wheel)) {
            return false;
        }

        if (!ObjectsCompat.equals(text, that.text)) {
            return false;
        }

        // Because mainPhoto, photos and published are not compared, two drafts that differ only in
        // those fields are equal.
        return ObjectsCompat.equals(lastModified, that.lastModified);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal drafts always have equal
        // hash codes.
        return ObjectsCompat.hash(id, firm, model, year, wheel, text, lastModified);
    }
}
