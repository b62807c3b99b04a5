/*
 * Holds one quotation record for a steel demand as a tree of mutable beans. The outer object
 * carries order counts, freight and price totals, region strings and display flags, and links to
 * nested beans for the matched seller quote, the demand, its material lines with SKU and
 * manufacturer quotes, earlier orders, seller contact, order-creation conditions and the supplier
 * profile. Every accessor reads or writes exactly one field, and getQuoteDetailSeller is the only
 * one that substitutes a value. Getters and setters pass list and bean references through
 * unchanged, so callers and this object share one tree, and any edit through a returned reference
 * shows up here.
 */
package com.melbeza.steel.hrd.my_inquire.model;

import java.util.List;

public class QuotePriceInfo {

    /**
     * Trade type codes, compared by int value. DemandMatchingBean.tradeType starts at -1, so an
     * unset match equals neither constant. DemandBean.tradeType starts at 0, so it equals
     * TRADE_TYPE_ON_LINE until something writes it.
     */
    public static final int TRADE_TYPE_ON_LINE = 0;
    public static final int TRADE_TYPE_OFF_LINE = 1;
    /**
     * Java default applies: a count that is never written reads 0, and setOrderCount stores any
     * int, including negative values, without a range check.
     */
    private int orderCount;
    /**
     * Freight and price amounts in this class are double, so sums carry binary rounding: adding
     * 0.1 and 0.2 gives 0.30000000000000004 rather than 0.3. Round before display or comparing for
     * equality.
     */
    private double aggregateFreight;
    /**
     * Kept as text, not a number. Numeric comparison or arithmetic needs parsing first, and a null
     * or non-numeric string has to be handled by the caller.
     */
    private String accumulativeDealNumber;
    /**
     * The matched seller record for this quote. getDemandMatching returns it as stored, so it may
     * be null, unlike the seller contact, which getQuoteDetailSeller replaces with an empty bean.
     */
    private DemandMatchingBean demandMatching;
    /**
     * Material lines of the demand. The list is stored and returned by reference, may be null when
     * never set, and its order is whatever the setter was given.
     */
    private List<SteelMaterialLsBean> steelMaterialLs;
    private DemandBean demand;
    /**
     * Both flags read false when never written, so a missing value cannot be told apart from an
     * explicit false.
     */
    private boolean logisticDisplay;
    private boolean normalTaxpayer;
    private String aggregateProvince;
    private String aggregateContent;
    private boolean evaluateDisplay;
    /**
     * Typed as Object at this level, while DemandMatchingBean.quoteSource is an int. The two
     * fields are separate, nothing keeps them in step, and readers of this one must check its
     * runtime type before use.
     */
    private Object quoteSource;
    /**
     * A separate stored amount, not derived from aggregateFreight or from any SKU price. Each
     * freight figure is set on its own.
     */
    private double referenceFreight;
    private DemandEvaluateBean evaluate;
    private String quoteAccountId;
    /**
     * Seller contact details. It may hold null, and getQuoteDetailSeller decides what callers see
     * in that case.
     */
    private SellerInfoBean quoteDetailSeller;
    /**
     * Only a reader, isBuyerCreditFlag, exists in this class, so the value stays false unless
     * something writes the field directly.
     */
    private boolean buyerCreditFlag;

    private List<DemandOrderLsBean> demandOrderLs;
    /**
     * A stored total, not computed from steelMaterialLs. If two SKUs carry lowestQuotePrice 10.5
     * and 20, this still reads whatever was last set, not 30.5, until setSkuLowestQuotePriceSum is
     * called with the new sum.
     */
    private double skuLowestQuotePriceSum;
    private Object tradeType;
    private boolean fullyQuoted;
    private String unquoteSellerMemberId;
    private String quoteMemberId;
    private String unquoteSellerAccountId;
    private String aggregateArea;
    /**
     * The field name starts with "is", but the accessor pair isOpenQuoteFeedBackDialog and
     * setOpenQuoteFeedBackDialog forms the JavaBeans property openQuoteFeedBackDialog. Tools that
     * bind by field name see a different name than tools that bind through accessors.
     */
    private boolean isOpenQuoteFeedBackDialog;
    private String quotationsSpeed;
    /**
     * A double here, while DemandBean.totalPrice is a String. Moving a value between the two needs
     * explicit formatting or parsing, and the two are not kept in sync.
     */
    private double totalPrice;
    /**
     * Buyer-side order-creation result. It may be null, and its canCreateOrder flag defaults to
     * false when the bean exists but was never filled.
     */
    private CreateOrderModelBean createOrderModelVo;
    /**
     * Seller-side counterpart of createOrderModelVo. It is a different type with the same three
     * fields, so one cannot be assigned to the other.
     */
    private SellerOrderConditionVo sellerOrderConditionVo;
    private String aggregateCity;
    /**
     * Starts at -1, so an instance whose field is never written reports -1 from getTradeLeftTime
     * rather than 0. A check for zero days left therefore does not also catch the unset case.
     */
    private long tradeLeftDays = -1;
    /**
     * The field is named supplierBasicSimpleInfo, but its accessors are getSupplierBasicInfo and
     * setSupplierBasicInfo. Field-based and accessor-based mapping therefore see different
     * property names.
     */
    private SupplierBasicInfoBean supplierBasicSimpleInfo;
    /**
     * An int that reads 0 when never set, so 0 cannot be told apart from a real identifier of
     * zero.
     */
    private int aggregateId;
    private String quotationsNumber;
    /**
     * Read through getQuoteTime only. It reads 0 when never written, and this class does not
     * define its unit.
     */
    private long quoteTime;
    private String unquoteSellerPhone;

    public String getAccumulativeDealNumber() {
        return accumulativeDealNumber;
    }

