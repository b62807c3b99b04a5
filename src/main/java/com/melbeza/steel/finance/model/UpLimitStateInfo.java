/*
 * Holds three strings (a description, a tip and an action) and lets them travel between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: description, tip, action.
 */
package com.melbeza.steel.finance.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpLimitStateInfo implements Parcelable {

    private String messageDesc;
    private String messageTip;

    public String getDealAction() {
        return dealAction;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    public String getMessageTip() {
        return messageTip;
    }

    private String dealAction;

    public void setDealAction(String dealAction) {
        this.dealAction = dealAction;
    }

    public void setMessageDesc(String messageDesc) {
        this.messageDesc = messageDesc;
    }

    public void setMessageTip(String messageTip) {
        this.messageTip = messageTip;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must match the reads in createFromParcel. Swapping two lines here would
        // put each string into the wrong field on the receiving side.
        parcel.writeString(messageDesc);
        parcel.writeString(messageTip);
        parcel.writeString(dealAction);
    }

    public static final Parcelable.Creator<UpLimitStateInfo> CREATOR = new Parcelable.Creator<UpLimitStateInfo>() {

        @Override
        public UpLimitStateInfo createFromParcel(Parcel in) {
            UpLimitStateInfo info = new UpLimitStateInfo();
            info.setMessageDesc(in.readString());
            info.setMessageTip(in.readString());
            info.setDealAction(in.readString());
            return info;
        }

        @Override
        public UpLimitStateInfo[] newArray(int size) {
            return new UpLimitStateInfo[size];
        }

    };
}
