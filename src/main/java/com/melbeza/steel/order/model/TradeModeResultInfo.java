/*
 * Holds one settlement option, with its payer name, payment times, trade and pay types, credit
 * limit, channel id and a selected flag. Every value except the selected flag is kept as text, so
 * no amount or time is parsed or checked here. The boolean field isChecked is read through
 * isChecked() and written through setChecked(). toString prints every field for logging.
 */
package com.melbeza.steel.order.model;

import java.io.Serializable;

/**
 * 结算模式
 */

public class TradeModeResultInfo implements Serializable {
    private String payCompanyName; // 支付公司名称
    private String payEndTime; // 点击支付时间
    private String autoPayTime; // 自动支付时间
    private String tradeTypeString;
    private String tradeType;
    private String payType;
    /**
     * Kept as text, so the credit limit is shown exactly as received. Any comparison with an order
     * amount needs parsing first.
     */
    private String creditLimitMoney;// 信用额度
    /**
     * Defaults to false, so a new option starts unselected until setChecked(true) is called.
     */
    private boolean isChecked;
    private String payChannelId;

    public String getAutoPayTime() {
        return autoPayTime;
    }

    public String getCreditLimitMoney() {
        return creditLimitMoney;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    public String getPayCompanyName() {
        return payCompanyName;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeTypeString() {
        return tradeTypeString;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAutoPayTime(String autoPayTime) {
        this.autoPayTime = autoPayTime;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreditLimitMoney(String creditLimitMoney) {
        this.creditLimitMoney = creditLimitMoney;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setPayCompanyName(String payCompanyName) {
        this.payCompanyName = payCompanyName;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTradeTypeString(String tradeTypeString) {
        this.tradeTypeString = tradeTypeString;
    }

    /**
     * Prints all nine fields in declaration order. String fields are wrapped in single quotes, so
     * a null field shows as 'null', for example payType='null', while isChecked is printed
     * unquoted as true or false.
     */
    @Override
    public String toString() {
        return "TradeModeResultInfo{" +
                "payCompanyName='" + payCompanyName + '\'' +
                ", payEndTime='" + payEndTime + '\'' +
                ", autoPayTime='" + autoPayTime + '\'' +
                ", tradeTypeString='" + tradeTypeString + '\'' +
                ", tradeType='" + tradeType + '\'' +
                ", payType='" + payType + '\'' +
                ", creditLimitMoney='" + creditLimitMoney + '\'' +
                ", isChecked=" + isChecked +
                ", payChannelId='" + payChannelId + '\'' +
                '}';
    }
}
