/*
 * Parcelable triple of price, steel work and remark, all held as text and written and read in
 * declaration order.
 */
package com.melbeza.steel.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SteelWorkOrder implements Parcelable {
    public String price;
    public String steelWork;
    public String remark;

    /**
     * CREATOR builds through this no-argument constructor; every field starts null until it is
     * read.
     */
    public SteelWorkOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // createFromParcel reads these three in the same order; reordering one side alone would
        // swap values.
        out.writeString(price);
        out.writeString(steelWork);
        out.writeString(remark);
    }

    public static final Creator<SteelWorkOrder> CREATOR = new Creator<SteelWorkOrder>() {
        @Override
        public SteelWorkOrder createFromParcel(Parcel source) {
            SteelWorkOrder info = new SteelWorkOrder();
            info.price = source.readString();
            info.steelWork = source.readString();
            info.remark = source.readString();
            return info;
        }

        @Override
        public SteelWorkOrder[] newArray(int size) {
            return new SteelWorkOrder[size];
        }
    };
}
