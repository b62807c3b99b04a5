/*
 * Holds supplier data shown with a product: company info, a ZhiMa record, contact lists, a list of
 * flags with names and descriptions, and several boolean switches, some paired with a description
 * string. The nested CompanyInfoBean, ContactsVoListBean, ZhiMaBean and FlagListBean only store
 * and return fields. GoodsTagAdapter binds the flag list, using each FlagListBean's name for the
 * title and icon lookup and its desc for the second line.
 */
package com.melbeza.steel.hrd.goods.model;

import java.util.List;

public class GoodsDetailSupplierModel {

    /**
     * Null until setCompanyInfo is called, so nested getters should not be chained on it without a
     * check.
     */
    private CompanyInfoBean companyInfo;
    /**
     * sxbDesc, dbjyDesc and jsdzDesc sit beside sxbFlag, dbjyFlag and jsdzFlag, but nothing in
     * this class links a flag to its text, so callers must check both.
     */
    private String sxbDesc;
    private String zmLevelClass;
    private ZhiMaBean zhiMa;
    private String dbjyDesc;
    /**
     * Has a getter but no setter, so it gets a value only through direct field writes and is null
     * otherwise.
     */
    private String creditSellerQuotaDesc;
    private String jsdzDesc;
    /**
     * Booleans default to false when never set, so an absent value reads the same as an explicit
     * false.
     */
    private boolean sxbFlag;
    private boolean dbjyFlag;
    private boolean authFlag;
    private boolean digitalLeader;
    private boolean jsdzFlag;
    private boolean mjbzFlag;
    private boolean pppdFlag;
    /**
     * This top-level contact list is separate from CompanyInfoBean's own contactsVoList; no code
     * here copies or merges one into the other.
     */
    private List<ContactsVoListBean> contactsVoList;
    /**
     * GoodsTagAdapter shows these entries in list order, one row each.
     */
    private List<FlagListBean> flagList;

    public CompanyInfoBean getCompanyInfo() {
        return companyInfo;
    }

    public String getSxbDesc() {
        return sxbDesc;
    }

    public String getZmLevelClass() {
        return zmLevelClass;
    }

    public ZhiMaBean getZhiMa() {
        return zhiMa;
    }

    public String getDbjyDesc() {
        return dbjyDesc;
    }

    public String getCreditSellerQuotaDesc() {
        return creditSellerQuotaDesc;
    }

    public String getJsdzDesc() {
        return jsdzDesc;
    }

    public boolean isSxbFlag() {
        return sxbFlag;
    }

    public boolean isDbjyFlag() {
        return dbjyFlag;
    }

    public boolean isAuthFlag() {
        return authFlag;
    }

    public boolean isDigitalLeader() {
        return digitalLeader;
    }

    public boolean isJsdzFlag() {
        return jsdzFlag;
    }

    public boolean isMjbzFlag() {
        return mjbzFlag;
    }

    public boolean isPppdFlag() {
        return pppdFlag;
    }

    public List<ContactsVoListBean> getContactsVoList() {
        return contactsVoList;
    }

    public List<FlagListBean> getFlagList() {
        return flagList;
    }