    public String getAggregateArea() {
        return aggregateArea;
    }

    public String getAggregateCity() {
        return aggregateCity;
    }

    public String getAggregateContent() {
        return aggregateContent;
    }

    public double getAggregateFreight() {
        return aggregateFreight;
    }

    public int getAggregateId() {
        return aggregateId;
    }

    public String getAggregateProvince() {
        return aggregateProvince;
    }

    public CreateOrderModelBean getCreateOrderModelVo() {
        return createOrderModelVo;
    }

    public DemandBean getDemand() {
        return demand;
    }

    public DemandMatchingBean getDemandMatching() {
        return demandMatching;
    }

    public List<DemandOrderLsBean> getDemandOrderLs() {
        return demandOrderLs;
    }

    public DemandEvaluateBean getEvaluate() {
        return evaluate;
    }

    public boolean getEvaluateDisplay() {
        return evaluateDisplay;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getQuotationsNumber() {
        return quotationsNumber;
    }

    public String getQuotationsSpeed() {
        return quotationsSpeed;
    }

    public String getQuoteAccountId() {
        return quoteAccountId;
    }

    /**
     * When the field is null, this builds a new empty SellerInfoBean on every call and does not
     * store it. Callers never get null, but two calls return two distinct instances, every getter
     * on them returns null, and setters called on them leave this object's field unchanged.
     */
    public SellerInfoBean getQuoteDetailSeller() {
        return quoteDetailSeller == null ? new SellerInfoBean() : quoteDetailSeller;
    }

    public String getQuoteMemberId() {
        return quoteMemberId;
    }

    public Object getQuoteSource() {
        return quoteSource;
    }

    public long getQuoteTime() {
        return quoteTime;
    }

    public double getReferenceFreight() {
        return referenceFreight;
    }

    public SellerOrderConditionVo getSellerOrderConditionVo() {
        return sellerOrderConditionVo;
    }

    public double getSkuLowestQuotePriceSum() {
        return skuLowestQuotePriceSum;
    }

    public List<SteelMaterialLsBean> getSteelMaterialLs() {
        return steelMaterialLs;
    }

    /**
     * No null fallback here, unlike getQuoteDetailSeller. Callers must handle a null supplier
     * profile themselves.
     */
    public SupplierBasicInfoBean getSupplierBasicInfo() {
        return supplierBasicSimpleInfo;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * The getter's name says "Time" but it returns tradeLeftDays unchanged, including the initial
     * -1 when the field was never written.
     */
    public long getTradeLeftTime() {
        return tradeLeftDays;
    }

    public String getUnquoteSellerAccountId() {
        return unquoteSellerAccountId;
    }

    public String getUnquoteSellerMemberId() {
        return unquoteSellerMemberId;
    }

    public String getUnquoteSellerPhone() {
        return unquoteSellerPhone;
    }

    public boolean isBuyerCreditFlag() {
        return buyerCreditFlag;
    }

    public boolean isLogisticDisplay() {
        return logisticDisplay;
    }

    public boolean isNormalTaxpayer() {
        return normalTaxpayer;
    }

    /**
     * The getter for the field that starts with "is". Together with setOpenQuoteFeedBackDialog it
     * forms the JavaBeans property openQuoteFeedBackDialog.
     */
    public boolean isOpenQuoteFeedBackDialog() {
        return isOpenQuoteFeedBackDialog;
    }

    public void setAggregateContent(String aggregateContent) {
        this.aggregateContent = aggregateContent;
    }

    public void setAggregateFreight(double aggregateFreight) {
        this.aggregateFreight = aggregateFreight;
    }

    public void setAggregateId(int aggregateId) {
        this.aggregateId = aggregateId;
    }

    public void setCreateOrderModelVo(CreateOrderModelBean createOrderModelVo) {
        this.createOrderModelVo = createOrderModelVo;
    }

    public void setDemand(DemandBean demand) {
        this.demand = demand;
    }

    public void setDemandMatching(DemandMatchingBean demandMatching) {
        this.demandMatching = demandMatching;
    }

    /**
     * Stores the list reference itself. Later changes the caller makes to that list show up
     * through getDemandOrderLs, and passing null makes the getter return null.
     */
    public void setDemandOrderLs(List<DemandOrderLsBean> demandOrderLs) {
        this.demandOrderLs = demandOrderLs;
    }

    public void setEvaluate(DemandEvaluateBean evaluate) {
        this.evaluate = evaluate;
    }

    public void setEvaluateDisplay(boolean evaluateDisplay) {
        this.evaluateDisplay = evaluateDisplay;
    }

    public void setLogisticDisplay(boolean logisticDisplay) {
        this.logisticDisplay = logisticDisplay;
    }

    public void setNormalTaxpayer(boolean normalTaxpayer) {
        this.normalTaxpayer = normalTaxpayer;
    }

    /**
     * The parameter and field names differ, so no "this." qualifier is needed for the assignment.
     */
    public void setOpenQuoteFeedBackDialog(boolean openQuoteFeedBackDialog) {
        isOpenQuoteFeedBackDialog = openQuoteFeedBackDialog;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setQuoteAccountId(String quoteAccountId) {
        this.quoteAccountId = quoteAccountId;
    }

    /**
     * Passing null here makes getQuoteDetailSeller go back to handing out fresh empty beans
     * instead of a stored one.
     */
    public void setQuoteDetailSeller(SellerInfoBean quoteDetailSeller) {
        this.quoteDetailSeller = quoteDetailSeller;
    }

    public void setQuoteMemberId(String quoteMemberId) {
        this.quoteMemberId = quoteMemberId;
    }

    public void setQuoteSource(Object quoteSource) {
        this.quoteSource = quoteSource;
    }

    public void setReferenceFreight(double referenceFreight) {
        this.referenceFreight = referenceFreight;
    }

    /**
     * Stores the value as given, with no check against the SKU prices in steelMaterialLs. Keeping
     * the two consistent is up to the caller.
     */
    public void setSkuLowestQuotePriceSum(double skuLowestQuotePriceSum) {
        this.skuLowestQuotePriceSum = skuLowestQuotePriceSum;
    }

    public void setSteelMaterialLs(List<SteelMaterialLsBean> steelMaterialLs) {
        this.steelMaterialLs = steelMaterialLs;
    }

    /**
     * Writes supplierBasicSimpleInfo. A null argument is stored as is, and getSupplierBasicInfo
     * then returns null.
     */
    public void setSupplierBasicInfo(SupplierBasicInfoBean supplierBasicSimpleInfo) {
        this.supplierBasicSimpleInfo = supplierBasicSimpleInfo;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * One order placed under the demand. Money amounts, id, status and modified time are typed
     * Object and returned as stored, so readers need an instanceof check, for example against
     * Number, before arithmetic. Only gmtCreate is a primitive and reads 0 when missing.
     */
    public static class DemandOrderLsBean {

        private Object discount;
        /**
         * A primitive long, while gmtModified below is an Object. Code that compares the two
         * timestamps must convert gmtModified first and handle it being null.
         */
        private long gmtCreate;
        private Object sumProductPayment;
        private String orderNo;
        private Object gmtModified;
        private Object sumPayment;
        private Object additionalFee;
        private Object id;
        /**
         * status and statusDescription are independent fields. Setting one does not update the
         * other, so a description can go stale if only the status changes.
         */
        private Object status;
        private String statusDescription;

        public Object getAdditionalFee() {
            return additionalFee;
        }

        public Object getDiscount() {
            return discount;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public Object getGmtModified() {
            return gmtModified;
        }

        public Object getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Object getStatus() {
            return status;
        }

        public String getStatusDescription() {
            return statusDescription;
        }

        public Object getSumPayment() {
            return sumPayment;
        }

        public Object getSumProductPayment() {
            return sumProductPayment;
        }

        public void setAdditionalFee(Object additionalFee) {
            this.additionalFee = additionalFee;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(Object gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }

        public void setSumPayment(Object sumPayment) {
            this.sumPayment = sumPayment;
        }

        public void setSumProductPayment(Object sumProductPayment) {
            this.sumProductPayment = sumProductPayment;
        }
    }

    /**
     * Link between one demand and one seller's quote: quote round, status codes, seller identity
     * and contact, feedback reasons, and create and modify times. Every int field defaults to 0
     * except tradeType, which starts at -1.
     */
    public static class DemandMatchingBean {

        private int quoteSource;
        private int quoteRound;
        /**
         * A String kept alongside the int quoteSource. Nothing appends the current source to this
         * history, and each is written only through its own setter.
         */
        private String quoteSourceHistory;
        private String telephone;
        private int status;
        private int quoteReject;
        private long gmtModified;
        private String creator;
        /**
         * Typed Object, like steelMateralSkuId, so the id arrives in whatever runtime type was
         * stored and must be checked before use.
         */
        private Object steelMateralId;
        private String sellerAccountId;
        private String sellerCompanyName;
        private long gmtCreate;
        /**
         * A second reason field besides quoteFeedBackReason. The two are read separately, and only
         * quoteFeedBackReason has a setter in this class.
         */
        private String quoteFeedBackReasonNew;
        private String updater;
        private String contacts;
        private int demandId;
        private int id;
        /**
         * Typed Object, like hrdDemand, so any nested content stays untyped and needs a cast
         * before use.
         */
        private Object hrdQuotationAggregate;
        private Object crc32Code;
        /**
         * An int here, while DemandBean.lastStatus is an Object. The two are unrelated fields.
         */
        private int lastStatus;
        private String sellerMemberId;
        private Object steelMateralSkuId;
        private int virtualId;
        private Object hrdDemand;
        private String quoteFeedBackReason;
        /**
         * Because of the wildcard, elements read through this list are only known as Object, and
         * the compiler allows adding nothing but null through this reference.
         */
        private List<?> hrdSteelMaterials;
        /**
         * A long identifier that reads 0 when never written.
         */
        private long quoteFeedbackId;
        /**
         * Starts at -1 rather than 0, so an unset value matches neither TRADE_TYPE_ON_LINE (0) nor
         * TRADE_TYPE_OFF_LINE (1).
         */
        private int tradeType = -1;

        public String getContacts() {
            return contacts;
        }

        public Object getCrc32Code() {
            return crc32Code;
        }

        public String getCreator() {
            return creator;
        }

        public int getDemandId() {
            return demandId;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public Object getHrdDemand() {
            return hrdDemand;
        }

        public Object getHrdQuotationAggregate() {
            return hrdQuotationAggregate;
        }

        public List<?> getHrdSteelMaterials() {
            return hrdSteelMaterials;
        }

        public int getId() {
            return id;
        }

        public int getLastStatus() {
            return lastStatus;
        }

        public String getQuoteFeedBackReason() {
            return quoteFeedBackReason;
        }

        public String getQuoteFeedBackReasonNew() {
            return quoteFeedBackReasonNew;
        }

        public long getQuoteFeedbackId() {
            return quoteFeedbackId;
        }

        public int getQuoteReject() {
            return quoteReject;
        }

        public int getQuoteRound() {
            return quoteRound;
        }

        public int getQuoteSource() {
            return quoteSource;
        }

        public String getQuoteSourceHistory() {
            return quoteSourceHistory;
        }

        public String getSellerAccountId() {
            return sellerAccountId;
        }

        public String getSellerCompanyName() {
            return sellerCompanyName;
        }

        public String getSellerMemberId() {
            return sellerMemberId;
        }

        public int getStatus() {
            return status;
        }

        public Object getSteelMateralId() {
            return steelMateralId;
        }

        public Object getSteelMateralSkuId() {
            return steelMateralSkuId;
        }

        public String getTelephone() {
            return telephone;
        }

        /**
         * Returns the raw int. If setTradeType was never called, the result is -1, and comparisons
         * against TRADE_TYPE_ON_LINE and TRADE_TYPE_OFF_LINE are both false.
         */
        public int getTradeType() {
            return tradeType;
        }

        public String getUpdater() {
            return updater;
        }

        public int getVirtualId() {
            return virtualId;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setCrc32Code(Object crc32Code) {
            this.crc32Code = crc32Code;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setDemandId(int demandId) {
            this.demandId = demandId;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setHrdDemand(Object hrdDemand) {
            this.hrdDemand = hrdDemand;
        }

        public void setHrdQuotationAggregate(Object hrdQuotationAggregate) {
            this.hrdQuotationAggregate = hrdQuotationAggregate;
        }

        public void setHrdSteelMaterials(List<?> hrdSteelMaterials) {
            this.hrdSteelMaterials = hrdSteelMaterials;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastStatus(int lastStatus) {
            this.lastStatus = lastStatus;
        }

        public void setQuoteFeedBackReason(String quoteFeedBackReason) {
            this.quoteFeedBackReason = quoteFeedBackReason;
        }

        public void setQuoteReject(int quoteReject) {
            this.quoteReject = quoteReject;
        }

        public void setQuoteRound(int quoteRound) {
            this.quoteRound = quoteRound;
        }

        public void setQuoteSource(int quoteSource) {
            this.quoteSource = quoteSource;
        }

        public void setQuoteSourceHistory(String quoteSourceHistory) {
            this.quoteSourceHistory = quoteSourceHistory;
        }

        public void setSellerAccountId(String sellerAccountId) {
            this.sellerAccountId = sellerAccountId;
        }

        public void setSellerCompanyName(String sellerCompanyName) {
            this.sellerCompanyName = sellerCompanyName;
        }

        public void setSellerMemberId(String sellerMemberId) {
            this.sellerMemberId = sellerMemberId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSteelMateralId(Object steelMateralId) {
            this.steelMateralId = steelMateralId;
        }

        public void setSteelMateralSkuId(Object steelMateralSkuId) {
            this.steelMateralSkuId = steelMateralSkuId;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * Accepts any int, with no check against the TRADE_TYPE constants. Passing -1 brings back
         * the initial unset state.
         */
        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }

        public void setUpdater(String updater) {
            this.updater = updater;
        }

        public void setVirtualId(int virtualId) {
            this.virtualId = virtualId;
        }
    }

    /**
     * One material line of the demand: category, shape and material names with their ids, product
     * name, image and remarks. It also holds a SKU list and a separately stored first SKU.
     */
    public static class SteelMaterialLsBean {
        private long gmtCreate;

        /**
         * Elements of this list carry only a $ref string, with no SKU fields of their own.
         */
        private List<SteelMaterialSkuListBean> steelMaterialSkuList;
        private List<?> quotationList;
        private int id;
        private String category2;
        /**
         * Stored separately from steelMaterialSkuList and not derived from it. Replacing the list
         * leaves this SKU unchanged, and it may be null while the list is not.
         */
        private FirstSteelMaterialSkuBean firstSteelMaterialSku;

        public String getCategory2() {
            return category2;
        }

        /**
         * Reads a field declared further down the class body. Java instance fields can be used in
         * methods regardless of where they are declared.
         */
        public String getCategory3() {
            return category3;
        }

        public String getCategoryId2() {
            return categoryId2;
        }

        public String getCategoryId3() {
            return categoryId3;
        }

        public String getCreator() {
            return creator;
        }

        public int getDemandId() {
            return demandId;
        }

        public FirstSteelMaterialSkuBean getFirstSteelMaterialSku() {
            return firstSteelMaterialSku;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMaterial() {
            return material;
        }

        public String getMaterialId() {
            return materialId;
        }

        public String getPrItemId() {
            return prItemId;
        }

        public String getProId() {
            return proId;
        }

        public String getProductName() {
            return productName;
        }

        public List<?> getQuotationList() {
            return quotationList;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getShape1() {
            return shape1;
        }

        public String getShape2() {
            return shape2;
        }

        public String getShapeId1() {
            return shapeId1;
        }

        public String getShapeId2() {
            return shapeId2;
        }

        public int getStatus() {
            return status;
        }

        public List<SteelMaterialSkuListBean> getSteelMaterialSkuList() {
            return steelMaterialSkuList;
        }

        public String getUpdater() {
            return updater;
        }

        public void setCategory2(String category2) {
            this.category2 = category2;
        }

        public void setCategory3(String category3) {
            this.category3 = category3;
        }

        public void setCategoryId2(String categoryId2) {
            this.categoryId2 = categoryId2;
        }

        public void setCategoryId3(String categoryId3) {
            this.categoryId3 = categoryId3;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setDemandId(int demandId) {
            this.demandId = demandId;
        }

        public void setFirstSteelMaterialSku(FirstSteelMaterialSkuBean firstSteelMaterialSku) {
            this.firstSteelMaterialSku = firstSteelMaterialSku;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public void setPrItemId(String prItemId) {
            this.prItemId = prItemId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuotationList(List<?> quotationList) {
            this.quotationList = quotationList;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setShape1(String shape1) {
            this.shape1 = shape1;
        }

        public void setShape2(String shape2) {
            this.shape2 = shape2;
        }

        public void setShapeId1(String shapeId1) {
            this.shapeId1 = shapeId1;
        }

        public void setShapeId2(String shapeId2) {
            this.shapeId2 = shapeId2;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSteelMaterialSkuList(List<SteelMaterialSkuListBean> steelMaterialSkuList) {
            this.steelMaterialSkuList = steelMaterialSkuList;
        }

        public void setUpdater(String updater) {
            this.updater = updater;
        }

        /**
         * Declared after the accessors that use them. Moving these declarations changes nothing at
         * runtime.
         */
        private String category3;
        private String categoryId2;
        private String categoryId3;
        private String creator;
        private int demandId;
        private long gmtModified;
        private String imageUrl;
        private String material;
        private String materialId;
        private String prItemId;
        private String proId;
        private String productName;
        private String remarks;
        private String shape1;
        private String shape2;
        private String shapeId1;
        private String shapeId2;
        /**
         * An int status that reads 0 when never written. Its codes are not defined in this class.
         */
        private int status;
        private String updater;

        /**
         * Details of one SKU: spec, unit, amount, warehouse, steel works, processing technique,
         * quote fields and the lowest quote with its id, remarks and steel works. The lowest-price
         * fields are stored values, not computed from manufactorList or quotationList.
         */
        public static class FirstSteelMaterialSkuBean {

            private long gmtCreate;
            private String remarks;
            private String warehouse;
            private long gmtModified;
            private Object quoteId;
            private int id;
            /**
             * originalPrice, surplusAmount and quotedPrice are typed Object, while amount and
             * lowestQuotePrice are double. The first group needs type checks before arithmetic,
             * and the second reads 0.0 when missing.
             */
            private Object originalPrice;
            private Object surplusAmount;
            private Object quotedPrice;
            private String updater;
            private Object skuId;
            private String creator;
            private String unit;
            private String processingTechnic;
            private int status;
            /**
             * Reads 0.0 when never set, so a missing lowest price looks the same as a real price
             * of zero. Setting it does not update QuotePriceInfo.skuLowestQuotePriceSum.
             */
            private double lowestQuotePrice;
            /**
             * Stored independently of lowestQuotePrice, lowestPriceRemarks and
             * lowestPriceSteelWorks. Nothing checks that the four describe the same quote.
             */
            private Object lowestPriceQuoteId;
            private String steelWorks;
            private double amount;
            private String lowestPriceRemarks;
            private String spec;
            /**
             * A single name kept alongside manufactorList. Changing the list does not update this
             * string, and the reverse is also true.
             */
            private String manufactor;
            private String lowestPriceSteelWorks;
            private String specId;
            private int steelMaterialId;
            private List<ManufactorListBean> manufactorList;
            /**
             * Separate from the quotationList of the enclosing material line. Each list is set
             * through its own setter.
             */
            private List<?> quotationList;

            public double getAmount() {
                return amount;
            }

            public String getCreator() {
                return creator;
            }

            public long getGmtCreate() {
                return gmtCreate;
            }

            public long getGmtModified() {
                return gmtModified;
            }

            public int getId() {
                return id;
            }

            public Object getLowestPriceQuoteId() {
                return lowestPriceQuoteId;
            }

            public String getLowestPriceRemarks() {
                return lowestPriceRemarks;
            }

            public String getLowestPriceSteelWorks() {
                return lowestPriceSteelWorks;
            }

            public double getLowestQuotePrice() {
                return lowestQuotePrice;
            }

            public String getManufactor() {
                return manufactor;
            }

            public List<ManufactorListBean> getManufactorList() {
                return manufactorList;
            }

            public Object getOriginalPrice() {
                return originalPrice;
            }

            public String getProcessingTechnic() {
                return processingTechnic;
            }

            public List<?> getQuotationList() {
                return quotationList;
            }

            public Object getQuoteId() {
                return quoteId;
            }

            public Object getQuotedPrice() {
                return quotedPrice;
            }

            public String getRemarks() {
                return remarks;
            }

            public Object getSkuId() {
                return skuId;
            }

            public String getSpec() {
                return spec;
            }

            public String getSpecId() {
                return specId;
            }

            public int getStatus() {
                return status;
            }

            public int getSteelMaterialId() {
                return steelMaterialId;
            }

            public String getSteelWorks() {
                return steelWorks;
            }

            public Object getSurplusAmount() {
                return surplusAmount;
            }

            public String getUnit() {
                return unit;
            }

            public String getUpdater() {
                return updater;
            }

            public String getWarehouse() {
                return warehouse;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public void setGmtCreate(long gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtModified(long gmtModified) {
                this.gmtModified = gmtModified;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLowestPriceQuoteId(Object lowestPriceQuoteId) {
                this.lowestPriceQuoteId = lowestPriceQuoteId;
            }

            public void setLowestPriceRemarks(String lowestPriceRemarks) {
                this.lowestPriceRemarks = lowestPriceRemarks;
            }

            public void setLowestPriceSteelWorks(String lowestPriceSteelWorks) {
                this.lowestPriceSteelWorks = lowestPriceSteelWorks;
            }

            /**
             * Stores the double as given. Negative or NaN values are not rejected.
             */
            public void setLowestQuotePrice(double lowestQuotePrice) {
                this.lowestQuotePrice = lowestQuotePrice;
            }

            public void setManufactor(String manufactor) {
                this.manufactor = manufactor;
            }

            /**
             * Stores the list reference, so later edits by the caller show through
             * getManufactorList. A null argument makes the getter return null.
             */
            public void setManufactorList(List<ManufactorListBean> manufactorList) {
                this.manufactorList = manufactorList;
            }

            public void setOriginalPrice(Object originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setProcessingTechnic(String processingTechnic) {
                this.processingTechnic = processingTechnic;
            }

            public void setQuotationList(List<?> quotationList) {
                this.quotationList = quotationList;
            }

            public void setQuoteId(Object quoteId) {
                this.quoteId = quoteId;
            }

            public void setQuotedPrice(Object quotedPrice) {
                this.quotedPrice = quotedPrice;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setSkuId(Object skuId) {
                this.skuId = skuId;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSteelMaterialId(int steelMaterialId) {
                this.steelMaterialId = steelMaterialId;
            }

            public void setSteelWorks(String steelWorks) {
                this.steelWorks = steelWorks;
            }

            public void setSurplusAmount(Object surplusAmount) {
                this.surplusAmount = surplusAmount;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUpdater(String updater) {
                this.updater = updater;
            }

            public void setWarehouse(String warehouse) {
                this.warehouse = warehouse;
            }

            /**
             * One manufacturer entry: a name, its quoted amount and a remark.
             */
            public static class ManufactorListBean {

                /**
                 * Reads 0.0 when never written, which cannot be told apart from a quote of zero.
                 */
                private double steelWorksQuote;
                private String name;
                private String quoteRemark;

                public String getName() {
                    return name;
                }

                public String getQuoteRemark() {
                    return quoteRemark;
                }

                public double getSteelWorksQuote() {
                    return steelWorksQuote;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setQuoteRemark(String quoteRemark) {
                    this.quoteRemark = quoteRemark;
                }

                public void setSteelWorksQuote(double steelWorksQuote) {
                    this.steelWorksQuote = steelWorksQuote;
                }
            }
        }

        /**
         * Holds a single string named $ref and nothing else.
         */
        public static class SteelMaterialSkuListBean {

            private String $ref;

            /**
             * The dollar sign is a legal Java identifier character, so get$ref and set$ref form an
             * ordinary bean property named $ref.
             */
            public String get$ref() {
                return $ref;
            }

            public void set$ref(String $ref) {
                this.$ref = $ref;
            }
        }
    }

    /**
     * The buyer's demand: title, description, buyer and company identity, location, invoice,
     * delivery and quote-deadline settings, status codes, record and material lists. Int codes
     * such as status, childStatus, viewType, source and tradeType default to 0, and their meanings
     * are not defined in this class.
     */
    public static class DemandBean {
        private Object agentPublishType;
        private Object intention;
        private int buyerFlag;
        private long gmtCreate;
        private String area;
        private int invoiceRequirement;
        private int parityType;
        private String buyerMemberId;
        private int id;
        private int status;
        /**
         * A String here, while QuotePriceInfo.totalPrice is a double. No parsing happens in this
         * class, so any numeric use must handle null or malformed text.
         */
        private String totalPrice;
        private String title;
        private int isTestData;
        private String detailAddress;
        /**
         * This end time and directionalQuoteStartTime are typed Object, while quoteEndTime is a
         * long. Comparing them needs type checks and conversion first.
         */
        private Object directionalQuoteEndTime;
        private int childStatus;
        private String tags;
        /**
         * A long date stored apart from expectedDeliveryDateType. Setting one does not change the
         * other.
         */
        private long expectedDeliveryDate;
        private String bidDescription;
        private String demandType;
        private int sellerQuoteCount;
        /**
         * Typed Object and returned as stored. It is not filled from the system clock anywhere in
         * this class.
         */
        private Object currentTime;
        private Object whetherQuotation;
        private String companyNameRemark;
        private Object viewStatus;
        private String threeLicencesCheck;
        private String updater;
        private int viewType;
        private int source;
        private int virtualId;
        private String contacter;
        private int quoteRound;
        private String province;
        private String supplementExplain;
        private String buyerAccountId;
        private String city;
        private String companyName;
        private String dutyPerson;
        private String description;
        private String quoteRequirement;
        private int followStatus;
        private String demandCode;
        private String demandLevel;
        private int expectedDeliveryDateType;
        private String creator;
        /**
         * An Object here, while DemandMatchingBean.lastStatus is an int. The two are independent.
         */
        private Object lastStatus;

        /**
         * Reads agentPublishRemark, which is declared just below. Java allows this regardless of
         * declaration order.
         */
        public String getAgentPublishRemark() {
            return agentPublishRemark;
        }

        private List<?> demandRecordList;
        private long gmtModified;
        /**
         * A long end time beside the int quoteEndTimeType. Both read 0 when never written, and
         * neither is derived from the other.
         */
        private long quoteEndTime;
        private String agentPublishRemark;
        /**
         * An int read through getOvert. It reads 0 when never written.
         */
        private int overt;
        private List<?> steelMaterialList;
        private String imageUrl;
        private boolean partnerFlag;
        private int quoteEndTimeType;
        private String contactTel;
        private Object directionalQuoteStartTime;
        private int contactDisplay;
        private String extend;
        /**
         * Starts at 0 by Java default, so an unset demand reports the same value as
         * QuotePriceInfo.TRADE_TYPE_ON_LINE.
         */
        private int tradeType;

        public Object getAgentPublishType() {
            return agentPublishType;
        }

        public int getQuoteEndTimeType() {
            return quoteEndTimeType;
        }

        public String getContactTel() {
            return contactTel;
        }

        public Object getDirectionalQuoteStartTime() {
            return directionalQuoteStartTime;
        }

        public int getContactDisplay() {
            return contactDisplay;
        }

        public int getOvert() {
            return overt;
        }

        public void setAgentPublishType(Object agentPublishType) {
            this.agentPublishType = agentPublishType;
        }

        /**
         * The parameter is spelled quoteEndTimetype, but the value goes into quoteEndTimeType as
         * given.
         */
        public void setQuoteEndTimeType(int quoteEndTimetype) {
            this.quoteEndTimeType = quoteEndTimetype;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public void setDirectionalQuoteStartTime(Object directionalQuoteStartTime) {
            this.directionalQuoteStartTime = directionalQuoteStartTime;
        }

        public void setContactDisplay(int contactDisplay) {
            this.contactDisplay = contactDisplay;
        }

        public Object getIntention() {
            return intention;
        }

        public int getBuyerFlag() {
            return buyerFlag;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public String getArea() {
            return area;
        }

        public int getInvoiceRequirement() {
            return invoiceRequirement;
        }

        public int getParityType() {
            return parityType;
        }

        public String getBuyerMemberId() {
            return buyerMemberId;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTitle() {
            return title;
        }

        public int getIsTestData() {
            return isTestData;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public Object getDirectionalQuoteEndTime() {
            return directionalQuoteEndTime;
        }

        public int getChildStatus() {
            return childStatus;
        }

        public String getTags() {
            return tags;
        }

        public long getExpectedDeliveryDate() {
            return expectedDeliveryDate;
        }

        public String getBidDescription() {
            return bidDescription;
        }

        public String getDemandType() {
            return demandType;
        }

        public int getSellerQuoteCount() {
            return sellerQuoteCount;
        }

        public Object getCurrentTime() {
            return currentTime;
        }

        public Object getWhetherQuotation() {
            return whetherQuotation;
        }

        public String getCompanyNameRemark() {
            return companyNameRemark;
        }

        public Object getViewStatus() {
            return viewStatus;
        }

        public String getThreeLicencesCheck() {
            return threeLicencesCheck;
        }

        public String getUpdater() {
            return updater;
        }

        public int getViewType() {
            return viewType;
        }

        public int getSource() {
            return source;
        }

        public int getVirtualId() {
            return virtualId;
        }

        public String getContacter() {
            return contacter;
        }

        public int getQuoteRound() {
            return quoteRound;
        }

        public String getProvince() {
            return province;
        }

        public String getSupplementExplain() {
            return supplementExplain;
        }

        public String getBuyerAccountId() {
            return buyerAccountId;
        }

        public String getCity() {
            return city;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDutyPerson() {
            return dutyPerson;
        }

        public String getDescription() {
            return description;
        }

        public String getQuoteRequirement() {
            return quoteRequirement;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public String getDemandCode() {
            return demandCode;
        }

        public String getDemandLevel() {
            return demandLevel;
        }

        public int getExpectedDeliveryDateType() {
            return expectedDeliveryDateType;
        }

        public String getCreator() {
            return creator;
        }

        public Object getLastStatus() {
            return lastStatus;
        }

        public List<?> getDemandRecordList() {
            return demandRecordList;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public long getQuoteEndTime() {
            return quoteEndTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * A primitive boolean, so a missing value reads false.
         */
        public boolean isPartnerFlag() {
            return partnerFlag;
        }

        public String getExtend() {
            return extend;
        }

        public List<?> getSteelMaterialList() {
            return steelMaterialList;
        }

        /**
         * Returns 0 when never set, which equals TRADE_TYPE_ON_LINE. Unlike DemandMatchingBean,
         * there is no -1 marker for "not set".
         */
        public int getTradeType() {
            return tradeType;
        }

        public void setAgentPublishRemark(String agentPublishRemark) {
            this.agentPublishRemark = agentPublishRemark;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBidDescription(String bidDescription) {
            this.bidDescription = bidDescription;
        }

        public void setBuyerAccountId(String buyerAccountId) {
            this.buyerAccountId = buyerAccountId;
        }

        public void setBuyerFlag(int buyerFlag) {
            this.buyerFlag = buyerFlag;
        }

        public void setBuyerMemberId(String buyerMemberId) {
            this.buyerMemberId = buyerMemberId;
        }

        public void setChildStatus(int childStatus) {
            this.childStatus = childStatus;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyNameRemark(String companyNameRemark) {
            this.companyNameRemark = companyNameRemark;
        }

        public void setContacter(String contacter) {
            this.contacter = contacter;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setCurrentTime(Object currentTime) {
            this.currentTime = currentTime;
        }

        public void setDemandCode(String demandCode) {
            this.demandCode = demandCode;
        }

        public void setDemandLevel(String demandLevel) {
            this.demandLevel = demandLevel;
        }

        public void setDemandRecordList(List<?> demandRecordList) {
            this.demandRecordList = demandRecordList;
        }

        public void setDemandType(String demandType) {
            this.demandType = demandType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public void setDirectionalQuoteEndTime(Object directionalQuoteEndTime) {
            this.directionalQuoteEndTime = directionalQuoteEndTime;
        }

        public void setDutyPerson(String dutyPerson) {
            this.dutyPerson = dutyPerson;
        }

        public void setExpectedDeliveryDate(long expectedDeliveryDate) {
            this.expectedDeliveryDate = expectedDeliveryDate;
        }

        public void setExpectedDeliveryDateType(int expectedDeliveryDateType) {
            this.expectedDeliveryDateType = expectedDeliveryDateType;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIntention(Object intention) {
            this.intention = intention;
        }

        public void setInvoiceRequirement(int invoiceRequirement) {
            this.invoiceRequirement = invoiceRequirement;
        }

        public void setIsTestData(int isTestData) {
            this.isTestData = isTestData;
        }

        public void setLastStatus(Object lastStatus) {
            this.lastStatus = lastStatus;
        }

        public void setOvert(int overt) {
            this.overt = overt;
        }

        public void setParityType(int parityType) {
            this.parityType = parityType;
        }

        public void setPartnerFlag(boolean partnerFlag) {
            this.partnerFlag = partnerFlag;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setQuoteEndTime(long quoteEndTime) {
            this.quoteEndTime = quoteEndTime;
        }

        public void setQuoteRequirement(String quoteRequirement) {
            this.quoteRequirement = quoteRequirement;
        }

        public void setQuoteRound(int quoteRound) {
            this.quoteRound = quoteRound;
        }

        public void setSellerQuoteCount(int sellerQuoteCount) {
            this.sellerQuoteCount = sellerQuoteCount;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSteelMaterialList(List<?> steelMaterialList) {
            this.steelMaterialList = steelMaterialList;
        }

        public void setSupplementExplain(String supplementExplain) {
            this.supplementExplain = supplementExplain;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setThreeLicencesCheck(String threeLicencesCheck) {
            this.threeLicencesCheck = threeLicencesCheck;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Stores the text unparsed, so values such as empty strings or non-numeric text reach
         * readers unchanged.
         */
        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }

        public void setUpdater(String updater) {
            this.updater = updater;
        }

        public void setViewStatus(Object viewStatus) {
            this.viewStatus = viewStatus;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public void setVirtualId(int virtualId) {
            this.virtualId = virtualId;
        }

        public void setWhetherQuotation(Object whetherQuotation) {
            this.whetherQuotation = whetherQuotation;
        }
    }

    /**
     * 卖家联系信息
     */
    public static class SellerInfoBean {

        /**
         * All three fields are null by default. That includes the empty instance
         * getQuoteDetailSeller creates when no seller was set.
         */
        private String im;
        private String contacts;
        private String telephone;

        public String getContacts() {
            return contacts;
        }

        public String getIm() {
            return im;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    /**
     * 买家创建意向单相关信息
     */
    public static class CreateOrderModelBean {
        /**
         * canCreateOrder defaults to false, and code and message default to null. Nothing links
         * the flag to the code or message, so each is set on its own.
         */
        private boolean canCreateOrder;
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public boolean isCanCreateOrder() {
            return canCreateOrder;
        }

        public void setCanCreateOrder(boolean canCreateOrder) {
            this.canCreateOrder = canCreateOrder;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * 卖家创建交易相关信息
     */
    public static class SellerOrderConditionVo {
        /**
         * Same three fields as CreateOrderModelBean, but there are only getters, so code holding
         * an instance cannot change it through this class's methods. canCreateOrder reads false
         * and code and message read null unless the fields were filled directly.
         */
        private boolean canCreateOrder;
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public boolean isCanCreateOrder() {
            return canCreateOrder;
        }
    }

    /**
     * 卖家信息
     */
    public static class SupplierBasicInfoBean {

        private static final long serialVersionUID = 1L;

        /**
         * Several boolean accessors here use the "get" prefix (getBuyerGuarantee, getCredit,
         * getSteelPartner) while others use "is". Callers must use the exact name each one has.
         */
        private boolean buyerGuarantee;
        private boolean credit;
        private boolean brandPartner;
        private boolean steelPartner;
        private String zmAuth;
        private String sellerMemberId;
        /**
         * Free text read through getCannotQuoteReason. It is null when never set.
         */
        private String cannotQuoteReason;
        /**
         * sellerLevel and partnerYear are ints read through getters only. Both read 0 when never
         * written, so a level or year of 0 looks the same as a missing one.
         */
        private int sellerLevel;
        private String creditSellerQuotaDesc;
        private String companyName;
        private int partnerYear;
        /**
         * Kept as text. No date parsing or validation happens in this class.
         */
        private String foundTime;
        private boolean digitalLeaderFlag;
        private boolean midAuth;
        private String evaluateStatistics;

        public boolean getBuyerGuarantee() {
            return buyerGuarantee;
        }

        public String getCannotQuoteReason() {
            return cannotQuoteReason;
        }

        public String getCompanyName() {
            return companyName;
        }

        public boolean getCredit() {
            return credit;
        }

        public String getCreditSellerQuotaDesc() {
            return creditSellerQuotaDesc;
        }

        public String getEvaluateStatistics() {
            return evaluateStatistics;
        }

        public String getFoundTime() {
            return foundTime;
        }

        public int getPartnerYear() {
            return partnerYear;
        }

        public int getSellerLevel() {
            return sellerLevel;
        }

        public String getSellerMemberId() {
            return sellerMemberId;
        }

        public boolean getSteelPartner() {
            return steelPartner;
        }

        public String getZmAuth() {
            return zmAuth;
        }

        public boolean isBrandPartner() {
            return brandPartner;
        }

        public boolean isDigitalLeaderFlag() {
            return digitalLeaderFlag;
        }

        public boolean isMidAuth() {
            return midAuth;
        }

        public void setBrandPartner(boolean brandPartner) {
            this.brandPartner = brandPartner;
        }

        public void setBuyerGuarantee(boolean buyerGuarantee) {
            this.buyerGuarantee = buyerGuarantee;
        }

        public void setCannotQuoteReason(String cannotQuoteReason) {
            this.cannotQuoteReason = cannotQuoteReason;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCredit(boolean credit) {
            this.credit = credit;
        }

        public void setDigitalLeaderFlag(boolean digitalLeaderFlag) {
            this.digitalLeaderFlag = digitalLeaderFlag;
        }

        public void setFoundTime(String foundTime) {
            this.foundTime = foundTime;
        }

        public void setMidAuth(boolean midAuth) {
            this.midAuth = midAuth;
        }

        public void setSellerMemberId(String sellerMemberId) {
            this.sellerMemberId = sellerMemberId;
        }

        public void setSteelPartner(boolean steelPartner) {
            this.steelPartner = steelPartner;
        }

    }
}
