/*
 * Groups one detail record's demand, seller and buyer ids with a follow flag, an OrderExtraInfo
 * quotation aggregate and an already-quoted flag. id and followBuyerFlag are public and have
 * setters but no getters, so other code reads those two fields directly.
 */
package com.melbeza.steel.hrd.model;

import com.melbeza.steel.hrd.ordermanager.model.OrderExtraInfo;

public class DetailModel {
    /**
     * This starts as the empty string, so id stays non-null until setId is called with null.
     */
    public String id = "";
    private String demandId;
    private String sellerMemberId;
    private String buyerAccountId;
    public short followBuyerFlag;//0 关注，1取消关注
    private OrderExtraInfo hrdQuotationAggregate;
    /**
     * This defaults to false. Its accessors are isAlrealyQuoted and setAlrealyQuoted, with the
     * prefix dropped.
     */
    private boolean isAlrealyQuoted;


    public String getBuyerAccountId() {
        return buyerAccountId;
    }

    public String getDemandId() {
        return demandId;
    }

    public OrderExtraInfo getHrdQuotationAggregate() {
        return hrdQuotationAggregate;
    }

    public String getSellerMemberId() {
        return sellerMemberId;
    }

    public boolean isAlrealyQuoted() {
        return isAlrealyQuoted;
    }

    public void setAlrealyQuoted(boolean alrealyQuoted) {
        isAlrealyQuoted = alrealyQuoted;
    }

    public void setBuyerAccountId(String buyerAccountId) {
        this.buyerAccountId = buyerAccountId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public void setFollowBuyerFlag(short followBuyerFlag) {
        this.followBuyerFlag = followBuyerFlag;
    }

    public void setHrdQuotationAggregate(OrderExtraInfo hrdQuotationAggregate) {
        this.hrdQuotationAggregate = hrdQuotationAggregate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSellerMemberId(String sellerMemberId) {
        this.sellerMemberId = sellerMemberId;
    }
}
