/*
 * Immutable album value passed between screens as a Parcelable and rebuilt through CREATOR.
 */
package com.norlavia.android.ui.multiselectgallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One MediaStore bucket of images: its id and name, the newest image as cover, and the image count.
 */
public class Album implements Parcelable {

	public final String id;
	public final String name;
	public final Uri cover;
	/**
	 * Images counted in the bucket at load time; being final, it does not follow later changes.
	 */
	public final int count;

	public Album(String id, String name, Uri cover, int count) {
		this.id = id;
		this.name = name;
		this.cover = cover;
		this.count = count;
	}

	/**
	 * Reads in exactly the order writeToParcel writes; reordering one side alone misreads every
	 * later field.
	 */
	protected Album(Parcel in) {
		id = in.readString();
		name = in.readString();
		// The Uri class loader lets the cover be rebuilt from the parcel.
		cover = in.readParcelable(Uri.class.getClassLoader());
		count = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeParcelable(cover, flags);
		dest.writeInt(count);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Album> CREATOR = new Creator<Album>() {
		@Override
		public Album createFromParcel(Parcel in) {
			return new Album(in);
		}

		@Override
		public Album[] newArray(int size) {
			return new Album[size];
		}
	};
}
