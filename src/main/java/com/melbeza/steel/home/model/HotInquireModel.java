/*
 * Holds one hot inquiry as shown in the home pager. It keeps the demand ID, title, spec, material
 * and maker, the buyer's company name and logo list, the buyer's verification flags, how many
 * inquiries the demand drew, and its status. Three int constants name the known statuses and the
 * OrderStatus annotation groups them. Every field is read and written only through its own
 * accessor.
 */
package com.melbeza.steel.home.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class HotInquireModel {

    public static final int STATUS_WAIT_QUOTE = 1;
    public static final int STATUS_COMPARE_PRICE = 2;
    public static final int STATUS_ALREADY_DONE = 3;

    /**
     * SOURCE retention keeps OrderStatus out of the compiled class, so it only guides lint checks
     * on annotated ints; the values 1, 2 and 3 map to STATUS_WAIT_QUOTE, STATUS_COMPARE_PRICE and
     * STATUS_ALREADY_DONE.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_WAIT_QUOTE, STATUS_COMPARE_PRICE, STATUS_ALREADY_DONE})
    public @interface OrderStatus {
    }

    private String demandId;
    private String title;
    private String spec;
    private String material;
    private boolean depthAuthBuyer;
    private boolean melbezaAuthFlag;
    /**
     * buyerFlag is a plain int with no constants defined here. depthAuthBuyer and melbezaAuthFlag
     * default to false.
     */
    private int buyerFlag;
    private String companyName;
    /**
     * companyLogo is a list of strings, returned as the same list object that was set.
     */
    private List<String> companyLogo;
    private int enquiryCount;
    private String manufactor;
    /**
     * demandStatus is stored as a plain int, so setDemandStatus keeps any value; a status that was
     * never set reads 0, which matches none of the three constants.
     */
    private int demandStatus;

    public boolean isMelbezaAuthFlag() {
        return melbezaAuthFlag;
    }

    public void setMelbezaAuthFlag(boolean melbezaAuthFlag) {
        this.melbezaAuthFlag = melbezaAuthFlag;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getManufactor() {
        return manufactor;
    }

    public void setManufactor(String manufactor) {
        this.manufactor = manufactor;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public boolean isDepthAuthBuyer() {
        return depthAuthBuyer;
    }

    public void setDepthAuthBuyer(boolean depthAuthBuyer) {
        this.depthAuthBuyer = depthAuthBuyer;
    }

    public int getBuyerFlag() {
        return buyerFlag;
    }

    public void setBuyerFlag(int buyerFlag) {
        this.buyerFlag = buyerFlag;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<String> getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(List<String> companyLogo) {
        this.companyLogo = companyLogo;
    }

    public int getEnquiryCount() {
        return enquiryCount;
    }

    public void setEnquiryCount(int enquiryCount) {
        this.enquiryCount = enquiryCount;
    }

    public int getDemandStatus() {
        return demandStatus;
    }

    public void setDemandStatus(int demandStatus) {
        this.demandStatus = demandStatus;
    }
}
