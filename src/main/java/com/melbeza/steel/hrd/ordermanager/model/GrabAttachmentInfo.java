/*
 * Describes one attachment of a demand, giving its key, file type, display name and size. It can
 * be passed between Android components as a Parcelable or through Java serialization.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 需求附件信息
 */
public class GrabAttachmentInfo implements Parcelable, Serializable {

    /**
     * 附件Key
     */
    public String key;

    /**
     * 文件类型
     */
    public String fileType;

    /**
     * 显示的文件名
     */
    public String showFilename;

    /**
     * 文件大小
     */
    public long fileSize;

    /**
     * Reads the fields in the same order that writeToParcel writes them: three strings, then a
     * long. Changing one side without the other shifts every later value into the wrong field.
     */
    public static final Creator<GrabAttachmentInfo> CREATOR = new Creator<GrabAttachmentInfo>() {
        @Override
        public GrabAttachmentInfo createFromParcel(Parcel source) {
            GrabAttachmentInfo grabAttachmentInfo = new GrabAttachmentInfo();
            grabAttachmentInfo.key = source.readString();
            grabAttachmentInfo.fileType = source.readString();
            grabAttachmentInfo.showFilename = source.readString();
            grabAttachmentInfo.fileSize = source.readLong();
            return grabAttachmentInfo;
        }

        @Override
        public GrabAttachmentInfo[] newArray(int size) {
            return new GrabAttachmentInfo[size];
        }
    };


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(fileType);
        dest.writeString(showFilename);
        dest.writeLong(fileSize);
    }
}
