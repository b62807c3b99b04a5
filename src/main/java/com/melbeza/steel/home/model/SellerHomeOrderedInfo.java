/*
 * Holds a seller's home-screen order summary: a gpSupplierFlag, false by default, and four demand
 * or trade counts, all reached through plain accessor pairs with no checks.
 */
package com.melbeza.steel.home.model;

public class SellerHomeOrderedInfo {

    private boolean gpSupplierFlag;
    /**
     * The counts are independent ints that each read 0 until set; nothing here keeps allDemand
     * equal to the sum of the others.
     */
    private int allDemand;
    private int quotedPriceDemand;
    private int trade;
    private int waitPriceDemand;

    public boolean isGpSupplierFlag() {
        return gpSupplierFlag;
    }

    public void setGpSupplierFlag(boolean gpSupplierFlag) {
        this.gpSupplierFlag = gpSupplierFlag;
    }

    public int getAllDemand() {
        return allDemand;
    }

    public void setAllDemand(int allDemand) {
        this.allDemand = allDemand;
    }

    public int getQuotedPriceDemand() {
        return quotedPriceDemand;
    }

    public void setQuotedPriceDemand(int quotedPriceDemand) {
        this.quotedPriceDemand = quotedPriceDemand;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }

    public int getWaitPriceDemand() {
        return waitPriceDemand;
    }

    public void setWaitPriceDemand(int waitPriceDemand) {
        this.waitPriceDemand = waitPriceDemand;
    }
}
