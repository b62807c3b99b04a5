/*
 * Records one past quote: who created it, when it was last changed, which quote round it belongs
 * to and its latest price.
 */
package com.melbeza.steel.hrd.ordermanager.model;

public class HistoryOrderInfo {

    private String creator; //创建人
    private long gmtModified; //修改时间
    private int quoteRound; //报价轮次
    /**
     * Kept as a String rather than a number, so any arithmetic or comparison needs parsing by the
     * caller.
     */
    private String totalPrice; //最新报价

    public String getCreator() {
        return creator;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public int getQuoteRound() {
        return quoteRound;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setQuoteRound(int quoteRound) {
        this.quoteRound = quoteRound;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
