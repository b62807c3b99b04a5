/*
 * A tag with a code, a value and an id that can be passed between Android components as a
 * Parcelable.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HrdTag implements Parcelable{

    public String code;
    public String codeValue;
    public String id;

    /**
     * Reads code, codeValue and id in the same order that writeToParcel writes them. The two
     * methods must change together, or values land in the wrong fields.
     */
    public static final Creator<HrdTag> CREATOR = new Creator<HrdTag>() {
        @Override
        public HrdTag createFromParcel(Parcel source) {
            HrdTag hrdTag = new HrdTag();
            hrdTag.code = source.readString();
            hrdTag.codeValue = source.readString();
            hrdTag.id = source.readString();
            return hrdTag;
        }

        @Override
        public HrdTag[] newArray(int size) {
            return new HrdTag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(codeValue);
        dest.writeString(id);
    }
}
