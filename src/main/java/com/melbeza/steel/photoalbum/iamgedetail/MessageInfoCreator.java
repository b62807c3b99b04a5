/*
 * Rebuilds MessageInfo objects from a Parcel for Android's Parcelable mechanism.
 */
package com.melbeza.steel.photoalbum.iamgedetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.melbeza.steel.photoalbum.model.MediaType2;

final class MessageInfoCreator implements Parcelable.Creator<PreAndDownloadImagePagerActivity.MessageInfo> {

    @Override
    public PreAndDownloadImagePagerActivity.MessageInfo createFromParcel(Parcel in) {
        // Java evaluates arguments left to right, so the reads happen in this order: a string, an
        // int where 0 means true, the format value, then two ints.
        return new PreAndDownloadImagePagerActivity.MessageInfo(in.readString(), in.readInt() == 0, MediaType2.ImageFormat.fromValue(in.readInt()), in.readInt(), in.readInt());
    }

    @Override
    public PreAndDownloadImagePagerActivity.MessageInfo[] newArray(int size) {
        return new PreAndDownloadImagePagerActivity.MessageInfo[size];
    }
}
