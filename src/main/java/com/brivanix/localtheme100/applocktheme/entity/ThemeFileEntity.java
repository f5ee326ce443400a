/*
 * Carries an asset file name and the asset folder it sits in, and makes the pair Parcelable so a
 * list of them can travel in an Intent extra; the parcel holds fileName, then folder.
 */
package com.brivanix.localtheme100.applocktheme.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeFileEntity implements Parcelable {
    public static final Creator<ThemeFileEntity> CREATOR = new Creator<ThemeFileEntity>() {
        @Override
        public ThemeFileEntity createFromParcel(Parcel in) {
            // Reads must keep the write order of writeToParcel, fileName first and folder second,
            // or the two fields swap.
            return new ThemeFileEntity(in.readString(), in.readString());
        }

        @Override
        public ThemeFileEntity[] newArray(int size) {
            return new ThemeFileEntity[size];
        }
    };
    public final String fileName;
    public final String folder;

    public ThemeFileEntity(String fileName, String folder) {
        this.fileName = fileName;
        this.folder = folder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(folder);
    }
}
