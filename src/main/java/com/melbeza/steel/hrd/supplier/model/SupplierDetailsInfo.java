/*
 * Holds the full profile of one supplier: company and registration data, certificate image
 * strings, credit and partner flags, location, contact phone, statistics and a paged list of
 * newest prices. Most fields are plain strings or flags with getter and setter pairs. The only
 * conversion is getZhiMaLevel, which maps the stored level name onto ZhimaLevel. The nested beans
 * form a tree: this class holds one GoodsInfoBean and one SupplierStatisticsBean, GoodsInfoBean
 * holds a list of FatherListBean, and each FatherListBean holds a list of ChildListBean.
 */
package com.melbeza.steel.hrd.supplier.model;

import java.util.List;

public class SupplierDetailsInfo {

    public String getServiceTag() {
        return serviceTag;
    }

    public void setServiceTag(String serviceTag) {
        this.serviceTag = serviceTag;
    }

    private String serviceTag;
    private String supplierMemberId;
    /**
     * credit and buyerGuarantee are stored booleans here. SupplierInfo has methods with the same
     * names, but they are backed by financeFlag and depositUserFlag.
     */
    private boolean credit;
    private boolean buyerGuarantee;
    /**
     * creditSellerQuotaDesc, evaluateNum, partnerFlag, zhiMaScore and partnerYear have getters but
     * no setters in this class. They are filled only by direct field writes, such as reflective
     * deserialization.
     */
    private String creditSellerQuotaDesc;

    /**
     * A count held as text, so it must be parsed before any arithmetic.
     */
    private String evaluateNum;
    private String establishedTime;
    private String companyLogo;
    private String authName;
    private String contactName;
    private String companyProfile;
    private String regAddress;
    private String mainProd;
    /**
     * An int, unlike the boolean flags around it, so getPartnerFlag returns the raw code.
     */
    private int partnerFlag;
    private String companyName;
    private boolean checkAuth;
    private String taxGradeCardImgShow;
    private String businessLicenseImgShow;
    private String organCodeCertImgShow;
    private boolean digitalLeaderFlag;
    /**
     * steelPartner is a stored boolean here, whereas SupplierInfo derives isSteelPartner from two
     * partner flags.
     */
    private boolean steelPartner;
    private String businessAddress;
    private String businessAnnualYear;
    private String businessOperatePeriod;
    private String businessScope;
    private String entType;
    private String legalPerson;
    private String licenseNumber;
    private String regAuthority;
    /**
     * Capital is text, so its units and formatting stay as received.
     */
    private String regCapital;
    private int sellerLevel;
    private String socialCreditCodeImgShow;
    /**
     * Stored as the level's name, which getZhiMaLevel converts. zhiMaScore is a separate number
     * that this class never uses to derive the level.
     */
    private String zhiMaLevel;
    private int zhiMaScore;

    private String gdAccountId;
    /**
     * Coordinates are text here; unlike SupplierInfo, this class does not parse them into numbers.
     */
    private String latitude;
    private String longitude;
    private String mobilePhone;

    /**
     * The field name differs from its getter, getGoodsInfoBean, while the setter,
     * setShopNewPriceVo, keeps the field name. Any mapping keyed on field names sees
     * shopNewPriceVo.
     */
    private GoodsInfoBean shopNewPriceVo;
    private SupplierStatisticsBean supplierStatistics;
    private int partnerYear;

    /**
     * Returns shopNewPriceVo, which stays null until setShopNewPriceVo runs or the field is
     * written directly.
     */
    public GoodsInfoBean getGoodsInfoBean() {
        return shopNewPriceVo;
    }

    public void setShopNewPriceVo(GoodsInfoBean shopNewPriceVo) {
        this.shopNewPriceVo = shopNewPriceVo;
    }


    public String getSupplierMemberId() {
        return supplierMemberId;
    }

    public void setSupplierMemberId(String supplierMemberId) {
        this.supplierMemberId = supplierMemberId;
    }

    public boolean isCredit() {
        return credit;
    }


    public void setCredit(boolean credit) {
        this.credit = credit;
    }


    public int getSellerLevel() {
        return sellerLevel;
    }

    public void setSellerLevel(int sellerLevel) {
        this.sellerLevel = sellerLevel;
    }




    public String getCreditSellerQuotaDesc() {
        return creditSellerQuotaDesc;
    }

    public String getEvaluateNum() {
        return evaluateNum;
    }

    public String getEstablishedTime() {
        return establishedTime;
    }

