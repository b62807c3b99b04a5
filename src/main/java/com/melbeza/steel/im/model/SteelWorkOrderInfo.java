/*
 * Parcelable model of one factory quote for a SKU. It holds ids linking it to the demand,
 * matching, aggregate and SKU, plus the price as text, remarks, steel works and the quote round.
 */
package com.melbeza.steel.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SteelWorkOrderInfo implements Parcelable {
    public String nowPrice;
    public String remarks;
    public String steelMateralSkuId;
    public String id;
    public String demandId;
    public String hrdDemandMatchingId;
    public String steelWorks;
    public String hrdQuotationAggregateId;
    public int quoteRound;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order starts with demandId, not declaration order. CREATOR reads the same
        // sequence, so both sides must change together.
        out.writeString(demandId);
        out.writeString(hrdDemandMatchingId);
        out.writeString(hrdQuotationAggregateId);
        out.writeString(id);
        out.writeString(nowPrice);
        // The round is the only int and sits between strings, so reading it with a string call
        // would misalign everything after it.
        out.writeInt(quoteRound);
        out.writeString(remarks);
        out.writeString(steelWorks);
        out.writeString(steelMateralSkuId);
    }

    public static final Creator<SteelWorkOrderInfo> CREATOR = new Creator<SteelWorkOrderInfo>() {
        @Override
        public SteelWorkOrderInfo createFromParcel(Parcel source) {
            // No constructor is declared, so the fields start null and quoteRound at 0 before
            // these reads.
            SteelWorkOrderInfo info = new SteelWorkOrderInfo();
            info.demandId = source.readString();
            info.hrdDemandMatchingId = source.readString();
            info.hrdQuotationAggregateId = source.readString();
            info.id = source.readString();
            info.nowPrice = source.readString();
            info.quoteRound = source.readInt();
            info.remarks = source.readString();
            info.steelWorks = source.readString();
            info.steelMateralSkuId = source.readString();
            return info;
        }

        @Override
        public SteelWorkOrderInfo[] newArray(int size) {
            return new SteelWorkOrderInfo[size];
        }
    };
}
