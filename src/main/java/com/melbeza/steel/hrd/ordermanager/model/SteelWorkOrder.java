/*
 * Carries one steel works' quote (price, works name and remark, all kept as text) across Android
 * components as a Parcelable. writeToParcel and createFromParcel use the same three-string order,
 * and a null field is written and read back as null. Adding a field means adding it at the same
 * position in both methods.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SteelWorkOrder implements Parcelable {
    public String price;//报价
    public String steelWork;//报价钢厂
    public String remark;//报价备注

    public static final Parcelable.Creator<SteelWorkOrder> CREATOR = new Parcelable.Creator<SteelWorkOrder>() {
        @Override
        public SteelWorkOrder createFromParcel(Parcel parcel) {
            SteelWorkOrder model = new SteelWorkOrder();
            model.price = parcel.readString();
            model.steelWork = parcel.readString();
            model.remark = parcel.readString();
            return model;
        }

        @Override
        public SteelWorkOrder[] newArray(int i) {
            return new SteelWorkOrder[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(price);
        dest.writeString(steelWork);
        dest.writeString(remark);
    }
}
