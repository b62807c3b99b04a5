package com.melbeza.steel.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 询价单的货品/采购要求，各项为服务端给出的展示文字。随 Intent 传给采购要求页。
 */
public class PurchaseRequirements implements Parcelable {
    public String protocolUrl;
    public String quoteRequirement;
    public String subBizType;
    public String processTemplateCode;
    public String transToolType;
    public String supplierAreas;
    public String regCapital;
    public String certificate;

    public PurchaseRequirements() {
    }

    protected PurchaseRequirements(Parcel in) {
        protocolUrl = in.readString();
        quoteRequirement = in.readString();
        subBizType = in.readString();
        processTemplateCode = in.readString();
        transToolType = in.readString();
        supplierAreas = in.readString();
        regCapital = in.readString();
        certificate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(protocolUrl);
        dest.writeString(quoteRequirement);
        dest.writeString(subBizType);
        dest.writeString(processTemplateCode);
        dest.writeString(transToolType);
        dest.writeString(supplierAreas);
        dest.writeString(regCapital);
        dest.writeString(certificate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PurchaseRequirements> CREATOR = new Creator<PurchaseRequirements>() {
        @Override
        public PurchaseRequirements createFromParcel(Parcel in) {
            return new PurchaseRequirements(in);
        }

        @Override
        public PurchaseRequirements[] newArray(int size) {
            return new PurchaseRequirements[size];
        }
    };
}
