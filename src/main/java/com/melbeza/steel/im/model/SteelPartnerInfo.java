package com.melbeza.steel.im.model;

/**
 * 钢铁合伙人订单信息（getSteelPartnerInfo 的 data）。
 */
public class SteelPartnerInfo {
    private String bizStatus;
    private PartnerOrdOrderItem partnerOrdOrderItem;
    private float price;
    private float totalFairAmount;
    private float totalFairAmountNew;
    private float ucoin;
    private String threeCardFailMessage;

    public String getBizStatus() {
        return bizStatus;
    }

    public void setBizStatus(String bizStatus) {
        this.bizStatus = bizStatus;
    }

    public PartnerOrdOrderItem getPartnerOrdOrderItem() {
        return partnerOrdOrderItem;
    }

    public void setPartnerOrdOrderItem(PartnerOrdOrderItem partnerOrdOrderItem) {
        this.partnerOrdOrderItem = partnerOrdOrderItem;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getTotalFairAmount() {
        return totalFairAmount;
    }

    public void setTotalFairAmount(float totalFairAmount) {
        this.totalFairAmount = totalFairAmount;
    }

    public float getTotalFairAmountNew() {
        return totalFairAmountNew;
    }

    public void setTotalFairAmountNew(float totalFairAmountNew) {
        this.totalFairAmountNew = totalFairAmountNew;
    }

    public float getUcoin() {
        return ucoin;
    }

    public void setUcoin(float ucoin) {
        this.ucoin = ucoin;
    }

    public String getThreeCardFailMessage() {
        return threeCardFailMessage;
    }

    public void setThreeCardFailMessage(String threeCardFailMessage) {
        this.threeCardFailMessage = threeCardFailMessage;
    }

    public static class PartnerOrdOrderItem {
        private String authorizationReason;
        private long gmtVoucherReceive;

        public String getAuthorizationReason() {
            return authorizationReason;
        }

        public long getGmtVoucherReceive() {
            return gmtVoucherReceive;
        }
    }
}
