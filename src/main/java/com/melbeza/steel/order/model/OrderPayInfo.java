/*
 * Read-only holder for an order's payment details: bank and account names, amounts kept as
 * Strings, two long values and an int flag. No method in the class assigns a field, so values
 * reach it only from outside its own code and otherwise stay null or 0. Getters return the fields
 * unchanged, and no amount is parsed or totalled here.
 */
package com.melbeza.steel.order.model;

public class OrderPayInfo {
    private String accountBankName;
    /**
     * confirmedValidTime and duration are longs returned exactly as held, with no unit conversion
     * or range check in this class.
     */
    private long confirmedValidTime;
    private long duration;
    private String orderId;
    private String payAccountName;
    private String payAccountNo;
    private String payAmount;
    private String payBankName;
    private String payBankSite;
    private String payCode;
    private String payType;
    private String penaltyAmount;
    private String pickType;
    private String produceDesc;
    private String repaidAmount;
    private String sumPayment;
    private String totalRepayAmount;
    /**
     * Primitive int, so it reads 0 when unset; the class gives no meaning to particular values.
     */
    private int waitRepayFlag;

    public String getAccountBankName() {
        return this.accountBankName;
    }

    public long getConfirmedValidTime() {
        return this.confirmedValidTime;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPayAccountName() {
        return this.payAccountName;
    }

    public String getPayAccountNo() {
        return this.payAccountNo;
    }

    public String getPayAmount() {
        return this.payAmount;
    }

    public String getPayBankName() {
        return this.payBankName;
    }

    public String getPayBankSite() {
        return this.payBankSite;
    }

    public String getPayCode() {
        return this.payCode;
    }

    public String getPenaltyAmount() {
        return this.penaltyAmount;
    }

    public String getRepaidAmount() {
        return this.repaidAmount;
    }

    public String getTotalRepayAmount() {
        return this.totalRepayAmount;
    }

    public int getWaitRepayFlag() {
        return this.waitRepayFlag;
    }
}
