/*
 * Getter/setter model for one past quote: a modification time as a long, the quote round as an
 * int, the creator, and the total price.
 */
package com.melbeza.steel.im.model;

/**
 *
 * 历史报价模型
 */
public class HistoryOrderInfo {

    /**
     * gmtModified : 1482672161000 quoteRound : 1 totalPrice : 3658435546465
     * creator :
     */

    private long gmtModified;
    private int quoteRound;
    /**
     * The total is held as text rather than a number, so any arithmetic on it needs a parse by the
     * caller.
     */
    private String totalPrice;
    private String creator;

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getQuoteRound() {
        return quoteRound;
    }

    public void setQuoteRound(int quoteRound) {
        this.quoteRound = quoteRound;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
