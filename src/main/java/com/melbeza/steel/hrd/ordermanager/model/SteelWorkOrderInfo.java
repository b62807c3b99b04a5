/*
 * Describes one quote from a steel works against a purchase demand: prices with and without
 * freight, warehouse, supply weight and weighing method. It is passed between components through
 * Parcels, and getQuoteWeightWayStr turns the weighing code into display text. The creator and
 * writeToParcel must keep the same field order and the same read and write types. The blank line
 * in each method marks where the price, warehouse, weight and weighing fields begin.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SteelWorkOrderInfo implements Parcelable {
    public String demandId;//采购单id
    public String hrdDemandMatchingId;//匹配单id
    public String hrdQuotationAggregateId;//报价聚合单id
    public String id;//报价单id
    public String nowPrice;//报价
    public int quoteRound;//报价轮次
    public String remarks;//备注
    public String steelWorks;//钢厂
    public String steelMateralSkuId;
    public double priceWithFreight; //到货价
    public double priceWithoutFreight; //出厂价
    public String warehouse;//仓库
    public long warehouseId;//仓库id
    public double supplyWeight; //供应量
    public int quoteWeightWay;  //磅计类型  1: 过磅, 2: 理计, 其余: 其他


    /**
     * 获取报价类型，1:过磅；2:理计；其余:其他
     *
     * @return 过磅、理计或者其他
     */
    public String getQuoteWeightWayStr() {
        // Only 1 and 2 have their own labels; 0, which is the value of a field never set, or 3 or
        // any other code falls through to 其他.
        if (quoteWeightWay == 1) {
            return "过磅";
        } else if (quoteWeightWay == 2) {
            return "理计";
        }
        return "其他";
    }

    public static final Parcelable.Creator<SteelWorkOrderInfo> CREATOR = new Parcelable.Creator<SteelWorkOrderInfo>() {
        @Override
        public SteelWorkOrderInfo createFromParcel(Parcel parcel) {
            SteelWorkOrderInfo model = new SteelWorkOrderInfo();
            model.demandId = parcel.readString();
            model.hrdDemandMatchingId = parcel.readString();
            model.hrdQuotationAggregateId = parcel.readString();
            model.id = parcel.readString();
            model.nowPrice = parcel.readString();
            model.quoteRound = parcel.readInt();
            model.remarks = parcel.readString();
            model.steelWorks = parcel.readString();
            model.steelMateralSkuId = parcel.readString();

            // The read types must match the writes: readDouble for the two prices and the supply
            // weight, readLong for warehouseId, readInt for quoteWeightWay. Reading a double as a
            // long would misalign every field after it.
            model.priceWithFreight = parcel.readDouble();
            model.priceWithoutFreight = parcel.readDouble();
            model.warehouse = parcel.readString();
            model.warehouseId = parcel.readLong();
            model.supplyWeight = parcel.readDouble();
            model.quoteWeightWay = parcel.readInt();
            return model;
        }

        @Override
        public SteelWorkOrderInfo[] newArray(int i) {
            return new SteelWorkOrderInfo[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(demandId);
        dest.writeString(hrdDemandMatchingId);
        dest.writeString(hrdQuotationAggregateId);
        dest.writeString(id);
        dest.writeString(nowPrice);
        dest.writeInt(quoteRound);
        dest.writeString(remarks);
        dest.writeString(steelWorks);
        dest.writeString(steelMateralSkuId);

        dest.writeDouble(priceWithFreight);
        dest.writeDouble(priceWithoutFreight);
        dest.writeString(warehouse);
        dest.writeLong(warehouseId);
        dest.writeDouble(supplyWeight);
        dest.writeInt(quoteWeightWay);
    }
}
