/*
 * Holds a seller's quoting-rights snapshot: membership level text, free-quote counters, account
 * and partner status strings, and a nested group of per-category equity entries. The code is only
 * fields with accessors and does no computing or checking. EquitiesInfos bundles three
 * EquitiesInfo slots, one per category. Each slot carries its own title, detail and free-quote
 * count. A caller reaches an entry through getEquities() and then a slot getter, and either step
 * can return null if it was never set. Unset ints read 0, booleans false and Strings null.
 */
package com.melbeza.steel.order.model;

/**
 * 订单权益信息
 */

public class OrderRightInfo {
    /**
     * Stays null until setEquities is called, so any chained call such as
     * getEquities().getSTEEL_PARTNER() needs a null check on both steps.
     */
    private EquitiesInfos equities;
    private String payForQuoteBanner;

    private String accountLogo;//账户logo
    private String companyName;//公司名称
    private String equityLevel;//vip等级
    /**
     * A plain int that defaults to 0, so an unset level and a level with no equities look the same
     * to callers.
     */
    private int equityLevelCount;//vip等级当前的权益个数
    private String equityLevelTitle;//vip等级标题
    private String equityLevelDesc;//vip等级说明
    private String authSellerStatus;//商家认证结果状态
    private String steelPartnerStatus;//钢厂战略合作状态
    private String quoteOrderEndTimeTip;//报价有效期说明
    private String taskTip;//任务提示
    private String freeQuoteDescription;//免费报价说明
    /**
     * totalCount and remainCount are independent ints that accept any value through their setters,
     * including negatives. Nothing here keeps remainCount at or below totalCount.
     */
    private int totalCount;//订单总个数
    private int remainCount;//免费报价剩余次数
    /**
     * Both flags default to false, so an object that was never filled reads as "no quote history"
     * and "not frozen".
     */
    private boolean hasQuoteBehavior;//用户是否有过报价行为
    private boolean freeze;//账户是否被冻结
    private String userStatusTitle;//账户状态标题
    private String userStatusDesc;//账户状态详情
    /**
     * Kept as a String, not as Bank_Status, so matching it to a constant goes through name() or
     * Bank_Status.valueOf. valueOf throws IllegalArgumentException for null or for any text that
     * is not exactly a constant name.
     */
    private String bankStatus;//网商银行账户状态

    /**
     * Ordinals follow declaration order: OPEN_NOT is 0, OPEN_SUCCESS is 1 and OPEN_ING is 2.
     * Reordering the constants changes any value stored by ordinal.
     */
    public static enum Bank_Status {
        OPEN_NOT, //未开通
        OPEN_SUCCESS, //开通成功
        OPEN_ING//开通中
    }

    public String getAccountLogo() {
        return accountLogo;
    }

    public String getAuthSellerStatus() {
        return authSellerStatus;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public EquitiesInfos getEquities() {
        return equities;
    }

    public String getEquityLevel() {
        return equityLevel;
    }

    public int getEquityLevelCount() {
        return equityLevelCount;
    }

    public String getEquityLevelDesc() {
        return equityLevelDesc;
    }

    public String getEquityLevelTitle() {
        return equityLevelTitle;
    }

    public String getFreeQuoteDescription() {
        return freeQuoteDescription;
    }

    public String getPayForQuoteBanner() {
        return payForQuoteBanner;
    }

    public String getQuoteOrderEndTimeTip() {
        return quoteOrderEndTimeTip;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getSteelPartnerStatus() {
        return steelPartnerStatus;
    }

    public String getTaskTip() {
        return taskTip;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getUserStatusDesc() {
        return userStatusDesc;
    }

    public String getUserStatusTitle() {
        return userStatusTitle;
    }

    public boolean isFreeze() {
        return freeze;
    }

    public boolean isHasQuoteBehavior() {
        return hasQuoteBehavior;
    }

    public void setAccountLogo(String accountLogo) {
        this.accountLogo = accountLogo;
    }

    public void setAuthSellerStatus(String authSellerStatus) {
        this.authSellerStatus = authSellerStatus;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEquities(EquitiesInfos equities) {
        this.equities = equities;
    }

    public void setEquityLevel(String equityLevel) {
        this.equityLevel = equityLevel;
    }

    public void setEquityLevelCount(int equityLevelCount) {
        this.equityLevelCount = equityLevelCount;
    }

    public void setEquityLevelDesc(String equityLevelDesc) {
        this.equityLevelDesc = equityLevelDesc;
    }

    public void setEquityLevelTitle(String equityLevelTitle) {
        this.equityLevelTitle = equityLevelTitle;
    }

    public void setFreeQuoteDescription(String freeQuoteDescription) {
        this.freeQuoteDescription = freeQuoteDescription;
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    public void setHasQuoteBehavior(boolean hasQuoteBehavior) {
        this.hasQuoteBehavior = hasQuoteBehavior;
    }

    public void setPayForQuoteBanner(String payForQuoteBanner) {
        this.payForQuoteBanner = payForQuoteBanner;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setSteelPartnerStatus(String steelPartnerStatus) {
        this.steelPartnerStatus = steelPartnerStatus;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Holds one equity entry's title and detail text, plus its free-quote count in two separate
     * forms: count as a number and countDetail as display text. Nothing here keeps the two forms
     * in step, so a change to count does not update countDetail.
     */
    public static class EquitiesInfo {
        private String title;//权益标题
        private String detail;//权益详情
        private int count;//免费报价次数
        private String countDetail;//免费报价文字次数

        public int getCount() {
            return count;
        }

        public String getCountDetail() {
            return countDetail;
        }

        public String getDetail() {
            return detail;
        }

        public String getTitle() {
            return title;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Three fixed slots, one per category. Each slot is set and read on its own and can be null
     * independently of the others. Because the getter names start with two capitals, JavaBeans
     * introspection keeps the property names as ACCOUNT_AUTH, BRAND_PARTNER and STEEL_PARTNER,
     * matching the fields.
     */
    public static class EquitiesInfos {
        private EquitiesInfo ACCOUNT_AUTH;//商家认证
        private EquitiesInfo BRAND_PARTNER;//品牌合作商
        private EquitiesInfo STEEL_PARTNER;//钢厂战略合作商

        public EquitiesInfo getACCOUNT_AUTH() {
            return ACCOUNT_AUTH;
        }

        public EquitiesInfo getBRAND_PARTNER() {
            return BRAND_PARTNER;
        }

        public EquitiesInfo getSTEEL_PARTNER() {
            return STEEL_PARTNER;
        }

        public void setACCOUNT_AUTH(EquitiesInfo aCCOUNT_AUTH) {
            ACCOUNT_AUTH = aCCOUNT_AUTH;
        }

        public void setBRAND_PARTNER(EquitiesInfo bRAND_PARTNER) {
            BRAND_PARTNER = bRAND_PARTNER;
        }

        public void setSTEEL_PARTNER(EquitiesInfo sTEEL_PARTNER) {
            STEEL_PARTNER = sTEEL_PARTNER;
        }
    }
}
