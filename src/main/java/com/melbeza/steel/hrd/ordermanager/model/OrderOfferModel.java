/*
 * Carries the data of one order offer as a Serializable bean, with no logic, checks or derived
 * values: every field is written through a matching setter and read back through a matching
 * getter. Callers fill it field by field. Any field never set keeps Java's default, so strings are
 * null, numbers are 0 and booleans are false. Money and freight values are kept as strings, while
 * counts, flags and codes are ints, a short, booleans or a long. Changing a field's type therefore
 * means changing the field and both of its accessors together.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import com.melbeza.steel.hrd.model.QuoteImageInfo;

import java.io.Serializable;
import java.util.List;

public class OrderOfferModel implements Serializable{


    /**
     * totalId : 订单的总id
     * demandId : 需求id (报价维度的)
     * buyerMemberId : 买家账户id
     * modifyTime : 最近修改时间
     * interimDescription : 中间描述
     * area : 买家地址
     * orderTag : 订单标签
     * purchaseDisplay : 采购量 (数字)
     * quoteCount : 报价数 (数字)
     * unloadFlag : 是否卸货 (0是不卸 1是卸货）
     * quoteAttachmentList : 图片附件信息
     * bankStatus : 是否签约银行
     * sellerCreditFlag : 是否信用认证
     * hrdDemandMatchingId : 需求单的id
     * freight : 运费
     * contacts : 联系人
     * province : 省市地址 (华北)
     * supplement : 备注信息(如果有是从修改的附件里去)
     * followBuyerFlag : 是否需回访
     * hasSameCompanyOrder : true-单据里带有和用户同单位的物流单，false-正常的报价单（不带物流）
     * totalMoney : 总金额 （位数有大小并且需要进行逗号分开)
     * phone : 联系方式
     * buyerFlag : 买家标签
     * tradeType : 交易方式 0-公对公，1-公对私，2-私对公
     * quoteSource : 数据来源 1-平台兼容版，2-海融易自持单
     */

    private String totalId;
    /**
     * The identifiers use mixed types. demandId and hrdDemandMatchingId are strings, so they read
     * as null when unset. gpDemandId is a long, so it reads as 0 when unset.
     */
    private String demandId;
    private String buyerMemberId;
    /**
     * The amount is kept as text rather than a number, so any thousands separators come in and go
     * out untouched. Code that adds or compares amounts has to parse the text first, and null
     * means the amount was never set.
     */
    private String totalMoney;
    private String interimDescription;
    private String area;
    private String orderTag;
    /**
     * This is a plain int quantity, so an unset value reads as 0 and cannot be told apart from a
     * real zero.
     */
    private int purchaseDisplay;
    private int quoteCount;
    /**
     * The flag is stored as an int, not a boolean, and nothing in this class limits it to 0 and 1.
     */
    private int unloadFlag;
    /**
     * Freight appears three times: this boolean, referenceFreight and freight. Each is set on its
     * own, and nothing in this class keeps them consistent with one another.
     */
    private boolean includedFreight;
    private String bankStatus;
    private boolean sellerCreditFlag;
    private boolean canShowCanNotOrder;
    private String referenceFreight;
    private String freight;
    private boolean hasSameCompanyOrder;
    private String contacts;
    private String province;
    private String supplement;
    /**
     * Unlike the other flags this one is a short, and its setter takes a short, so a caller
     * holding an int must cast it.
     */
    public short followBuyerFlag;
    private String phone;
    private String city;
    private String orderTagId;
    /**
     * The flag is an int here, while OrderQueryParam keeps its buyerFlag filter as a String, so a
     * value copied between the two must be converted.
     */
    private int buyerFlag;
    private int tradeType;
    /**
     * The last-change time is stored as a long, and 0 means it was never set; the unit is whatever
     * the code that fills it uses.
     */
    private long modifyTime;
    /**
     * The field holds the caller's list itself: the setter stores the reference and the getter
     * returns it. Changes made through either side are therefore seen by both. Java serialization
     * of this object succeeds only if the list's elements are Serializable as well.
     */
    private List<QuoteImageInfo> quoteAttachmentList;
    private int orderType;
    private String hrdDemandMatchingId;
    private boolean gpSupplierFlag;
    private String orderUrl;
    private long gpDemandId;
    private int viewType;
    /**
     * The int codes tradeType, quoteSource, orderType and viewType are not checked against any
     * allowed set; whatever the caller stores is returned unchanged.
     */
    private int quoteSource;

    /**
     * Boolean accessors use the is prefix, so bean-based tools see this property as
     * hasSameCompanyOrder; renaming the getter renames that property.
     */
    public boolean isHasSameCompanyOrder() {
        return hasSameCompanyOrder;
    }

    public void setHasSameCompanyOrder(boolean hasSameCompanyOrder) {
        this.hasSameCompanyOrder = hasSameCompanyOrder;
    }

    public int getQuoteSource() {
        return quoteSource;
    }

    public void setQuoteSource(int quoteSource) {
        this.quoteSource = quoteSource;
    }

    public String getReferenceFreight() {
        return referenceFreight;
    }

    public void setReferenceFreight(String referenceFreight) {
        this.referenceFreight = referenceFreight;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public boolean isGpSupplierFlag() {
        return gpSupplierFlag;
    }

    public void setGpSupplierFlag(boolean gpSupplierFlag) {
        this.gpSupplierFlag = gpSupplierFlag;
    }

    public long getGpDemandId() {
        return gpDemandId;
    }

    public void setGpDemandId(long gpDemandId) {
        this.gpDemandId = gpDemandId;
    }

    public String getHrdDemandMatchingId() {
        return hrdDemandMatchingId;
    }

    public void setHrdDemandMatchingId(String hrdDemandMatchingId) {
        this.hrdDemandMatchingId = hrdDemandMatchingId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public boolean isIncludedFreight() {
        return includedFreight;
    }

    public void setIncludedFreight(boolean includedFreight) {
        this.includedFreight = includedFreight;
    }

    public boolean isCanShowCanNotOrder() {
        return canShowCanNotOrder;
    }

    public void setCanShowCanNotOrder(boolean canShowCanNotOrder) {
        this.canShowCanNotOrder = canShowCanNotOrder;
    }

    public List<QuoteImageInfo> getQuoteAttachmentList() {
        return quoteAttachmentList;
    }

    public void setQuoteAttachmentList(List<QuoteImageInfo> quoteAttachmentList) {
        this.quoteAttachmentList = quoteAttachmentList;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public int getBuyerFlag() {
        return buyerFlag;
    }

    public void setBuyerFlag(int buyerFlag) {
        this.buyerFlag = buyerFlag;
    }

    public String getOrderTagId() {
        return orderTagId;
    }

    public void setOrderTagId(String orderTagId) {
        this.orderTagId = orderTagId;
    }

    /**
     * The getter returns the same short as the public field, so a read through the getter and a
     * direct read of the field always agree.
     */
    public short getFollowBuyerFlag() {
        return followBuyerFlag;
    }

    public void setFollowBuyerFlag(short followBuyerFlag) {
        this.followBuyerFlag = followBuyerFlag;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTotalId() {
        return totalId;
    }

    public void setTotalId(String totalId) {
        this.totalId = totalId;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getBuyerMemberId() {
        return buyerMemberId;
    }

    public void setBuyerMemberId(String buyerMemberId) {
        this.buyerMemberId = buyerMemberId;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getInterimDescription() {
        return interimDescription;
    }

    public void setInterimDescription(String interimDescription) {
        this.interimDescription = interimDescription;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getOrderTag() {
        return orderTag;
    }

    public void setOrderTag(String orderTag) {
        this.orderTag = orderTag;
    }

    public int getPurchaseDisplay() {
        return purchaseDisplay;
    }

    public void setPurchaseDisplay(int purchaseDisplay) {
        this.purchaseDisplay = purchaseDisplay;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public int getUnloadFlag() {
        return unloadFlag;
    }

    public void setUnloadFlag(int unloadFlag) {
        this.unloadFlag = unloadFlag;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public boolean isSellerCreditFlag() {
        return sellerCreditFlag;
    }

    public void setSellerCreditFlag(boolean sellerCreditFlag) {
        this.sellerCreditFlag = sellerCreditFlag;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSupplement() {
        return supplement;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }
}
