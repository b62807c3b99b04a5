/*
 * Wraps a response from the order data call: a result code, a can-quote string, a time string, and
 * two supplier models (index and quote). Fields are reached through getters and setters.
 */
package com.melbeza.steel.hrd.ordermanager.model;

/**
 * 返回数据
 */
public class MyOrderDataInfo {

    /**
     * Kept as a String rather than a boolean, and nothing here checks which values it may hold.
     */
    private String canQuote;
    private int code;
    /**
     * Time is also a String, and nothing in this class parses it.
     */
    private String time;
    private SupplierIndexModel supplierIndexModel;
    private SupplierQuoteModel supplierQuoteModel;

    public String getCanQuote() {
        return canQuote;
    }

    public int getCode() {
        return code;
    }

    public SupplierIndexModel getSupplierIndexModel() {
        return supplierIndexModel;
    }

    public SupplierQuoteModel getSupplierQuoteModel() {
        return supplierQuoteModel;
    }

    public String getTime() {
        return time;
    }

    public void setCanQuote(String canQuote) {
        this.canQuote = canQuote;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSupplierIndexModel(SupplierIndexModel supplierIndexModel) {
        this.supplierIndexModel = supplierIndexModel;
    }

    public void setSupplierQuoteModel(SupplierQuoteModel supplierQuoteModel) {
        this.supplierQuoteModel = supplierQuoteModel;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
