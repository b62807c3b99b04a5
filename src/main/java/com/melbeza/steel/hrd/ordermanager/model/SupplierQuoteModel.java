/*
 * Holds a supplier's four quote counts: waiting to quote, quoted, not dealt and dealt. Each setter
 * only stores its value with no check, and an unset count reads as 0.
 */
package com.melbeza.steel.hrd.ordermanager.model;

public class SupplierQuoteModel {
    private int waitQuate;//待报价
    private int haveQuoted; //已报价
    private int unDeal; //未成交
    private int haveDeal; //已成交

    public int getWaitQuate() {
        return waitQuate;
    }

    public int getHaveQuoted() {
        return haveQuoted;
    }

    public int getUnDeal() {
        return unDeal;
    }

    public int getHaveDeal() {
        return haveDeal;
    }

    public void setWaitQuate(int waitQuate) {
        this.waitQuate = waitQuate;
    }

    public void setHaveQuoted(int haveQuoted) {
        this.haveQuoted = haveQuoted;
    }

    public void setUnDeal(int unDeal) {
        this.unDeal = unDeal;
    }

    public void setHaveDeal(int haveDeal) {
        this.haveDeal = haveDeal;
    }
}