    public void setCompanyInfo(CompanyInfoBean companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setSxbDesc(String sxbDesc) {
        this.sxbDesc = sxbDesc;
    }

    public void setZmLevelClass(String zmLevelClass) {
        this.zmLevelClass = zmLevelClass;
    }

    public void setZhiMa(ZhiMaBean zhiMa) {
        this.zhiMa = zhiMa;
    }

    public void setDbjyDesc(String dbjyDesc) {
        this.dbjyDesc = dbjyDesc;
    }

    public void setJsdzDesc(String jsdzDesc) {
        this.jsdzDesc = jsdzDesc;
    }

    public void setSxbFlag(boolean sxbFlag) {
        this.sxbFlag = sxbFlag;
    }

    public void setDbjyFlag(boolean dbjyFlag) {
        this.dbjyFlag = dbjyFlag;
    }

    public void setAuthFlag(boolean authFlag) {
        this.authFlag = authFlag;
    }

    public void setDigitalLeader(boolean digitalLeader) {
        this.digitalLeader = digitalLeader;
    }

    public void setJsdzFlag(boolean jsdzFlag) {
        this.jsdzFlag = jsdzFlag;
    }

    public void setMjbzFlag(boolean mjbzFlag) {
        this.mjbzFlag = mjbzFlag;
    }

    public void setPppdFlag(boolean pppdFlag) {
        this.pppdFlag = pppdFlag;
    }

    public void setContactsVoList(List<ContactsVoListBean> contactsVoList) {
        this.contactsVoList = contactsVoList;
    }

    public void setFlagList(List<FlagListBean> flagList) {
        this.flagList = flagList;
    }

    /**
     * Company name, address, logo, shop link, partner and tp data, and its own contact list.
     */
    public static class CompanyInfoBean {

        private String companyName;
        private String companyAddress;
        private String logo;
        private String shopLinkAddres;
        /**
         * partnerYear is an int while tpServiceYear is an untyped Object, so callers must handle
         * the two year fields differently.
         */
        private int partnerYear;
        private boolean partnerFlag;
        private int partnerLevel;
        private Object tpServiceYear;
        private boolean tpFlag;
        /**
         * Contacts held with the company; null until setContactsVoList is called on this bean.
         */
        private List<ContactsVoListBean> contactsVoList;

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getLogo() {
            return logo;
        }

        public String getShopLinkAddres() {
            return shopLinkAddres;
        }

        public int getPartnerYear() {
            return partnerYear;
        }

        public boolean isPartnerFlag() {
            return partnerFlag;
        }

        public int getPartnerLevel() {
            return partnerLevel;
        }

        public Object getTpServiceYear() {
            return tpServiceYear;
        }

        public boolean isTpFlag() {
            return tpFlag;
        }

        public List<ContactsVoListBean> getContactsVoList() {
            return contactsVoList;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setShopLinkAddres(String shopLinkAddres) {
            this.shopLinkAddres = shopLinkAddres;
        }

        public void setPartnerYear(int partnerYear) {
            this.partnerYear = partnerYear;
        }

        public void setPartnerFlag(boolean partnerFlag) {
            this.partnerFlag = partnerFlag;
        }

        public void setPartnerLevel(int partnerLevel) {
            this.partnerLevel = partnerLevel;
        }

        public void setTpServiceYear(Object tpServiceYear) {
            this.tpServiceYear = tpServiceYear;
        }

        public void setTpFlag(boolean tpFlag) {
            this.tpFlag = tpFlag;
        }

        public void setContactsVoList(List<ContactsVoListBean> contactsVoList) {
            this.contactsVoList = contactsVoList;
        }

    }

    /**
     * One contact: member id, avatar URL, mobile number and display name, all strings with no
     * format checks.
     */
    public static class ContactsVoListBean {

        private String memberId;
        private String avatarUrl;
        private String mobile;
        private String displayName;

        public String getMemberId() {
            return memberId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * authDate is a long, score an int, and level and aliLevel are free strings; no range check is
     * applied to score.
     */
    public static class ZhiMaBean {

        private long authDate;
        private String memberId;
        private int score;
        private String level;
        private String aliLevel;

        public long getAuthDate() {
            return authDate;
        }

        public String getMemberId() {
            return memberId;
        }

        public int getScore() {
            return score;
        }

        public String getLevel() {
            return level;
        }

        public String getAliLevel() {
            return aliLevel;
        }

        public void setAuthDate(long authDate) {
            this.authDate = authDate;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setAliLevel(String aliLevel) {
            this.aliLevel = aliLevel;
        }
    }

    /**
     * One flag: name, opened switch and description. GoodsTagAdapter shows every flag in the list
     * and reads only name and desc, so opened does not hide a row there.
     */
    public static class FlagListBean {

        /**
         * Serves as both the title text and the icon lookup key in GoodsTagAdapter, so changing a
         * name's text can change which icon is shown.
         */
        private String name;
        private boolean opened;
        private String desc;

        public String getName() {
            return name;
        }

        public boolean isOpened() {
            return opened;
        }

        public String getDesc() {
            return desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpened(boolean opened) {
            this.opened = opened;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
