/*
 * Parcelable model of one product line: name, material, spec, unit, price and weight, ids, the
 * is1688 flag, and two nested lists of factory quotes and manufacturers. writeToParcel and CREATOR
 * must move the fields in exactly the same order. Unparceling always leaves both lists non-null.
 */
package com.melbeza.steel.im.model;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderProductInfo implements Parcelable {

    public boolean is1688; // 是1688报价
    public String productName;//商品名称
    public String material;//材质
    public String spec;//规格
    public String unit;//单位
    public double price;//商品最低价格
    public double weight;
    public String reMark;//商品总备注
    public String imgs;//图片
    public String steelMaterialId;//商品的id
    public String quoteId;//产品id
    public String manufactor;//制造商
    public String steelMateralSkuId;
    public String steelWorks = "";//商品备注
    public String remarks = "";//商品备注
    /*这里是商品列表*/
    public List<SteelWorkOrderInfo> quotationList;//报价工厂列表信息
    public List<SteelWorkInfo> manufactorList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order, not declaration order, is the wire format: price comes before reMark and
        // unit, and the lists go last. createFromParcel mirrors it step by step.
        out.writeString(productName);
        out.writeString(material);
        out.writeString(spec);
        out.writeDouble(price);
        out.writeString(reMark);
        out.writeString(unit);
        out.writeDouble(weight);
        out.writeString(imgs);
        out.writeString(steelMateralSkuId);
        out.writeString(steelMaterialId);
        out.writeString(quoteId);
        out.writeString(manufactor);
        // The flag travels as a byte: true becomes 1 and false 0. Reading tests != 0, so 1 gives
        // back true.
        out.writeByte((byte) (is1688 ? 1 : 0));
        out.writeString(steelWorks);
        out.writeString(remarks);
        // A null list is written as a marker that reads back as an empty list.
        out.writeTypedList(quotationList);
        out.writeTypedList(manufactorList);
    }

    public static final Creator<OrderProductInfo> CREATOR = new Creator<OrderProductInfo>() {
        @Override
        public OrderProductInfo createFromParcel(Parcel source) {
            // Field initializers give steelWorks and remarks empty text, but the reads below
            // overwrite them, so a null written comes back null.
            OrderProductInfo info = new OrderProductInfo();
            info.productName = source.readString();
            info.material = source.readString();
            info.spec = source.readString();
            info.price = source.readDouble();
            info.reMark = source.readString();
            info.unit = source.readString();
            info.weight = source.readDouble();
            info.imgs = source.readString();
            info.steelMateralSkuId = source.readString();
            info.steelMaterialId = source.readString();
            info.quoteId = source.readString();
            info.manufactor = source.readString();
            info.is1688 = source.readByte() != 0;
            info.steelWorks = source.readString();
            info.remarks = source.readString();
            // A new instance has null lists, and readTypedList fills a list it is given rather
            // than returning one, so each list is created first.
            if (info.quotationList == null) {
                info.quotationList = new ArrayList<>();
            }
            source.readTypedList(info.quotationList, SteelWorkOrderInfo.CREATOR);
            if (info.manufactorList == null) {
               info.manufactorList = new ArrayList<>();
            }
            source.readTypedList(info.manufactorList, SteelWorkInfo.CREATOR);
            return info;
        }

        @Override
        public OrderProductInfo[] newArray(int size) {
            return new OrderProductInfo[size];
        }
    };
}
