/*
 * Holds one brand's price entry and moves it through Android Parcels. writeToParcel writes product
 * name, spec, material, company, price and the freight int in that order. CREATOR reads them back
 * in the same order, so the two methods must change together.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个类对应一个品名之中的多个品牌价格信息
 */

public class SteelMaterialPrice implements Parcelable {
    public double price;
    public String spec;
    public String material;
    public String productName;
    public int includingFreight;
    public String company;

    public static final Creator<SteelMaterialPrice> CREATOR = new Creator<SteelMaterialPrice>() {
        @Override
        public SteelMaterialPrice createFromParcel(Parcel in) {
            SteelMaterialPrice info = new SteelMaterialPrice();
            info.productName = in.readString();
            info.spec = in.readString();
            info.material = in.readString();
            info.company = in.readString();
            info.price = in.readDouble();
            // The value is read as an int to match writeInt and is not turned into a boolean, so
            // whatever value was written comes back unchanged.
            info.includingFreight = in.readInt();
            return info;
        }

        @Override
        public SteelMaterialPrice[] newArray(int size) {
            return new SteelMaterialPrice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(spec);
        dest.writeString(material);
        dest.writeString(company);
        dest.writeDouble(price);
        dest.writeInt(includingFreight);
    }
}
