/*
 * Parcelable record of one attachment: key, file type, display name and size as a long.
 */
package com.melbeza.steel.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抢单附件
 */
public class GrabAttachmentInfo implements Parcelable{
    public String key;
    public String fileType;
    public long fileSize;
    public String showFilename;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as key, fileType, showFilename, then fileSize, which is not declaration
        // order. createFromParcel reads them in this same sequence, and changing one side alone
        // would shift every later value.
        dest.writeString(key);
        dest.writeString(fileType);
        dest.writeString(showFilename);
        dest.writeLong(fileSize);
    }

    public static final Creator<GrabAttachmentInfo> CREATOR = new Creator<GrabAttachmentInfo>() {
        @Override
        public GrabAttachmentInfo createFromParcel(Parcel source) {
            // Built with the default constructor and filled field by field.
            GrabAttachmentInfo info = new GrabAttachmentInfo();
            info.key = source.readString();
            info.fileType = source.readString();
            info.showFilename = source.readString();
            info.fileSize = source.readLong();
            return info;
        }

        @Override
        public GrabAttachmentInfo[] newArray(int size) {
            return new GrabAttachmentInfo[size];
        }
    };
}
