package com.melbeza.steel.hrd.ordermanager.model;

import android.os.Parcel;

/**
 * 询价单附件信息：需求附件加上文件地址
 */
public class HrdNewAttachInfo extends GrabAttachmentInfo {

    /**
     * 文件地址
     */
    public String filePath;

    public static final Creator<HrdNewAttachInfo> CREATOR = new Creator<HrdNewAttachInfo>() {
        @Override
        public HrdNewAttachInfo createFromParcel(Parcel source) {
            HrdNewAttachInfo info = new HrdNewAttachInfo();
            info.key = source.readString();
            info.filePath = source.readString();
            info.fileType = source.readString();
            info.showFilename = source.readString();
            info.fileSize = source.readLong();
            return info;
        }

        @Override
        public HrdNewAttachInfo[] newArray(int size) {
            return new HrdNewAttachInfo[size];
        }
    };

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public String getShowFilename() {
        return showFilename;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(filePath);
        dest.writeString(fileType);
        dest.writeString(showFilename);
        dest.writeLong(fileSize);
    }
}
