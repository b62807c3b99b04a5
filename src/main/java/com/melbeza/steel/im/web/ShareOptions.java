package com.melbeza.steel.im.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a web page shares: dialog title, title, text, thumbnail, link and the provider shown in
 * the share sheet. When enabled is false the sheet shows the short action list.
 */
public class ShareOptions implements Parcelable {
    private String dialogTitle;
    private String title;
    private String text;
    private String thumbnail;
    private String url;
    private String provider;
    private boolean enabled = true;

    public ShareOptions() {
    }

    protected ShareOptions(Parcel in) {
        dialogTitle = in.readString();
        title = in.readString();
        text = in.readString();
        thumbnail = in.readString();
        url = in.readString();
        provider = in.readString();
        enabled = in.readByte() != 0;
    }

    public static final Creator<ShareOptions> CREATOR = new Creator<ShareOptions>() {
        @Override
        public ShareOptions createFromParcel(Parcel in) {
            return new ShareOptions(in);
        }

        @Override
        public ShareOptions[] newArray(int size) {
            return new ShareOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dialogTitle);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(thumbnail);
        dest.writeString(url);
        dest.writeString(provider);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImageUrl() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProvider() {
        return provider;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean shouldShrinkMore() {
        return !enabled;
    }
}
