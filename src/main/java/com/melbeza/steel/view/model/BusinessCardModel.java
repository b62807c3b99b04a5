/*
 * Holds the data for a member's business card as a Serializable bean: member ID, real-name and
 * credit flags, read rate, pay and publish counts, company name, and a list of name/value
 * description items in the nested DescriptionsBean. Values go in and out through plain getters and
 * setters. The exception is authStatus, which has no setter here and is only read, by
 * isAuthedBuyer and isAuthedSeller, to tell verified buyers from verified sellers.
 */
package com.melbeza.steel.view.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 名片的数据模型
 */

public class BusinessCardModel implements Serializable {

    /**
     * 会员ID
     */
    private String memberId;
    /**
     * 是否已实名认证
     */
    private boolean authFlag;
    /**
     * 是否是信用商测
     */
    private boolean creditFlag;
    /**
     * 阅读率
     */
    private String readRate;
    /**
     * 去货次数
     */
    private int payCount;
    /**
     * 发布产品次数
     */
    private int publishTotal;
    /**
     * 名片信息描述集合
     */
    private List<DescriptionsBean> descriptions;
    /**
     * 是否通过认证
     */
    private String authStatus;
    /**
     * 用户的公司名
     */
    private String companyName;

    /**
     * 名片信息描述项
     */
    public static class DescriptionsBean implements Serializable {
        /**
         * 名字
         */
        private String name;
        /**
         * 值
         */
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * 返回是否已实名认证<br>
     * @return 是否已实名认证
     */
    public boolean isAuth() {
        // Reads authFlag only. It is set separately from authStatus, so this can be true while
        // isAuthedBuyer and isAuthedSeller are both false.
        return authFlag;
    }

    public String getReadRate() {
        return readRate;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change this model; null unless a
     * list was stored.
     */
    public List<DescriptionsBean> getDescriptions() {
        return descriptions;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getPayCount() {
        return payCount;
    }

    public int getPublishTotal() {
        return publishTotal;
    }

    /**
     * 是否是信用商测
     *
     * @return 是否是信用商测
     */
    public boolean isCredit() {
        return creditFlag;
    }

    public void setAuthFlag(boolean authFlag) {
        this.authFlag = authFlag;
    }

    public void setReadRate(String readRate) {
        this.readRate = readRate;
    }

    public void setDescriptions(List<DescriptionsBean> descriptions) {
        this.descriptions = descriptions;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public void setPublishTotal(int publishTotal) {
        this.publishTotal = publishTotal;
    }

    public void setCreditFlag(boolean creditFlag) {
        this.creditFlag = creditFlag;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * 是否为认证买家
     * @return true为认证买家
     */
    public boolean isAuthedBuyer() {
        // TextUtils.equals returns false when authStatus is null, so an unset status means not a
        // verified buyer.
        return TextUtils.equals(authStatus, "authBuyer");
    }

    /**
     * 是否为认证卖家
     * @return true为认证卖家
     */
    public boolean isAuthedSeller() {
        // authStatus holds a single value, so this and isAuthedBuyer are never both true.
        return TextUtils.equals(authStatus, "authSeller");
    }
}
