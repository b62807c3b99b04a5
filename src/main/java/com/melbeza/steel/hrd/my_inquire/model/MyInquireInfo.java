/*
 * Holds per-status counts of the buyer's inquiries, read from a JSON object whose keys are status
 * codes. Gson's SerializedName binds each key to one counter, and the getters and setters simply
 * expose the counters.
 */
package com.melbeza.steel.hrd.my_inquire.model;

import com.google.gson.annotations.SerializedName;

/**
 * @description 我的询价各个状态数量的统计
 */
public class MyInquireInfo {

    /**
     * Keys 0, 1, 4 and 8 equal the DemandSupplierQuoteStatus codes STATUS_NO_QUOTED,
     * STATUS_ALREADY_QUOTED, STATUS_TRADE_ING and STATUS_TRADE_FAIL.
     */
    @SerializedName("0")
    private int noQuotedStatusCount; //我的询价-未报价数量

    @SerializedName("1")
    private int alreadyQuotedStatusCount; //我的询价-已经报价数量

    @SerializedName("4")
    private int tradingStatusCount; //我的询价-交易中数量

    /**
     * Keys 7 and 9 here, together with 2 and 3 below, equal InquireInfo's STATUS_INVALID,
     * STATUS_TRADED, STATUS_TO_QUOTE and STATUS_TO_TRADE. A key absent from the JSON leaves its
     * counter at 0.
     */
    @SerializedName("7")
    private int invalidStatusCount; //我的询价-失效数量

    @SerializedName("8")
    private int tradeFailStatusCount; //我的询价-交易失败数量

    @SerializedName("9")
    private int alreadyTradStatusCount; //我的询价-已经成交数量

    /**
     * Declared after keys 7 to 9, but Gson matches by key, so declaration order has no effect.
     */
    @SerializedName("2")
    private int toQuoteStatusCount; //我的询价-待报价数量

    @SerializedName("3")
    private int toTradStatusCount; //我的询价-待成交数量

    /**
     * Has no SerializedName, so Gson matches it by the field name isNewBuyer. It has no setter, so
     * nothing in this class changes it from false.
     */
    private boolean isNewBuyer; //新买家

    public int getAlreadyTradStatusCount() {
        return alreadyTradStatusCount;
    }

    public int getToQuoteStatusCount() {
        return toQuoteStatusCount;
    }

    public int getToTradStatusCount() {
        return toTradStatusCount;
    }

    public int getNoQuotedStatusCount() {
        return noQuotedStatusCount;
    }

    public int getAlreadyQuotedStatusCount() {
        return alreadyQuotedStatusCount;
    }

    public int getTradingStatusCount() {
        return tradingStatusCount;
    }

    public int getInvalidStatusCount() {
        return invalidStatusCount;
    }

    public int getTradeFailStatusCount() {
        return tradeFailStatusCount;
    }

    public boolean isNewBuyer() {
        return isNewBuyer;
    }

    public void setAlreadyTradStatusCount(int alreadyTradStatusCount) {
        this.alreadyTradStatusCount = alreadyTradStatusCount;
    }

    public void setToQuoteStatusCount(int toQuoteStatusCount) {
        this.toQuoteStatusCount = toQuoteStatusCount;
    }

    public void setToTradStatusCount(int toTradStatusCount) {
        this.toTradStatusCount = toTradStatusCount;
    }

    public void setNoQuotedStatusCount(int noQuotedStatusCount) {
        this.noQuotedStatusCount = noQuotedStatusCount;
    }

    public void setAlreadyQuotedStatusCount(int alreadyQuotedStatusCount) {
        this.alreadyQuotedStatusCount = alreadyQuotedStatusCount;
    }

    public void setTradingStatusCount(int tradingStatusCount) {
        this.tradingStatusCount = tradingStatusCount;
    }

    public void setInvalidStatusCount(int invalidStatusCount) {
        this.invalidStatusCount = invalidStatusCount;
    }

    public void setTradeFailStatusCount(int tradeFailStatusCount) {
        this.tradeFailStatusCount = tradeFailStatusCount;
    }


}
