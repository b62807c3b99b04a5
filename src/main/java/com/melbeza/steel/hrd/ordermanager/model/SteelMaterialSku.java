/*
 * Holds one steel material line with its quotes and lowest-price summary, and carries it between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must touch the
 * same fields in the same order, since a parcel holds no field names, so a new field has to be
 * added at the matching position in both. The nested lists travel through the CREATORs of
 * SteelWorkInfo, SteelWorkOrderInfo and SteelMaterialPrice.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SteelMaterialSku implements Parcelable {
    /**
     * manufactor, specId, unit, noLimited, gmtCreate and gmtModified are not written to the
     * parcel, so an instance rebuilt by CREATOR holds their defaults: empty text, false and 0.
     */
    public String id = "";
    public String manufactor = "";
    public String spec = "";
    public String specId = "";
    public String steelMaterialId = "";
    public String unit = "";
    public double amount;
    public String steelWorks = "";
    public String remarks = "";
    public int status;
    public boolean noLimited;
    public double quotedPrice;
    public long gmtCreate;
    public long gmtModified;
    public String quoteId; //报价单号
    public List<SteelWorkInfo> manufactorList; // 钢厂列表
    public List<SteelWorkOrderInfo> quotationList; // 已报价钢厂列表
    public String lowestPriceQuoteId;
    public String lowestPriceRemarks;
    public String lowestPriceSteelWorks;
    public String lowestQuotePrice;
    public List<SteelMaterialPrice> priceInfos; //报价信息

    public static final Parcelable.Creator<SteelMaterialSku> CREATOR = new Parcelable.Creator<SteelMaterialSku>() {
        @Override
        public SteelMaterialSku createFromParcel(Parcel parcel) {
            // The instance is brand new, so its three lists are still null at this point;
            // readTypedList fills an existing list, which is why each read is preceded by a check
            // that creates one.
            SteelMaterialSku model = new SteelMaterialSku();
            // Reads follow writeToParcel exactly: amount, id, spec, status, steelMaterialId,
            // quotedPrice, quoteId, steelWorks, remarks, the two lists, the four lowest-price
            // strings, then priceInfos. A read out of place would shift every later value.
            model.amount = parcel.readDouble();
            model.id = parcel.readString();
            model.spec = parcel.readString();
            model.status = parcel.readInt();
            model.steelMaterialId = parcel.readString();
            model.quotedPrice = parcel.readDouble();
            model.quoteId = parcel.readString();
            model.steelWorks = parcel.readString();
            model.remarks = parcel.readString();
            if (model.manufactorList == null) {
                model.manufactorList = new ArrayList<>();
            }
            parcel.readTypedList(model.manufactorList, SteelWorkInfo.CREATOR);
            if (model.quotationList == null) {
                model.quotationList = new ArrayList<>();
            }
            parcel.readTypedList(model.quotationList, SteelWorkOrderInfo.CREATOR);
            model.lowestPriceQuoteId = parcel.readString();
            model.lowestPriceRemarks = parcel.readString();
            model.lowestPriceSteelWorks = parcel.readString();
            model.lowestQuotePrice = parcel.readString();
            if (model.priceInfos == null) {
                model.priceInfos = new ArrayList<>();
            }
            parcel.readTypedList(model.priceInfos, SteelMaterialPrice.CREATOR);
            return model;
        }

        @Override
        public SteelMaterialSku[] newArray(int i) {
            return new SteelMaterialSku[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(id);
        dest.writeString(spec);
        dest.writeInt(status);
        dest.writeString(steelMaterialId);
        dest.writeDouble(quotedPrice);
        dest.writeString(quoteId);
        dest.writeString(steelWorks);
        dest.writeString(remarks);
        dest.writeTypedList(manufactorList);
        dest.writeTypedList(quotationList);
        dest.writeString(lowestPriceQuoteId);
        dest.writeString(lowestPriceRemarks);
        dest.writeString(lowestPriceSteelWorks);
        dest.writeString(lowestQuotePrice);
        dest.writeTypedList(priceInfos);
    }
}
