/*
 * Rebuilds an ImageInfo from a Parcel by reading its fields one by one. The read order is the wire
 * format and must match the order the fields were written.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.melbeza.steel.photoalbum.model.MediaType2;

final class ImageInfoCreator implements Parcelable.Creator<PhotoAlbumHelper.ImageInfo> {
    ImageInfoCreator() {
    }

    @Override
    public PhotoAlbumHelper.ImageInfo createFromParcel(Parcel in) {
        PhotoAlbumHelper.ImageInfo imageInfo = new PhotoAlbumHelper.ImageInfo();
        imageInfo.setId(in.readInt());
        imageInfo.setTime(in.readLong());
        // Each flag is stored as a one-element boolean array, so it is read into a fresh
        // one-element array and its first entry is used.
        boolean[] checked = new boolean[1];
        in.readBooleanArray(checked);
        imageInfo.setChecked(checked[0]);
        imageInfo.setWidth(in.readInt());
        imageInfo.setHeight(in.readInt());
        imageInfo.setOrientation(in.readInt());
        boolean[] edited = new boolean[1];
        in.readBooleanArray(edited);
        imageInfo.setEdited(edited[0]);
        imageInfo.setPath(in.readString());
        boolean[] cropped = new boolean[1];
        in.readBooleanArray(cropped);
        imageInfo.setCropped(cropped[0]);
        // Stored as the enum ordinal, so reordering ImageFormat constants changes what existing
        // parcels decode to.
        imageInfo.setSource(MediaType2.ImageFormat.values()[in.readInt()]);
        imageInfo.setSize(in.readLong());
        return imageInfo;
    }

    @Override
    public PhotoAlbumHelper.ImageInfo[] newArray(int size) {
        // Array factory that Parcelable needs to rebuild arrays of ImageInfo.
        return new PhotoAlbumHelper.ImageInfo[size];
    }
}
