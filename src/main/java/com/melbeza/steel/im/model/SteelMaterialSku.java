/*
 * Parcelable model of one SKU in a material line: amount, spec, status, supplier, quoted price,
 * remarks, lowest-price details, creation and modification times, and two nested lists of factory
 * quotes and manufacturers. writeToParcel and CREATOR move every field in one fixed order that
 * differs from declaration order.
 */
package com.melbeza.steel.im.model;

import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SteelMaterialSku implements Parcelable {

    /**
     * amount : 563
     * manufactor :
     * quotedPrice : 12
     * spec : Q235B 2*2
     * specId : 310703
     * steelMaterialId : 14624514701000200126840029
     * unit : 件
     */

    /**
     * 商品数量
     */
    public double amount;
    /**
     * 需求单品响应主键
     */
    public String id = "";
    /**
     * 规格参数名称
     */
    public String spec = "";
    /**
     * 商品状态
     */
    public int status;
    /**
     * 所报供应商
     */
    public String manufactor = "";
    /**
     * 规格参数
     */
    public String specId = "";
    /**
     * 物料 Id
     */
    public String steelMaterialId = "";
    /**
     * 报价
     */
    public double quotedPrice;
    public List<SteelWorkOrderInfo> quotationList;
    public List<SteelWorkInfo> manufactorList;
    public String unit = "";
    /**
     * 工厂
     */
    public String steelWorks = "";
    /**
     * 商品备注
     */
    public String remarks = "";

    /**
     * No default, so this is null until set, unlike the string fields given empty text.
     */
    public String quoteId;//用于删除之前报价的Id

    /**
     * 最低报价产品id
     */
    public String lowestPriceQuoteId;
    /**
     * 最低报价steelwork
     */
    public String lowestPriceSteelWorks;
    /**
     * 最低备注
     */
    public String lowestPriceRemarks;
    /**
     * 最低报价
     */
    public String lowestQuotePrice;


    public long gmtCreate;
    public long gmtModified;

    /**
     * Sets the same empty strings the field initializers already give. quoteId and the four
     * lowest-price strings are not covered and stay null.
     */
    public SteelMaterialSku() {
        id = "";
        manufactor = "";
        spec = "";
        specId = "";
        steelMaterialId = "";
        unit = "";
        steelWorks = "";
        remarks = "";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is the wire format, and CREATOR reads in the same sequence. Inserting or
        // moving a field on one side only would shift every later value.
        out.writeDouble(amount);
        out.writeString(id);
        out.writeString(spec);
        out.writeInt(status);
        out.writeString(steelMaterialId);
        out.writeDouble(quotedPrice);
        out.writeString(quoteId);
        out.writeString(steelWorks);
        out.writeString(remarks);
        // manufactorList goes before quotationList, matching the reads below. A null list is
        // written as a marker that reads back as an empty list.
        out.writeTypedList(manufactorList);
        out.writeTypedList(quotationList);
        // The lowest-price fields go out as quote id, remarks, steelWorks, then price, which is
        // not their declaration order.
        out.writeString(lowestPriceQuoteId);
        out.writeString(lowestPriceRemarks);
        out.writeString(lowestPriceSteelWorks);
        out.writeString(lowestQuotePrice);
        out.writeString(manufactor);
        out.writeString(specId);
        out.writeString(unit);
        out.writeLong(gmtCreate);
        out.writeLong(gmtModified);
    }

    public static final Creator<SteelMaterialSku> CREATOR = new Creator<SteelMaterialSku>() {
        @Override
        public SteelMaterialSku createFromParcel(Parcel source) {
            // The reads overwrite the constructor's empty strings, so a null written for any
            // string comes back null.
            SteelMaterialSku info = new SteelMaterialSku();
            info.amount = source.readDouble();
            info.id = source.readString();
            info.spec = source.readString();
            info.status = source.readInt();
            info.steelMaterialId = source.readString();
            info.quotedPrice = source.readDouble();
            info.quoteId = source.readString();
            info.steelWorks = source.readString();
            info.remarks = source.readString();
            // Fresh instances have null lists and readTypedList needs a list to fill, so each one
            // is created before reading.
            if (info.manufactorList == null) {
                info.manufactorList = new ArrayList<>();
            }
            source.readTypedList(info.manufactorList, SteelWorkInfo.CREATOR);
            if (info.quotationList == null) {
                info.quotationList = new ArrayList<>();
            }
            source.readTypedList(info.quotationList, SteelWorkOrderInfo.CREATOR);
            info.lowestPriceQuoteId = source.readString();
            info.lowestPriceRemarks = source.readString();
            info.lowestPriceSteelWorks = source.readString();
            info.lowestQuotePrice = source.readString();
            info.manufactor = source.readString();
            info.specId = source.readString();
            info.unit = source.readString();
            info.gmtCreate = source.readLong();
            info.gmtModified = source.readLong();
            return info;
        }

        @Override
        public SteelMaterialSku[] newArray(int size) {
            return new SteelMaterialSku[size];
        }
    };
}
