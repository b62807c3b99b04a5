/*
 * Rebuilds a VideoInfo from a Parcel field by field. The read order is the wire format and must
 * match the order the fields were written.
 */
package com.melbeza.steel.photoalbum.presenter;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoInfoCreator implements Parcelable.Creator<PhotoAlbumHelper.VideoInfo> {
    VideoInfoCreator() {
    }

    @Override
    public PhotoAlbumHelper.VideoInfo createFromParcel(Parcel in) {
        PhotoAlbumHelper.VideoInfo videoInfo = new PhotoAlbumHelper.VideoInfo();
        videoInfo.setId(in.readInt());
        videoInfo.setTime(in.readLong());
        // Flags are stored as one-element boolean arrays and read back the same way.
        boolean[] checked = new boolean[1];
        in.readBooleanArray(checked);
        videoInfo.setChecked(checked[0]);
        videoInfo.setWidth(in.readInt());
        videoInfo.setHeight(in.readInt());
        videoInfo.setOrientation(in.readInt());
        boolean[] edited = new boolean[1];
        in.readBooleanArray(edited);
        videoInfo.setEdited(edited[0]);
        // The thumbnail path comes before the media path; swapping these reads would exchange the
        // two strings without any error.
        videoInfo.setThumbPath(in.readString());
        videoInfo.setPath(in.readString());
        videoInfo.setSize(in.readLong());
        videoInfo.setDuration(in.readLong());
        videoInfo.setTitle(in.readString());
        return videoInfo;
    }

    @Override
    public PhotoAlbumHelper.VideoInfo[] newArray(int size) {
        return new PhotoAlbumHelper.VideoInfo[size];
    }
}
