/*
 * Holds the editable state of a short review: two ids, several texts, a timestamp, ten category
 * marks, an overall mark and a recommendation flag. It can be copied, compared field by field, and
 * passed through an Android Parcel. copy makes a shallow clone through Object.clone, and clone
 * routes to copy. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. Each nullable number is preceded by a presence byte, so null survives the round
 * trip apart from a real value.
 */
package ru.mibevia.reviews.short_review.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortReviewDraft implements Parcelable, Cloneable {

    /**
     * Nullable; in a parcel, null is sent as a single presence byte 0, and a value as byte 1
     * followed by the int.
     */
    public Integer reviewId;
    public Integer carId;

    public String comment;
    public  String pros;
    public String cons;
    public String summary;

    /**
     * Boxed Long, so an unset timestamp stays null instead of becoming 0, both in equals and
     * through the parcel.
     */
    public Long createdAt;
    public  String title;

    /**
     * Primitive, so it defaults to false, is never null, and is written as a single byte at the
     * very end of the parcel.
     */
    public boolean isRecommended;

    /**
     * Each category mark is a nullable Integer, so "not set" stays distinct from any number. null
     * equals only null in equals, and null is kept as null through the parcel.
     */
    public Integer appearanceMark;
    public Integer cabinMark;
    public Integer engineMark;
    public Integer chassisMark;
    public Integer priceMark;
    public Integer comfortMark;
    public Integer reliabilityMark;
    public Integer economyMark;
    public Integer dynamicsMark;
    public Integer safetyMark;

    /**
     * Stored on its own; nothing in this class computes it from the ten category marks.
     */
    public Integer overallMark;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Shallow field-by-field copy. Every field is a String, a boxed number or a boolean, and these
     * cannot be changed in place, so reassigning a field on the copy leaves the original
     * untouched. The class implements Cloneable, which lets Object.clone succeed.
     */
    public ShortReviewDraft copy() {
        try {
            return (ShortReviewDraft) super.clone();
        } catch (CloneNotSupportedException e) {
            // it cant happen, but lets have fun
            return new ShortReviewDraft();
        }
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;

        final ShortReviewDraft other = (ShortReviewDraft) obj;
        // Null-safe pattern used for every boxed or text field: both null counts as a match, and
        // one null counts as a mismatch. For example, reviewId null against 5 returns false, and 5
        // against 5 goes on to the next field.
        if (this.reviewId == null ? other.reviewId != null : !this.reviewId.equals(other.reviewId)) return false;
        if (this.carId == null ? other.carId != null : !this.carId.equals(other.carId)) return false;
        if (this.comment == null ? other.comment != null : !this.comment.equals(other.comment)) return false;
        if (this.createdAt == null ? other.createdAt != null : !this.createdAt.equals(other.createdAt)) return false;
        if (this.title == null ? other.title != null : !this.title.equals(other.title)) return false;

        if (this.appearanceMark == null ? other.appearanceMark != null : !this.appearanceMark.equals(other.appearanceMark)) return false;
        if (this.cabinMark == null ? other.cabinMark != null : !this.cabinMark.equals(other.cabinMark)) return false;
        if (this.engineMark == null ? other.engineMark != null : !this.engineMark.equals(other.engineMark)) return false;
        if (this.chassisMark == null ? other.chassisMark != null : !this.chassisMark.equals(other.chassisMark)) return false;
        if (this.priceMark == null ? other.priceMark != null : !this.priceMark.equals(other.priceMark)) return false;
        if (this.comfortMark == null ? other.comfortMark != null : !this.comfortMark.equals(other.comfortMark)) return false;
        if (this.reliabilityMark == null ? other.reliabilityMark != null : !this.reliabilityMark.equals(other.reliabilityMark)) return false;
        if (this.economyMark == null ? other.economyMark != null : !this.economyMark.equals(other.economyMark)) return false;
        if (this.dynamicsMark == null ? other.dynamicsMark != null : !this.dynamicsMark.equals(other.dynamicsMark)) return false;
        if (this.safetyMark == null ? other.safetyMark != null : !this.safetyMark.equals(other.safetyMark)) return false;
        if (this.overallMark == null ? other.overallMark != null : !this.overallMark.equals(other.overallMark)) return false;
        // Compared with != because the flag is a primitive boolean and has no null case.
        if (this.isRecommended != other.isRecommended) return false;

        if (this.pros == null ? other.pros != null : !this.pros.equals(other.pros)) return false;
        if (this.cons == null ? other.cons != null : !this.cons.equals(other.cons)) return false;
        if (this.summary == null ? other.summary != null : !this.summary.equals(other.summary)) return false;

        return true;
    }

    public ShortReviewDraft() {
    }

    /**
     * Rebuilds a draft in the same field order that writeToParcel uses. For each nullable number,
     * a presence byte of 0 means null and the value is not read; any other byte means the int or
     * long follows. For example, reviewId 42 arrives as byte 1 then int 42.
     */
    protected ShortReviewDraft(Parcel in) {
        if (in.readByte() == 0) {
            reviewId = null;
        } else {
            reviewId = in.readInt();
        }
        if (in.readByte() == 0) {
            carId = null;
        } else {
            carId = in.readInt();
        }
        // Texts need no presence byte, because Parcel.readString restores a null written by
        // writeString.
        comment = in.readString();
        if (in.readByte() == 0) {
            createdAt = null;
        } else {
            createdAt = in.readLong();
        }
        title = in.readString();
        if (in.readByte() == 0) {
            appearanceMark = null;
        } else {
            appearanceMark = in.readInt();
        }
        if (in.readByte() == 0) {
            cabinMark = null;
        } else {
            cabinMark = in.readInt();
        }
        if (in.readByte() == 0) {
            engineMark = null;
        } else {
            engineMark = in.readInt();
        }
        if (in.readByte() == 0) {
            chassisMark = null;
        } else {
            chassisMark = in.readInt();
        }
        if (in.readByte() == 0) {
            priceMark = null;
        } else {
            priceMark = in.readInt();
        }
        if (in.readByte() == 0) {
            comfortMark = null;
        } else {
            comfortMark = in.readInt();
        }
        if (in.readByte() == 0) {
            reliabilityMark = null;
        } else {
            reliabilityMark = in.readInt();
        }
        if (in.readByte() == 0) {
            economyMark = null;
        } else {
            economyMark = in.readInt();
        }
        if (in.readByte() == 0) {
            dynamicsMark = null;
        } else {
            dynamicsMark = in.readInt();
        }
        if (in.readByte() == 0) {
            safetyMark = null;
        } else {
            safetyMark = in.readInt();
        }
        if (in.readByte() == 0) {
            overallMark = null;
        } else {
            overallMark = in.readInt();
        }
        pros = in.readString();
        cons = in.readString();
        summary = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isRecommended = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (reviewId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reviewId);
        }
        if (carId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(carId);
        }
        dest.writeString(comment);
        if (createdAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(createdAt);
        }
        dest.writeString(title);
        if (appearanceMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(appearanceMark);
        }
        if (cabinMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cabinMark);
        }
        if (engineMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(engineMark);
        }
        if (chassisMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(chassisMark);
        }
        if (priceMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(priceMark);
        }
        if (comfortMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(comfortMark);
        }
        if (reliabilityMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reliabilityMark);
        }
        if (economyMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(economyMark);
        }
        if (dynamicsMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dynamicsMark);
        }
        if (safetyMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(safetyMark);
        }
        if (overallMark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(overallMark);
        }
        dest.writeString(pros);
        dest.writeString(cons);
        dest.writeString(summary);
        dest.writeByte((byte) (isRecommended ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable lookup point that Android uses to rebuild drafts. createFromParcel calls the
     * Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Creator<ShortReviewDraft> CREATOR = new Creator<ShortReviewDraft>() {
        @Override
        public ShortReviewDraft createFromParcel(Parcel in) {
            return new ShortReviewDraft(in);
        }

        @Override
        public ShortReviewDraft[] newArray(int size) {
            return new ShortReviewDraft[size];
        }
    };
}
