/*
 * Holds a member's identity data: member and account ids, company name, partner year, a
 * voucher-received time, two count maps, a level, and a nested AuthResultModelBean with per-role
 * flags and status strings. The constants give level numbers, status strings and count-map keys
 * for callers to compare against. Only partnerYear and the nested digitalLeader flag have setters;
 * every other field has only a getter.
 */
package com.melbeza.steel.im.model;

import java.util.Map;

public class IdentityInfo {
    /**
     * These statuses are strings, even the numeric-looking ones, so compare them with equals, not
     * == and not as numbers.
     */
    public static final String AUTH_SELLER_STATUS_FAIL = "-1"; // 失败
    public static final String AUTH_SELLER_STATUS_ING = "0"; // 审核中
    public static final String AUTH_SELLER_STATUS_SUCCESS = "auth_pass"; //  审核通过

    private AuthResultModelBean authResultModel;
    private boolean checkCompanyName;

    private String memberId;
    private String accountId;
    private String companyName;
    private int partnerYear;
    private long gmtVoucherReceive;
    /**
     * Values are boxed Integers, so a missing key gives null, and unboxing that into an int throws
     * NullPointerException.
     */
    private Map<String, Integer> hrdCount;
    private Map<String, String> hrdCountDetail;
    private String partnerBizStatus;

    /**
     * The LEVEL constants below run from 1 to 7 with no gaps, so the default of 0 matches none of
     * them.
     */
    private int steelLevel;
    // 身份等级
    public static final int LEVEL_REGISTER_MEMBER = 1;
    public static final int LEVEL_AUTH_SELLER = 2;
    public static final int LEVEL_STEEL_PARTNER = 3;
    public static final int LEVEL_BRAND_PARTNER = 4;
    public static final int LEVEL_AUTH_BUYER = 5;
    public static final int LEVEL_DEPTH_AUTH_BUYER = 6; // 认证采购商
    public static final int LEVEL_DIGITAL_LEADER = 7; // 数字化先锋

    // 联盟商状态
    public static final String STEEL_PARTNER_STATUS_CANCEL = "cancel";
    /**
     * These values are the same as the brand-partner cancel and closed constants below, so the
     * string alone does not tell which role it came from; read it from that role's own status
     * field.
     */
    public static final String STEEL_PARTNER_STATUS_CLOSED = "closed";

    // 认证卖家状态
    public static final String AUTH_SELLER_STATUS_AV_FAIL = "av_fail"; // 视频审核失败
    /**
     * With the three AUTH_SELLER_STATUS constants at the top, this family has nine distinct string
     * values.
     */
    public static final String AUTH_SELLER_STATUS_AV_ING = "av_ing"; // 视频审核中
    public static final String AUTH_SELLER_STATUS_AV_PASS = "av_pass"; // 视频审核成功
    public static final String AUTH_SELLER_STATUS_BANK_FAIL = "bank_fail"; // 信息审核失败
    public static final String AUTH_SELLER_STATUS_BANK_ING = "bank_ing"; // 信息审核中
    public static final String AUTH_SELLER_STATUS_JR_ING = "jr_ing"; // 金融创建中

    // 品牌商状态
    public static final String BRAND_PARTNER_STATUS_CANCEL = "cancel";
    public static final String BRAND_PARTNER_STATUS_CLOSED = "closed";

    // 合并计数的键
    public static final String COUNT_AUTH_SELLER = "authSeller";
    /**
     * Use these constants as map keys rather than typed literals, since a lookup matches only on
     * the exact string.
     */
    public static final String COUNT_STEEL_PARTNER = "steelPartner";
    public static final String COUNT_BRAND_PARTNER = "brandPartner";

    /**
     * A string, not an int, so compare it with equals.
     */
    public static final String DEPTH_AUTH_BUYER_PASS = "205"; // 认证采购商

    public String getAccountId() {
        return accountId;
    }

    public AuthResultModelBean getAuthResultModel() {
        return authResultModel;
    }

    /**
     * Returns false until the field is filled.
     */
    public boolean getCheckCompanyName() {
        return checkCompanyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Zero until the field is filled.
     */
    public long getGmtVoucherReceive() {
        return gmtVoucherReceive;
    }

    public Map<String, Integer> getHrdCount() {
        return hrdCount;
    }

    public Map<String, String> getHrdCountDetail() {
        return hrdCountDetail;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getPartnerBizStatus() {
        return partnerBizStatus;
    }

    public int getPartnerYear() {
        return partnerYear;
    }

    /**
     * The outer class's only setter.
     */
    public void  setPartnerYear(int year) {
        partnerYear = year;
    }

    public int getSteelLevel() {
        return steelLevel;
    }

    /**
     * Static nested bean, so it exists apart from any IdentityInfo; its boolean flags start false
     * and currentLevel starts at 0.
     */
    public static class AuthResultModelBean {

        private String authSellerStatus; // 认证卖家状态
        private String steelPartnerStatus;
        private String brandPartnerStatus;
        private String platform;
        private String identity;
        private String memberId;
        private int currentLevel;
        private boolean authBuyer;
        private boolean authSeller;
        private boolean brandPartner;
        private boolean registeredMember;
        private boolean steelPartner;
        private String brandPartnerType;
        private String authErrorReason;
        private String authBuyerStatus;
        private String depthAuthBuyerStatus;
        private boolean depthAuthBuyer;
        private boolean digitalLeader; // 数字化先锋


        public String getAuthBuyerStatus() {
            return authBuyerStatus;
        }

        public String getAuthErrorReason() {
            return authErrorReason;
        }

        public String getAuthSellerStatus() {
            return authSellerStatus;
        }

        public String getBrandPartnerStatus() {
            return brandPartnerStatus;
        }

        public String getBrandPartnerType() {
            return brandPartnerType;
        }

        public int getCurrentLevel() {
            return currentLevel;
        }

        public String getPlatform() {
            return platform;
        }

        public String getIdentity() {
            return identity;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getSteelPartnerStatus() {
            return steelPartnerStatus;
        }

        public boolean getAuthSeller() {
            return authSeller;
        }

        public boolean getBrandPartner() {
            return brandPartner;
        }

        public boolean getDepthAuthBuyer() {
            return depthAuthBuyer;
        }

        public boolean getSteelPartner() {
            return steelPartner;
        }

        public boolean getRegisteredMember() {
            return registeredMember;
        }

        public boolean getAuthBuyer() {
            return authBuyer;
        }

        public String getDepthAuthBuyerStatus() {
            return depthAuthBuyerStatus;
        }

        /**
         * Only this flag uses an is-getter and has a setter; the other flags have get-prefixed
         * getters only.
         */
        public boolean isDigitalLeader() {
            return digitalLeader;
        }

        public void setDigitalLeader(boolean digitalLeader) {
            this.digitalLeader = digitalLeader;
        }
    }
}
