/*
 * Holds one purchase demand together with the quotes it received, as a tree of plain mutable
 * beans. The outer object carries summary text, two counts and four lists, and nests a
 * PurchaseBaseInfoBean for the demand header and its attachments, PurchaesSkuInfosBean entries for
 * the requested products, a RecommendCardBean for a seller card, and DemandQuoteListBean entries
 * for the quotes. Every method only reads or writes one field, and nothing is checked or
 * defaulted, so object and list fields stay null until something sets them. Several nested fields
 * have no setter and can only be filled by a mapper that writes fields directly.
 */
package com.melbeza.steel.hrd.my_inquire.model;

import java.util.List;

public class DemandAndQuotePriceInfo {

    /**
     * Demand header; null until setPurchaseBaseInfo or a mapper fills it, so code reading its
     * nested fields must allow for null.
     */
    private PurchaseBaseInfoBean purchaseBaseInfo;
    /**
     * Seller card shown with the demand; like every object field here it has no default and may be
     * null.
     */
    private RecommendCardBean recommendCard;
    /**
     * Separate from PurchaseBaseInfoBean's own contactDisplay; the two are not linked and can hold
     * different text.
     */
    private String contactDisplay;
    private String guideToPublicTip;
    /**
     * Ready-made status text, not derived here from PurchaseBaseInfoBean's numeric status.
     */
    private String demandStatusDescription;
    /**
     * Both counts read 0 when never set, and quoteAmount is not kept in step with the size of
     * demandQuoteList by anything in this class.
     */
    private int quoteAmount;
    private int tradeAmount;
    /**
     * Display text stored as given; nothing here derives it from the int tradeType in
     * PurchaseBaseInfoBean.
     */
    private String tradeTypeDescription;
    /**
     * None of the four lists has an initializer, so their getters return null, not an empty list,
     * until a setter or mapper assigns one.
     */
    private List<String> provinceSearchList;
    /**
     * Read by getPurchaseSkuInfos but written by setPurchaesSkuInfos, so code that fills it by
     * accessor name must use that setter spelling, while a mapper that writes fields directly
     * matches the field name purchaseSkuInfos.
     */
    private List<PurchaesSkuInfosBean> purchaseSkuInfos;
    /**
     * A list of requirement strings, kept apart from the single quoteRequirement string in
     * PurchaseBaseInfoBean; neither is built from the other.
     */
    private List<String> quoteRequirementList;
    /**
     * Quotes on this demand, in whatever order the list arrived, since nothing in this class sorts
     * it.
     */
    private List<DemandQuoteListBean> demandQuoteList;