    public void setEstablishedTime(String establishedTime) {
        this.establishedTime = establishedTime;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public String getMainProd() {
        return mainProd;
    }

    public void setMainProd(String mainProd) {
        this.mainProd = mainProd;
    }

    /**
     * Returns the raw int code; this class gives it no meaning.
     */
    public int getPartnerFlag() {
        return partnerFlag;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isBuyerGuarantee() {
        return buyerGuarantee;
    }

    public void setBuyerGuarantee(boolean buyerGuarantee) {
        this.buyerGuarantee = buyerGuarantee;
    }

    public boolean isCheckAuth() {
        return checkAuth;
    }

    public void setCheckAuth(boolean checkAuth) {
        this.checkAuth = checkAuth;
    }

    public String getTaxGradeCardImgShow() {
        return taxGradeCardImgShow;
    }

    public void setTaxGradeCardImgShow(String taxGradeCardImgShow) {
        this.taxGradeCardImgShow = taxGradeCardImgShow;
    }

    public String getBusinessLicenseImgShow() {
        return businessLicenseImgShow;
    }

    public void setBusinessLicenseImgShow(String businessLicenseImgShow) {
        this.businessLicenseImgShow = businessLicenseImgShow;
    }

    public String getOrganCodeCertImgShow() {
        return organCodeCertImgShow;
    }

    public void setOrganCodeCertImgShow(String organCodeCertImgShow) {
        this.organCodeCertImgShow = organCodeCertImgShow;
    }

    public boolean isDigitalLeaderFlag() {
        return digitalLeaderFlag;
    }

    public void setDigitalLeaderFlag(boolean digitalLeaderFlag) {
        this.digitalLeaderFlag = digitalLeaderFlag;
    }

    public boolean isSteelPartner() {
        return steelPartner;
    }

    public void setSteelPartner(boolean steelPartner) {
        this.steelPartner = steelPartner;
    }



    public SupplierStatisticsBean getSupplierStatistics() {
        return supplierStatistics;
    }

    public void setSupplierStatistics(SupplierStatisticsBean supplierStatistics) {
        this.supplierStatistics = supplierStatistics;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setBusinessAnnualYear(String businessAnnualYear) {
        this.businessAnnualYear = businessAnnualYear;
    }

    public void setBusinessOperatePeriod(String businessOperatePeriod) {
        this.businessOperatePeriod = businessOperatePeriod;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessAnnualYear() {
        return businessAnnualYear;
    }

    public String getBusinessOperatePeriod() {
        return businessOperatePeriod;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getEntType() {
        return entType;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getRegAuthority() {
        return regAuthority;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public String getSocialCreditCodeImgShow() {
        return socialCreditCodeImgShow;
    }

    /**
     * Maps the stored name to a ZhimaLevel with valueOf, which matches exact, case-sensitive
     * names. "AA" gives AA. "aa", "AAAA" or an empty string throws IllegalArgumentException, and a
     * null name throws NullPointerException. Both exceptions are caught and turned into null, so
     * any unmatched value returns null instead of failing.
     */
    public ZhimaLevel getZhiMaLevel() {
        try {
            return ZhimaLevel.valueOf(zhiMaLevel);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The raw score is an int and is not checked against the ZhimaLevel bounds anywhere in this
     * class.
     */
    public int getZhiMaScore() {
        return zhiMaScore;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setEntType(String entType) {
        this.entType = entType;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setRegAuthority(String regAuthority) {
        this.regAuthority = regAuthority;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public void setSocialCreditCodeImgShow(String socialCreditCodeImgShow) {
        this.socialCreditCodeImgShow = socialCreditCodeImgShow;
    }



    public String getGdAccountId() {
        return gdAccountId;
    }

    public void setGdAccountId(String gdAccountId) {
        this.gdAccountId = gdAccountId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Holds three statistics as strings, so counts and speed keep whatever text was supplied.
     * SupplierInfo has getters with the same names that return ints instead.
     */
    public static class SupplierStatisticsBean {

        private String accumulativeDealNumber;
        private String quotationsNumber;
        private String quotationsSpeed;

        public String getAccumulativeDealNumber() {
            return accumulativeDealNumber;
        }

        public void setAccumulativeDealNumber(String accumulativeDealNumber) {
            this.accumulativeDealNumber = accumulativeDealNumber;
        }

        public String getQuotationsNumber() {
            return quotationsNumber;
        }

        public void setQuotationsNumber(String quotationsNumber) {
            this.quotationsNumber = quotationsNumber;
        }

        public String getQuotationsSpeed() {
            return quotationsSpeed;
        }

        public void setQuotationsSpeed(String quotationsSpeed) {
            this.quotationsSpeed = quotationsSpeed;
        }
    }


    /**
     * No setter exists, so this is filled only by direct field writes; it is 0 otherwise.
     */
    public int getPartnerYear() {
        return partnerYear;
    }


    /**
     * One page of newest prices. currentPage, pageSize, totalCount and totalPages describe the
     * paging, and newestPriceList holds the entries on this page. Nothing here checks that
     * totalPages matches totalCount divided by pageSize.
     */
    public static class GoodsInfoBean {
        private int currentPage;
        private int pageSize;
        private int totalCount;
        private int totalPages;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * This list has no setter, so it is filled only by direct field writes and stays null
         * until then.
         */
        private List<FatherListBean> newestPriceList;

        /**
         * Returns newestPriceList under a different name; the result is null when the list was
         * never filled.
         */
        public List<FatherListBean> getFatherListBean() {
            return newestPriceList;
        }


        /**
         * One titled price group, with a last-modified time string and its list of per-spec
         * prices.
         */
        public static class FatherListBean {
            /**
             * Kept as text; no date parsing or time zone handling happens here.
             */
            private String lastModifTime;
            private String title;
            private List<ChildListBean> pricePropertiesList;


            /**
             * Returns pricePropertiesList, whose matching setter is setPricePropertiesList despite
             * the name difference.
             */
            public List<ChildListBean> getChildListBean() {
                return pricePropertiesList;
            }

            public String getLastModifTime() {
                return lastModifTime;
            }

            public String getTitle() {
                return title;
            }


            public void setLastModifTime(String lastModifTime) {
                this.lastModifTime = lastModifTime;
            }

            public void setPricePropertiesList(List<ChildListBean> pricePropertiesList) {
                this.pricePropertiesList = pricePropertiesList;
            }

            public void setTitle(String title) {
                this.title = title;
            }


            /**
             * A single price row giving spec, unit and price, all as strings, so the price has no
             * numeric type.
             */
            public static class ChildListBean {
                private String spec;
                private String unit;
                private String price;

                public String getPrice() {
                    return price;
                }

                public String getSpec() {
                    return spec;
                }

                public String getUnit() {
                    return unit;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }


            }
        }
    }
}
