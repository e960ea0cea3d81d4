/*
 * Holds one name/value pair of feedback data and lets it travel inside a Bundle as a Parcelable.
 * writeToParcel writes name and then value, the Parcel constructor reads them back in that same
 * order, and CREATOR uses that constructor to rebuild instances and arrays.
 */
package com.norlavia.android.feedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Объект, содержащий кастомное поле для обратной связи.
 */
public class CustomProperty implements Parcelable {

  public final String name;
  public final String value;

  public CustomProperty(String name, String value) {
    this.name = name;
    this.value = value;
  }

  /**
   * Reads must follow the order writeToParcel wrote them, or name and value come back swapped.
   */
  protected CustomProperty(Parcel in) {
    this.name = in.readString();
    this.value = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeString(this.value);
  }

  public static final Creator<CustomProperty> CREATOR = new Creator<CustomProperty>() {
    @Override
    public CustomProperty createFromParcel(Parcel in) {
      return new CustomProperty(in);
    }

    @Override
    public CustomProperty[] newArray(int size) {
      return new CustomProperty[size];
    }
  };

  @Override
  public String toString() {
    return name + "='" + value;
  }
}
