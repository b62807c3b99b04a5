package com.melbeza.steel.hrd.ordermanager.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melbeza.steel.libutils.utils.PinyinUtils;

import java.io.Serializable;

/**
 * 钢厂信息，报价时带上各钢厂的价格、仓库、计重方式和供货量。两个钢厂名称相同即视为同一个。
 */
public class SteelWorkInfo implements Parcelable, Serializable {

    /**
     * 不限钢厂
     */
    public static final SteelWorkInfo NOLIMIT_STEELWORKINFO = new SteelWorkInfo("不限");

    private String name;
    private String fullName;
    private String steelWorkLetter;
    private boolean selected;
    private String price;
    private String priceWithFreight;
    private String priceWithoutFreight;
    private String warehouse;
    private String weightWay;
    private String supplyWeight;

    public SteelWorkInfo() {
    }

    /**
     * 由名称得到的钢厂：全称为名称的拼音，索引字母为拼音的首字母，不是字母时为 #。
     */
    public SteelWorkInfo(String name) {
        this.name = name;
        this.fullName = PinyinUtils.toPinyinWithSeparator(name, " ");
        String first = fullName.isEmpty() ? "" : fullName.substring(0, 1).toUpperCase();
        this.steelWorkLetter = first.matches("[A-Z]") ? first : "#";
    }

    public SteelWorkInfo(SteelWorkInfo other) {
        this.name = other.name;
        this.fullName = other.fullName;
        this.steelWorkLetter = other.steelWorkLetter;
        this.selected = other.selected;
        this.price = other.price;
        this.priceWithFreight = other.priceWithFreight;
        this.priceWithoutFreight = other.priceWithoutFreight;
        this.warehouse = other.warehouse;
        this.weightWay = other.weightWay;
        this.supplyWeight = other.supplyWeight;
    }

    public static final Creator<SteelWorkInfo> CREATOR = new Creator<SteelWorkInfo>() {
        @Override
        public SteelWorkInfo createFromParcel(Parcel source) {
            SteelWorkInfo info = new SteelWorkInfo(source.readString());
            info.fullName = source.readString();
            info.steelWorkLetter = source.readString();
            info.selected = source.readByte() != 0;
            info.price = source.readString();
            info.priceWithFreight = source.readString();
            info.priceWithoutFreight = source.readString();
            info.warehouse = source.readString();
            info.weightWay = source.readString();
            info.supplyWeight = source.readString();
            return info;
        }

        @Override
        public SteelWorkInfo[] newArray(int size) {
            return new SteelWorkInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSteelWorkLetter() {
        return steelWorkLetter;
    }

    public void setSteelWorkLetter(String steelWorkLetter) {
        this.steelWorkLetter = steelWorkLetter;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceWithFreight() {
        return priceWithFreight;
    }

    public void setPriceWithFreight(String priceWithFreight) {
        this.priceWithFreight = priceWithFreight;
    }

    public String getPriceWithoutFreight() {
        return priceWithoutFreight;
    }

    public void setPriceWithoutFreight(String priceWithoutFreight) {
        this.priceWithoutFreight = priceWithoutFreight;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getWeightWay() {
        return weightWay;
    }

    public void setWeightWay(String weightWay) {
        this.weightWay = weightWay;
    }

    public void setSupplyWeight(String supplyWeight) {
        this.supplyWeight = supplyWeight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SteelWorkInfo && TextUtils.equals(name, ((SteelWorkInfo) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(fullName);
        dest.writeString(steelWorkLetter);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(price);
        dest.writeString(priceWithFreight);
        dest.writeString(priceWithoutFreight);
        dest.writeString(warehouse);
        dest.writeString(weightWay);
        dest.writeString(supplyWeight);
    }
}
