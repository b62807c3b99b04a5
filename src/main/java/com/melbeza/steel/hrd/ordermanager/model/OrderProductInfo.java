/*
 * Describes one product line and moves it between Android components as a Parcelable.
 * writeToParcel writes the scalar fields, two boolean bytes and three typed lists in a fixed
 * order. CREATOR.createFromParcel reads them back into a new instance in exactly that order. The
 * two methods share nothing but that order, so any field added, removed or moved must be changed
 * in both.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 产品信息类
 */

public class OrderProductInfo implements Parcelable {

    public String productName;   //名称 也就是品名
    public String material;      //材质
    public String spec;          //规格
    public double price;            //钢厂的含税价格
    public String reMark;       //备注

    public String unit;        //单位

    public double weight;           //重量

    public String imgs;         //图片

    public String steelMateralSkuId;        //买家需求skuId

    public String steelMaterialId;        //商品信息id

    public String quoteId;  // 报价id

    public String manufactor;  // 供应商

    public boolean is1688;  //  判断是否是从1688拉下来的信息

    public boolean noLimited;

    /**
     * The field starts as an empty string, so a freshly built instance writes a non-null value; a
     * parceled copy takes whatever was written.
     */
    public String steelWorks = "";

    public String remarks = "";

    public String shape1;

    public  String shape2;

    /**
     * 用于其他钢厂-钢厂报价选择钢厂信息
     */
    public List<SteelWorkOrderInfo>quotationList ;

    /**
     * 用于其他钢厂-钢厂选择报价选择钢厂和价格信息
     */
    public List<SteelWorkInfo>manufactorList ;

    /**
     * 一个类对应一个品名之中的多个品牌价格信息
     */
    public List<SteelMaterialPrice> priceInfos;

    public static final Creator<OrderProductInfo> CREATOR = new Creator<OrderProductInfo>() {
        @Override
        public OrderProductInfo createFromParcel(Parcel in) {
            // The reader builds a plain instance and fills it in write order. Reading a string
            // where a double was written, or skipping a read, shifts every later field.
            OrderProductInfo info = new OrderProductInfo();
            info.productName = in.readString();
            info.material = in.readString();
            info.spec = in.readString();
            info.price = in.readDouble();
            info.reMark = in.readString();
            info.unit = in.readString();
            info.weight = in.readDouble();
            info.imgs = in.readString();
            info.steelMateralSkuId = in.readString();
            info.steelMaterialId = in.readString();
            info.quoteId = in.readString();
            info.manufactor = in.readString();
            // Each boolean travels as one byte, written as 1 or 0, and any non-zero byte reads
            // back as true.
            info.is1688 = in.readByte() != 0;
            info.noLimited = in.readByte() != 0;
            info.steelWorks = in.readString();
            info.remarks = in.readString();
            info.shape1 = in.readString();
            info.shape2 = in.readString();
            // A new instance has no list yet, so a fresh ArrayList is created each time and
            // readTypedList adds the read elements to it. After a round trip all three lists are
            // non-null, even if they were null when written.
            if(info.quotationList == null){
                info.quotationList = new ArrayList<>();
            }
            in.readTypedList(info.quotationList,SteelWorkOrderInfo.CREATOR);
            if(info.manufactorList == null){
                info.manufactorList = new ArrayList<>();
            }
            in.readTypedList(info.manufactorList,SteelWorkInfo.CREATOR);
            if(info.priceInfos == null){
                info.priceInfos = new ArrayList<>();
            }
            // The element creator must match the list type written at the same position, which
            // here is SteelMaterialPrice.
            in.readTypedList(info.priceInfos, SteelMaterialPrice.CREATOR);
            return info;
        }

        @Override
        public OrderProductInfo[] newArray(int size) {
            return new OrderProductInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 marks that no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(material);
        dest.writeString(spec);
        dest.writeDouble(price);
        dest.writeString(reMark);
        dest.writeString(unit);
        dest.writeDouble(weight);
        dest.writeString(imgs);
        dest.writeString(steelMateralSkuId);
        dest.writeString(steelMaterialId);
        dest.writeString(quoteId);
        dest.writeString(manufactor);
        dest.writeByte((byte) (is1688 ? 1 : 0));
        dest.writeByte((byte) (noLimited ? 1 : 0));
        dest.writeString(steelWorks);
        dest.writeString(remarks);
        dest.writeString(shape1);
        dest.writeString(shape2);
        // The three lists go last, in the order the reader expects: quotationList, then
        // manufactorList, then priceInfos.
        dest.writeTypedList(quotationList);
        dest.writeTypedList(manufactorList);
        dest.writeTypedList(priceInfos);
    }
}
