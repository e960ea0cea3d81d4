/*
 * Describes one generation or restyling of a car model (number, frame and wheel values, production
 * years, title) and moves it between Android components as a Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, with a presence byte before the
 * optional end year. compareTo and equals both key on number.
 */
package ru.mibevia.reviews.short_review.car_specs.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Generation implements Parcelable, Comparable<Generation> {
    public final int id;
    public final int number;
    public final int restylingNumber;
    public final int frameType;
    public final int wheel;
    public final int yearStart;
    /**
     * The only nullable number; in a Parcel it becomes a 0 flag byte when null, or a 1 byte
     * followed by the value.
     */
    public final Integer yearEnd;
    public final String title;

    /**
     * yearStart is unboxed into an int field, so passing null throws a NullPointerException.
     */
    public Generation(int id, int number, int restylingNumber, int frameType, int wheel,
            Integer yearStart, Integer yearEnd, String title) {
        this.id = id;
        this.number = number;
        this.restylingNumber = restylingNumber;
        this.frameType = frameType;
        this.wheel = wheel;
        this.yearStart = yearStart;
        this.yearEnd = yearEnd;
        this.title = title;
    }

    protected Generation(Parcel in) {
        id = in.readInt();
        number = in.readInt();
        restylingNumber = in.readInt();
        frameType = in.readInt();
        wheel = in.readInt();
        yearStart = in.readInt();
        // Reads the flag byte from writeToParcel: 0 means yearEnd was null and no int follows, so
        // the next read is the title.
        if (in.readByte() == 0) {
            yearEnd = null;
        } else {
            yearEnd = in.readInt();
        }
        title = in.readString();
    }

    public static final Creator<Generation> CREATOR = new Creator<Generation>() {
        @Override
        public Generation createFromParcel(Parcel in) {
            return new Generation(in);
        }

        @Override
        public Generation[] newArray(int size) {
            return new Generation[size];
        }
    };

    // Higher generation numbers come first, then later start years
    @Override
    public int compareTo(Generation generation) {
        // Example: two records numbered 3 with start years 2015 and 2018; the 2015 one gets 1 and
        // sorts after the 2018 one.
        if (number == generation.number) {
            return yearStart <= generation.yearStart ? 1 : -1;
        }
        // Example: number 2 against number 4 returns 1, so generation 4 is placed ahead.
        return number <= generation.number ? 1 : -1;
    }

    @Override
    public boolean equals(Object obj) {
        // Only number is compared, so restylings sharing a generation number count as equal
        // whatever their years or ids.
        if (obj instanceof Generation) {
            Generation generation = (Generation) obj;
            return generation.number == this.number;
        }

        // Falls back to Object identity, which is false for any object that is not a Generation.
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(number);
        dest.writeInt(restylingNumber);
        dest.writeInt(frameType);
        dest.writeInt(wheel);
        dest.writeInt(yearStart);
        // The flag must precede the int so the reading constructor knows whether to consume one.
        if (yearEnd == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(yearEnd);
        }
        dest.writeString(title);
    }
}