    public String getContactDisplay() {
        return contactDisplay;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * object's list.
     */
    public List<DemandQuoteListBean> getDemandQuoteList() {
        return demandQuoteList;
    }

    public String getDemandStatusDescription() {
        return demandStatusDescription;
    }

    public String getGuideToPublicTip() {
        return guideToPublicTip;
    }

    public List<String> getProvinceSearchList() {
        return provinceSearchList;
    }

    /**
     * May return null; the header is the only place the demand id, status code and quote deadline
     * live in this class tree.
     */
    public PurchaseBaseInfoBean getPurchaseBaseInfo() {
        return purchaseBaseInfo;
    }

    public List<PurchaesSkuInfosBean> getPurchaseSkuInfos() {
        return purchaseSkuInfos;
    }

    /**
     * Returns 0 both when no quotes were counted and when the value was never set; the two cases
     * cannot be told apart here.
     */
    public int getQuoteAmount() {
        return quoteAmount;
    }

    public List<String> getQuoteRequirementList() {
        return quoteRequirementList;
    }

    public RecommendCardBean getRecommendCard() {
        return recommendCard;
    }

    public int getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeTypeDescription() {
        return tradeTypeDescription;
    }

    public void setContactDisplay(String contactDisplay) {
        this.contactDisplay = contactDisplay;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * through getDemandQuoteList.
     */
    public void setDemandQuoteList(List<DemandQuoteListBean> demandQuoteList) {
        this.demandQuoteList = demandQuoteList;
    }

    public void setDemandStatusDescription(String demandStatusDescription) {
        this.demandStatusDescription = demandStatusDescription;
    }

    public void setProvinceSearchList(List<String> provinceSearchList) {
        this.provinceSearchList = provinceSearchList;
    }

    /**
     * The only way to assign purchaseSkuInfos through a method.
     */
    public void setPurchaesSkuInfos(List<PurchaesSkuInfosBean> purchaseSkuInfos) {
        this.purchaseSkuInfos = purchaseSkuInfos;
    }

    public void setPurchaseBaseInfo(PurchaseBaseInfoBean purchaseBaseInfo) {
        this.purchaseBaseInfo = purchaseBaseInfo;
    }

    public void setQuoteAmount(int quoteAmount) {
        this.quoteAmount = quoteAmount;
    }

    public void setQuoteRequirementList(List<String> quoteRequirementList) {
        this.quoteRequirementList = quoteRequirementList;
    }

    public void setRecommendCard(RecommendCardBean recommendCard) {
        this.recommendCard = recommendCard;
    }

    public void setTradeAmount(int tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeTypeDescription(String tradeTypeDescription) {
        this.tradeTypeDescription = tradeTypeDescription;
    }

    /**
     * Demand header holding location, status codes, quote deadline settings, buyer verification
     * flags and attachments. overt, authBuyer, depthAuthBuyer and expectedDeliveryDate have
     * getters but no setters, so only a mapper that writes fields directly can fill them;
     * otherwise they read as 0 or false.
     */
    public static class PurchaseBaseInfoBean {
        /**
         * area : 张家港市
         * buyerFlag : null
         * city : 苏州市
         * expireReason : 超过报价限定
         * overt : 0
         * province : 江苏省
         * quoteEndTime : 1595577599000
         * quoteEndTimeType : 2
         * status : 2
         * supplementExplain :
         * supplementExplainView :
         * tradeType : 0
         * demandAttachmentDtos
         */

        private String area;
        /**
         * Declared as Object, so whatever value arrives (null in the sample) is kept untyped and
         * callers must check its type before using it.
         */
        private Object buyerFlag;
        private String city;
        private String companyName;
        private String contactDisplay;
        private String demandCode;
        private String expireReason;
        private String operateSupplementExplain;
        private int overt;
        private String province;
        private String quoteRequirement;
        private String contactTel;
        /**
         * Raw status code (2 in the sample) with no validation; the class offers no mapping from
         * it to text.
         */
        private int status;
        private String supplementExplain; // 补充说明
        private String supplementExplainView;
        /**
         * Raw int (0 in the sample), separate from the tradeType each quote in DemandQuoteListBean
         * carries.
         */
        private int tradeType;
        private boolean authBuyer;// 是否有身份证验证码
        private boolean depthAuthBuyer; // 是否有深度身份验证
        private int agreedRepayDay; // 约定还款天数，有值的时候才表示赊销
        private int quoteEndTimeType; // 报价截止类型，1自定义，2长期有效
        /**
         * Kept as a raw long like the sample value; nothing here converts it or checks it against
         * quoteEndTimeType.
         */
        private long quoteEndTime; // 报价截止时间
        /**
         * Read through getDemandId and written through setId; a field-based mapper matches the
         * field name id, so renaming the field breaks that path.
         */
        private long id; // 需求id
        private long gmtCreate; // 发布时间
        private long expectedDeliveryDate; // 需求期望到货时间
        /**
         * Null until set rather than an empty list, so callers must check before iterating.
         */
        private List<DemandAttachmentDtosBean> demandAttachmentDtos;

        /**
         * Returns 0 when no value was set, which the field's comment treats as no credit terms.
         */
        public int getAgreedRepayDay() {
            return agreedRepayDay;
        }

        public String getArea() {
            return area;
        }

        public Object getBuyerFlag() {
            return buyerFlag;
        }

        public String getCity() {
            return city;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContactDisplay() {
            return contactDisplay;
        }

        public String getContactTel() {
            return contactTel;
        }

        public List<DemandAttachmentDtosBean> getDemandAttachmentDtos() {
            return demandAttachmentDtos;
        }

        public String getDemandCode() {
            return demandCode;
        }

        public long getDemandId() {
            return id;
        }

        public long getExpectedDeliveryDate() {
            return expectedDeliveryDate;
        }

        public String getExpireReason() {
            return expireReason;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public String getOperateSupplementExplain() {
            return operateSupplementExplain;
        }

        public int getOvert() {
            return overt;
        }

        public String getProvince() {
            return province;
        }

        public long getQuoteEndTime() {
            return quoteEndTime;
        }

        public int getQuoteEndTimeType() {
            return quoteEndTimeType;
        }

        public String getQuoteRequirement() {
            return quoteRequirement;
        }

        public int getStatus() {
            return status;
        }

        public String getSupplementExplain() {
            return supplementExplain;
        }

        public String getSupplementExplainView() {
            return supplementExplainView;
        }

        public int getTradeType() {
            return tradeType;
        }

        public boolean isAuthBuyer() {
            return authBuyer;
        }

        public boolean isDepthAuthBuyer() {
            return depthAuthBuyer;
        }

        public void setAgreedRepayDay(int agreedRepayDay) {
            this.agreedRepayDay = agreedRepayDay;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBuyerFlag(Object buyerFlag) {
            this.buyerFlag = buyerFlag;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setContactDisplay(String contactDisplay) {
            this.contactDisplay = contactDisplay;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public void setDemandAttachmentDtos(List<DemandAttachmentDtosBean> demandAttachmentDtos) {
            this.demandAttachmentDtos = demandAttachmentDtos;
        }

        public void setDemandCode(String demandCode) {
            this.demandCode = demandCode;
        }

        public void setExpireReason(String expireReason) {
            this.expireReason = expireReason;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOperateSupplementExplain(String operateSupplementExplain) {
            this.operateSupplementExplain = operateSupplementExplain;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setQuoteEndTime(long quoteEndTime) {
            this.quoteEndTime = quoteEndTime;
        }

        public void setQuoteEndTimeType(int quoteEndTimeType) {
            this.quoteEndTimeType = quoteEndTimeType;
        }

        public void setQuoteRequirement(String quoteRequirement) {
            this.quoteRequirement = quoteRequirement;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSupplementExplain(String supplementExplain) {
            this.supplementExplain = supplementExplain;
        }

        public void setSupplementExplainView(String supplementExplainView) {
            this.supplementExplainView = supplementExplainView;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }

        // 附件信息
        public static class DemandAttachmentDtosBean {
            private String filePath;
            private String fileType;
            /**
             * Defaults to "0" so getFileSize returns a string even if no size was ever assigned;
             * an explicit setFileSize(null) still replaces it with null. The size stays text and
             * must be parsed before any arithmetic.
             */
            private String fileSize = "0";
            private String key;
            /**
             * previewDomain and filePath are stored as separate strings; nothing here joins them
             * into one address.
             */
            private String previewDomain;
            private String showFilename;

            public String getFilePath() {
                return filePath;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getFileType() {
                return fileType;
            }

            public String getKey() {
                return key;
            }

            public String getPreviewDomain() {
                return previewDomain;
            }

            public String getShowFilename() {
                return showFilename;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setPreviewDomain(String previewDomain) {
                this.previewDomain = previewDomain;
            }

            public void setShowFilename(String showFilename) {
                this.showFilename = showFilename;
            }
        }
    }

    /**
     * One requested product line of the demand. Every field, including numeric-looking ones such
     * as productId and quantity, is a String, so values keep their exact text and any arithmetic
     * needs parsing first.
     */
    public static class PurchaesSkuInfosBean {
        /**
         * accessoryUrl :
         * category2 : 螺纹钢
         * manufacturer :
         * material :
         * productId : 64147
         * productName : HRB335E-使用试钢筋16mm
         * quantity : 200.666
         * remarks :
         * shape :
         * shape1 :
         * specJson : []
         * specifications :
         * unit : 短吨
         */

        private String accessoryUrl;
        private String category2;
        private String manufacturer;
        private String material;
        private String productId;
        private String productName;
        /**
         * Quantity as text, such as "200.666" with unit "短吨" in the sample; holding a String keeps
         * all three decimals exactly as received.
         */
        private String quantity;
        private String remarks;
        private String shape;
        private String shape1;
        /**
         * Held as a String although the sample shows an empty JSON array; nothing in this class
         * parses it.
         */
        private String specJson;
        private String specifications;
        private String unit;

        public String getAccessoryUrl() {
            return accessoryUrl;
        }

        public String getCategory2() {
            return category2;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getMaterial() {
            return material;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getShape() {
            return shape;
        }

        public String getShape1() {
            return shape1;
        }

        public String getSpecJson() {
            return specJson;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getUnit() {
            return unit;
        }

        public void setAccessoryUrl(String accessoryUrl) {
            this.accessoryUrl = accessoryUrl;
        }

        public void setCategory2(String category2) {
            this.category2 = category2;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public void setShape1(String shape1) {
            this.shape1 = shape1;
        }

        public void setSpecJson(String specJson) {
            this.specJson = specJson;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Card describing a recommended seller, with labels for two buttons and several badge flags.
     * Unlike DemandQuoteListBean, every field here has both a getter and a setter, so it can be
     * filled either through accessors or directly by field.
     */
    public static class RecommendCardBean {
        /**
         * creditSellerQuotaDesc : 信用额度5.2亿
         * depositUserFlag : true
         * digitalLeaderFlag : false
         * financeFlag : true
         * leftButtonDesc : 免费注册
         * partnerYear : 12
         * qualityPartnerFlag : true
         * rightButtonDesc : 立即认证
         * sellerLevel : 2
         */

        private String companyLogo;
        private String companyName;
        /**
         * Display text such as a formatted credit line, stored as given and never parsed into a
         * number.
         */
        private String creditSellerQuotaDesc;
        private String leftButtonDesc;
        private String rightButtonDesc;
        private String sellerMemberId;
        /**
         * Boolean flags read false until set, so an absent value and an explicit false look the
         * same.
         */
        private boolean depositUserFlag;
        private boolean digitalLeaderFlag;
        private boolean financeFlag;
        private boolean partnerFlag;
        private int partnerYear;
        private boolean qualityPartnerFlag;
        private int sellerLevel;

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreditSellerQuotaDesc() {
            return creditSellerQuotaDesc;
        }

        public String getLeftButtonDesc() {
            return leftButtonDesc;
        }

        public int getPartnerYear() {
            return partnerYear;
        }

        public String getRightButtonDesc() {
            return rightButtonDesc;
        }

        public int getSellerLevel() {
            return sellerLevel;
        }

        public String getSellerMemberId() {
            return sellerMemberId;
        }

        public boolean isDepositUserFlag() {
            return depositUserFlag;
        }

        public boolean isDigitalLeaderFlag() {
            return digitalLeaderFlag;
        }

        public boolean isFinanceFlag() {
            return financeFlag;
        }

        public boolean isPartnerFlag() {
            return partnerFlag;
        }

        public boolean isQualityPartnerFlag() {
            return qualityPartnerFlag;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreditSellerQuotaDesc(String creditSellerQuotaDesc) {
            this.creditSellerQuotaDesc = creditSellerQuotaDesc;
        }

        public void setDepositUserFlag(boolean depositUserFlag) {
            this.depositUserFlag = depositUserFlag;
        }

        public void setDigitalLeaderFlag(boolean digitalLeaderFlag) {
            this.digitalLeaderFlag = digitalLeaderFlag;
        }

        public void setFinanceFlag(boolean financeFlag) {
            this.financeFlag = financeFlag;
        }

        public void setLeftButtonDesc(String leftButtonDesc) {
            this.leftButtonDesc = leftButtonDesc;
        }

        public void setPartnerFlag(boolean partnerFlag) {
            this.partnerFlag = partnerFlag;
        }

        public void setPartnerYear(int partnerYear) {
            this.partnerYear = partnerYear;
        }

        public void setQualityPartnerFlag(boolean qualityPartnerFlag) {
            this.qualityPartnerFlag = qualityPartnerFlag;
        }

        public void setRightButtonDesc(String rightButtonDesc) {
            this.rightButtonDesc = rightButtonDesc;
        }

        public void setSellerLevel(int sellerLevel) {
            this.sellerLevel = sellerLevel;
        }

        public void setSellerMemberId(String sellerMemberId) {
            this.sellerMemberId = sellerMemberId;
        }
    }

    /**
     * One received quote. creditSellerQuotaDesc, evaluateStatistics, depositUserFlag, financeFlag,
     * partnerFlag, partnerYear, province, sellerLevel, melbezaAuthFlag and zhiMaLevel have getters
     * only. They are filled only by a field-based mapper and otherwise stay null, false or 0.
     */
    public static class DemandQuoteListBean {

        /**
         * creditSellerQuotaDesc : 安心免担保额度5000万
         * depositUserFlag : true
         * evaluateStatistics : 服务:0分  发货:0分  价格:0分  质量:0分
         * financeFlag : false
         * id : 4025506
         * invite : true
         * lastStatus : 4
         * partnerFlag : true
         * partnerYear : 0
         * price : 99.00
         * province : 北京市
         * qualityPartnerFlag : false
         * quoteReject : 0
         * quoteTime : 1595988352000
         * quoteTimeSortFlag : 5
         * sellerLevel : 0
         * status : 5
         * statusDescription : 被拒绝
         * supplierStatistics : {"accumulativeDealNumber":"51"}
         * tradeType : 2
         * melbezaAuthFlag : false
         * zhiMaLevel :
         * digitalLeaderFlag : true
         */

        private String companyName;
        private String creditSellerQuotaDesc;
        private String evaluateStatistics;//评价统计
        private int compositeSortFlag;//综合报价排序权重
        private boolean depositUserFlag;
        private boolean financeFlag;
        private boolean partnerFlag;
        private int partnerYear;
        /**
         * Read through getMatchId and written through setId; a field-based mapper matches the
         * field name id.
         */
        private long id;
        private boolean invite; // 是否是指定的报价
        /**
         * Separate from status; both are raw ints and nothing here derives one from the other.
         */
        private int lastStatus;
        /**
         * Price as text, such as "99.00", so trailing zeros survive; it must be parsed before
         * comparing prices numerically.
         */
        private String price;
        /**
         * Exposed only through getProvinceName, with no setter.
         */
        private String province;
        /**
         * Also getter only, so like the fields named in the class comment it stays false unless a
         * field-writing mapper sets it.
         */
        private boolean qualityPartnerFlag;
        private int quoteReject;
        private long quoteTime; // 报价时间
        /**
         * Sort weight kept as a raw int; nothing in this class orders quotes by it or by
         * compositeSortFlag.
         */
        private int quoteTimeSortFlag;
        private int sellerLevel;
        private int status; // 报价状态
        private String statusDescription; // 报价状态描述
        /**
         * Null until set, so callers must check it before reading accumulativeDealNumber.
         */
        private SupplierStatisticsBean supplierStatistics;
        private int tradeType;
        private boolean melbezaAuthFlag;// 是否是无忧认证，true表示无忧认证
        private String zhiMaLevel;
        private boolean digitalLeaderFlag;
        /**
         * Not in the sample above; reads false until setAccountReadDetail is called.
         */
        private boolean accountReadDetail;

        public String getCompanyName() {
            return companyName;
        }

        public int getCompositeSortFlag() {
            return compositeSortFlag;
        }

        public String getCreditSellerQuotaDesc() {
            return creditSellerQuotaDesc;
        }

        public String getEvaluateStatistics() {
            return evaluateStatistics;
        }

        public int getLastStatus() {
            return lastStatus;
        }

        public long getMatchId() {
            return id;
        }

        public int getPartnerYear() {
            return partnerYear;
        }

        public String getPrice() {
            return price;
        }

        public String getProvinceName() {
            return province;
        }

        public int getQuoteReject() {
            return quoteReject;
        }

        public long getQuoteTime() {
            return quoteTime;
        }

        public int getQuoteTimeSortFlag() {
            return quoteTimeSortFlag;
        }

        public int getSellerLevel() {
            return sellerLevel;
        }

        // 报价状态 1报价中100 2报价排序100 3报价排序200 4修改报价中100 5被拒绝 6无货100 7垃圾100
        public int getStatus() {
            return status;
        }

        public String getStatusDescription() {
            return statusDescription;
        }

        public SupplierStatisticsBean getSupplierStatistics() {
            return supplierStatistics;
        }

        public int getTradeType() {
            return tradeType;
        }

        public String getZhiMaLevel() {
            return zhiMaLevel;
        }

        public boolean isAccountReadDetail() {
            return this.accountReadDetail;
        }

        public boolean isDepositUserFlag() {
            return depositUserFlag;
        }

        public boolean isDigitalLeaderFlag() {
            return digitalLeaderFlag;
        }

        public boolean isFinanceFlag() {
            return financeFlag;
        }

        public boolean isInvite() {
            return invite;
        }

        public boolean isPartnerFlag() {
            return partnerFlag;
        }

        public boolean isQualityPartnerFlag() {
            return qualityPartnerFlag;
        }

        public boolean isMelbezaAuthFlag() {
            return melbezaAuthFlag;
        }

        public void setAccountReadDetail(boolean accountReadDetail) {
            this.accountReadDetail = accountReadDetail;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompositeSortFlag(int compositeSortFlag) {
            this.compositeSortFlag = compositeSortFlag;
        }

        public void setDigitalLeaderFlag(boolean digitalLeaderFlag) {
            this.digitalLeaderFlag = digitalLeaderFlag;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInvite(boolean invite) {
            this.invite = invite;
        }

        public void setLastStatus(int lastStatus) {
            this.lastStatus = lastStatus;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuoteReject(int quoteReject) {
            this.quoteReject = quoteReject;
        }

        public void setQuoteTime(long quoteTime) {
            this.quoteTime = quoteTime;
        }

        public void setQuoteTimeSortFlag(int quoteTimeSortFlag) {
            this.quoteTimeSortFlag = quoteTimeSortFlag;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }

        public void setSupplierStatistics(SupplierStatisticsBean supplierStatistics) {
            this.supplierStatistics = supplierStatistics;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }

        /**
         * Seller statistics holding only a deal count, kept as text ("51" in the sample) rather
         * than a number.
         */
        public static class SupplierStatisticsBean {
            /**
             * accumulativeDealNumber : 51
             */

            private String accumulativeDealNumber;

            public String getAccumulativeDealNumber() {
                return accumulativeDealNumber;
            }

            public void setAccumulativeDealNumber(String accumulativeDealNumber) {
                this.accumulativeDealNumber = accumulativeDealNumber;
            }
        }
    }
}
