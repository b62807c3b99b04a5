/*
 * Holds an order's delivery, payment, finance, account and product data as a mutable bean. Nested
 * bean types cover products, financing, account details and addresses, and two enums map integer
 * codes to text labels. clone produces a copy whose sellerPush, buyerPull and product lists are
 * new list objects holding the same element objects. Every other reference field, including
 * addressList and receiveAddrs, stays shared with the source. equals compares only a chosen
 * subset: pickType, the two warehouse lists, the product list and a group of message and payment
 * strings, with entries matched through their own equals methods. The private helpers productsOf
 * and sameItems supply the null-to-empty product list and the size-plus-containment test that
 * equals relies on.
 */
package com.melbeza.steel.order.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单处理
 */
public class TradeOrderModel implements Cloneable {
    /**
     * Neither clone nor equals touches this list. A clone shares the same list object with its
     * source, and differences in it never make two models unequal.
     */
    private List<AddressListBean> addressList;
    /**
     * Like addressList, this list is shared between a clone and its source and is ignored by
     * equals.
     */
    private List<AddressListBean> receiveAddrs;
    /**
     * Typed as Object, so the getter returns whatever was stored and callers must check its
     * runtime type before use. The field of the same name in AddressListBean is a String.
     */
    private Object appointedArrivalDate; //交货日期
    /**
     * Compared null-safely in equals, so two models whose pickType is null on both sides match on
     * this field. A null and an empty string still count as different.
     */
    private String pickType; // 送货方式
    /**
     * clone gives the copy its own list holding the same AddressListBean elements. Adding or
     * removing entries on one model leaves the other alone, but editing an element changes what
     * both see.
     */
    private List<AddressListBean> sellerPush; // 卖家可发货仓库列表
    /**
     * clone copies this list, and equals compares its contents by address codes.
     */
    private List<AddressListBean> buyerPull; // 买家可发货仓库列表
    /**
     * This field and the seven below it, through additionalProvisions, are exactly the strings
     * equals compares after the list checks.
     */
    private String message; // 留言
    private String autoConfirm; // 是否自动确认
    private String agreedRepayDays; // 约定账期
    private String payway; //支付方式
    private String payAccountName; //  支付信息 文案
    private String payTimeDeadline;  // 支付截止时间
    private String payTimeout;  // 支付倒计时
    private String additionalProvisions; //补充约定
    /**
     * depositBalance, depositMoney and balanceMoney have no getters or setters in this class and
     * are not compared by equals. Only clone's field copy carries them over.
     */
    private String depositBalance; //认购定金账户余额
    private String depositMoney;  //	认购定金需要支付的金额
    private String balanceMoney;  //首次交易金额
    /**
     * payChannel and payChannelId are left out of equals, so two models that differ only in these
     * two fields are equal.
     */
    private String payChannel;  //支付信息编码
    private String payChannelId; //支付方式编码
    /**
     * This flag and the fields from orderId down to isSellerBizPhone are copied as-is by clone and
     * take no part in equals. Primitive booleans start as false when never set.
     */
    private boolean isHRD;
    private String orderId;
    private String orderType;
    private String operationType;
    private String mode;
    /**
     * A primitive int, so it reads as 0 when never set. It is not compared by equals.
     */
    private int sourceId;
    private boolean virtualOrder;
    private boolean isBuyerBizPhone;
    private boolean isSellerBizPhone;
    /**
     * This is the only nested bean that clone copies. The copy gets its own OrderProductInfoBean,
     * and through it its own product list when that list is non-empty.
     */
    private OrderProductInfoBean orderProductInfo;
    /**
     * Shared by reference between a clone and its source, and ignored by equals.
     */
    private OrderFictitiousProductInfoBean orderFictitiousProductInfo;
    /**
     * This bean and the buyer finance and account beans below stay shared by reference after
     * clone. None of them is compared by equals.
     */
    private SellerFinInfoBean sellerFinInfo; //卖家金融
    private BuyerFinInfoBean buyerFinInfo; // 买家金融
    private AccountInfoBean accountInfo; // 帐号信息
    private String creditSaleStatus; // 是否同意赊销
    private boolean isSaleEnsure; // 是否同意担保
    private boolean isOffLinePayment; //是否同意线下付款
    private boolean hasAccount;
    private boolean isAuthenticated;
    private boolean editPayTimeOut;
    private String orderNo; // 订单号
    /**
     * This field and the remaining Object-typed fields below hold values with no declared type.
     * Their getters return whatever was stored, and none of them takes part in equals.
     */
    private Object hasInvalidOfferId; // 检查是否有无效的报价
    private Object type;
    private Object isBuyer;
    private Object isShowRemark;
    private Object submitType;
    private Object sourceType;
    private Object isLogin;
    private Object isPickTypeReadOnly;
    private Object offerExceed;
    private Object creditOccupiedQuota;
    private Object creditSurplusQuota;
    private Object buyerCreditOccupiedQuota;
    private Object buyerCreditSurplusQuota;
    private Object sellerCreditOccupiedQuota;
    private Object sellerCreditSurplusQuota;
    private Object sellerCreditSaleStatus;
    private Object buyerCreditSaleStatus;
    private Object noPermission;
    private Object isDraft;

    /**
     * Starts from Object.clone's field-by-field copy, then replaces the list references that must
     * not be shared. For a source with sellerPush [A, B], the copy gets a new list [A, B] holding
     * the same A and B objects. A null list stays null, and an empty list becomes a new empty
     * list.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        TradeOrderModel tradeOrderModel = (TradeOrderModel) super.clone();

        // The copy's field still points at this object's list here, so this null test on the copy
        // is really a null test on the source list that the loop reads.
        if (tradeOrderModel.getSellerPush() != null) {
            tradeOrderModel.sellerPush = new ArrayList<>();
            // Adds the element references themselves, not copies of the AddressListBean objects.
            for (AddressListBean item : sellerPush) {
                tradeOrderModel.sellerPush.add(item);
            }
        }
        // Same treatment as sellerPush, so after clone the two models hold distinct buyerPull list
        // objects.
        if (tradeOrderModel.getBuyerPull() != null) {
            tradeOrderModel.buyerPull = new ArrayList<>();
            for (AddressListBean item : buyerPull) {
                tradeOrderModel.buyerPull.add(item);
            }
        }
        // Delegates to OrderProductInfoBean.clone, which is reachable here because both classes
        // sit in the same top-level class. A null orderProductInfo stays null in the copy.
        if (orderProductInfo != null) {
            tradeOrderModel.orderProductInfo = (OrderProductInfoBean) this.orderProductInfo.clone();
        }
        // Returned as Object, so callers cast it back to TradeOrderModel.
        return tradeOrderModel;
    }

    /**
     * Checks run in a fixed order and return false at the first difference. The order is pickType,
     * then whether a warehouse list is empty on exactly one side, then list contents, then
     * products, then the string fields. A null list and an empty list count as the same, so a
     * model with sellerPush null equals one with sellerPush [] when everything else matches.
     */
    @Override
    public boolean equals(Object o) {
        // The instanceof test alone already rejects null. An instance of a subclass also passes,
        // so equality is not limited to the exact class.
        if (o == null || !(o instanceof TradeOrderModel)) {
            return false;
        }

        TradeOrderModel tradeOrderModel = (TradeOrderModel) o;
        // TextUtils.equals treats two nulls as equal, so two models without a pick type pass this
        // test.
        if (!TextUtils.equals(tradeOrderModel.getPickType(), pickType)) {
            return false;
        }
        // This check and the next one together fail only when one side has entries and the other
        // has none or null. For example, other [] against this [A] returns false at the inner test
        // of the second check.
        if (tradeOrderModel.getSellerPush() == null || tradeOrderModel.getSellerPush().size() == 0) {
            if (sellerPush != null && sellerPush.size() > 0) {
                return false;
            }
        }
        if (tradeOrderModel.getSellerPush() != null && tradeOrderModel.getSellerPush().size() > 0) {
            if (sellerPush == null || sellerPush.size() == 0) {
                return false;
            }
        }

        // For buyerPull the same emptiness checks are made. Contents are compared further below.
        if (tradeOrderModel.getBuyerPull() == null || tradeOrderModel.getBuyerPull().size() == 0) {
            if (buyerPull != null && buyerPull.size() > 0) {
                return false;
            }
        }
        if (tradeOrderModel.getBuyerPull() != null && tradeOrderModel.getBuyerPull().size() > 0) {
            if (buyerPull == null || buyerPull.size() == 0) {
                return false;
            }
        }

        // Reached with entries only when both sides have them, because the checks above already
        // returned when exactly one side did. So getSellerPush() on the other model is non-null
        // here.
        // Containment uses AddressListBean.equals, which matches on province, city and area
        // codes only, so order is ignored. The check runs one way, so duplicates can hide a
        // difference. For example, [A, A] against [A, B] passes, because the sizes match and
        // each element of this list is found in the other.
        if (sellerPush != null && sellerPush.size() > 0 && !sameItems(sellerPush, tradeOrderModel.sellerPush)) {
            return false;
        }

        // Uses the same size-and-containment test as sellerPush. The emptiness checks above
        // guarantee that the other model's buyerPull is non-null whenever sameItems is called
        // here.
        if (buyerPull != null && buyerPull.size() > 0 && !sameItems(buyerPull, tradeOrderModel.buyerPull)) {
            return false;
        }

        // A null orderProductInfo or productList counts as an empty product list.
        // Uses the same one-way containment as for sellerPush, with ProductListBean.equals. Order
        // is ignored, and duplicates are not counted, so [P, P] against [P, Q] passes.
        if (!sameItems(productsOf(this), productsOf(tradeOrderModel))) {
            return false;
        }

        // Ends with plain null-safe string comparisons, where a null field and an empty string
        // still differ. Fields not named here, such as payChannel, orderId, the Object-typed
        // fields and the finance beans, do not affect the result.
        boolean result = TextUtils.equals(this.message, tradeOrderModel.getMessage()) && TextUtils.equals(this.autoConfirm, tradeOrderModel.autoConfirm) &&
                TextUtils.equals(this.agreedRepayDays, tradeOrderModel.agreedRepayDays) && TextUtils.equals(this.payway, tradeOrderModel.getPayway()) &&
                TextUtils.equals(this.payAccountName, tradeOrderModel.getPayAccountName()) && TextUtils.equals(this.payTimeout, tradeOrderModel.getPayTimeout())
                && TextUtils.equals(this.additionalProvisions, tradeOrderModel.getAdditionalProvisions())
                && TextUtils.equals(this.payTimeDeadline, tradeOrderModel.getPayTimeDeadline())
                && TextUtils.equals(this.autoConfirm, tradeOrderModel.getAutoConfirm());
        return result;
    }

    /**
     * Same size, and each item of mine is contained in theirs (one way).
     */
    private static <T> boolean sameItems(List<T> mine, List<T> theirs) {
        // A size mismatch returns false before any lookup. So [A] against [A, B] fails here even
        // though A is found in the longer list.
        if (mine.size() != theirs.size()) {
            return false;
        }
        // Each contains call scans theirs linearly with the element type's equals, so the loop
        // costs up to size-squared comparisons. Both arguments must be non-null, which each call
        // in equals ensures.
        for (T item : mine) {
            if (!theirs.contains(item)) {
                return false;
            }
        }
        return true;
    }

    private static List<OrderProductInfoBean.ProductListBean> productsOf(TradeOrderModel model) {
        // A missing product bean or product list becomes a fresh empty list, so sameItems never
        // receives null. Two models with no products compare 0 against 0 and pass.
        if (model.orderProductInfo == null || model.orderProductInfo.productList == null) {
            return new ArrayList<>();
        }
        // Returns the model's own list, not a copy. equals only reads it.
        return model.orderProductInfo.productList;
    }

    /**
     * Holds the product part of the order: two fee strings plus the product list.
     * TradeOrderModel.equals compares only the product list, never the fee strings.
     */
    public static class OrderProductInfoBean implements Cloneable {
        private String additionalFee;
        private String discountFee;
        private List<ProductListBean> productList;

        public String getAdditionalFee() {
            return additionalFee;
        }

        public void setAdditionalFee(String additionalFee) {
            this.additionalFee = additionalFee;
        }

        public String getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(String discountFee) {
            this.discountFee = discountFee;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }
        /**
         * Starts with a field copy, so the fee strings are shared and productList at first points
         * at the source's list.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            OrderProductInfoBean orderProductInfoBean = (OrderProductInfoBean) super.clone();
            // Only a non-empty list is replaced. An empty list stays the same object in source and
            // copy. With [P1, P2] the copy gets a new list holding the same P1 and P2 objects.
            if (productList != null && productList.size() > 0) {

                orderProductInfoBean.productList = new ArrayList<>();
                for (ProductListBean item : productList) {

                    orderProductInfoBean.productList.add(item);
                }
            }

            return orderProductInfoBean;
        }
        /**
         * Describes one product line. Its equals decides how TradeOrderModel.equals matches
         * products.
         */
        public static class ProductListBean implements Serializable,Cloneable {
            private long id;
            private String minPrice;
            private String maxPrice;
            private String productName;
            private String materialName;
            private String factoryName;
            private String formatName;
            private String quantity;
            private String price;
            private String viewUnit;
            private Object subPrice;
            private Object productSum;
            private Object subOrderId;
            private Object skuId;
            private Object status;
            private Object packageNum;
            private Object orderOfferId;
            private Object inventory;
            private String title;
            private Object ficPriductId;
            private Object skuInfo;
            private boolean priceStable;
            /**
             * Starts at -1, outside the codes 0 to 2 that EWeightType handles.
             * EWeightType.getByNum(-1) falls to its default branch and returns LIJI_EWEIGHTTYPE.
             */
            private int weightType = -1; // 计重方式
            /**
             * Also starts at -1. EWarrantyType.getByNum(-1) returns HAVE_WARRANT through its
             * default branch, which differs from the weight enum's fallback.
             */
            private int warrantyType = -1; // 质保书类型

            private int currentPosition; // 判断商品是否是可删除商品
            /**
             * Held as an int while onSaleAmount below is a String, so comparing the two needs a
             * parse first.
             */
            private int beginAmount; //起订量
            private String onSaleAmount; //在售量
            private boolean enabled;  //是否可发货
           private String wareHouse; //仓库

            public String getWareHouse() {
                return wareHouse;
            }

            public void setWareHouse(String wareHouse) {
                this.wareHouse = wareHouse;
            }

            public int getBeginAmount() {
                 return beginAmount;
            }

            public void setBeginAmount(int beginAmount) {
                this.beginAmount = beginAmount;
            }

            public String getOnSaleAmount() {
                return onSaleAmount;
            }

            public void setOnSaleAmount(String onSaleAmount) {
                this.onSaleAmount = onSaleAmount;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
            public int getCurrentPosition() {
                return currentPosition;
            }

            public void setCurrentPosition(int currentPosition) {
                this.currentPosition = currentPosition;
            }

            public int getWarrantyType() {
                return warrantyType;
            }

            public void setWarrantyType(int warrantyType) {
                this.warrantyType = warrantyType;
            }

            public int getWeightType() {
                return weightType;
            }

            public void setWeightType(int weightType) {
                this.weightType = weightType;
            }

            public boolean isPriceStable() {
                return priceStable;
            }

            public void setPriceStable(boolean priceStable) {
                this.priceStable = priceStable;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public String getFactoryName() {
                return factoryName;
            }

            public void setFactoryName(String factoryName) {
                this.factoryName = factoryName;
            }

            public String getFormatName() {
                return formatName;
            }

            public void setFormatName(String formatName) {
                this.formatName = formatName;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getViewUnit() {
                return viewUnit;
            }

            public void setViewUnit(String viewUnit) {
                this.viewUnit = viewUnit;
            }

            public Object getSubPrice() {
                return subPrice;
            }

            public void setSubPrice(Object subPrice) {
                this.subPrice = subPrice;
            }

            public Object getProductSum() {
                return productSum;
            }

            public void setProductSum(Object productSum) {
                this.productSum = productSum;
            }

            public Object getSubOrderId() {
                return subOrderId;
            }

            public void setSubOrderId(Object subOrderId) {
                this.subOrderId = subOrderId;
            }

            public Object getSkuId() {
                return skuId;
            }

            public void setSkuId(Object skuId) {
                this.skuId = skuId;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getPackageNum() {
                return packageNum;
            }

            public void setPackageNum(Object packageNum) {
                this.packageNum = packageNum;
            }

            public Object getOrderOfferId() {
                return orderOfferId;
            }

            public void setOrderOfferId(Object orderOfferId) {
                this.orderOfferId = orderOfferId;
            }

            public Object getInventory() {
                return inventory;
            }

            public void setInventory(Object inventory) {
                this.inventory = inventory;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getFicPriductId() {
                return ficPriductId;
            }

            public void setFicPriductId(Object ficPriductId) {
                this.ficPriductId = ficPriductId;
            }

            public Object getSkuInfo() {
                return skuInfo;
            }

            public void setSkuInfo(Object skuInfo) {
                this.skuInfo = skuInfo;
            }

            /**
             * Shallow field copy: the Strings and Object-typed fields such as skuInfo end up
             * shared with the source. OrderProductInfoBean.clone does not call this method and
             * reuses the product objects instead.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            /**
             * Matches on seven strings: productName, factoryName, formatName, price, materialName,
             * viewUnit and quantity. The id, wareHouse, enabled, the type codes and all Object
             * fields are ignored, so two lines with different ids but the same name, price and
             * quantity are equal. Null and non-product arguments fail the instanceof test.
             */
            @Override
            public boolean equals(Object o) {
                if(!(o instanceof ProductListBean)){
                    return false;
                }
                ProductListBean productListBean = (ProductListBean) o;
                return TextUtils.equals(productListBean.productName,this.productName)&&TextUtils.equals(productListBean.factoryName,this.factoryName)
                        &&TextUtils.equals(productListBean.formatName,this.formatName)&&TextUtils.equals(productListBean.price,this.price)
                        &&TextUtils.equals(productListBean.materialName,this.materialName)&&TextUtils.equals(productListBean.viewUnit,this.viewUnit)
                        &&TextUtils.equals(productListBean.quantity,this.quantity);
            }
        }
    }

    /**
     * Has the same two fee strings as OrderProductInfoBean, but its list is untyped. It is neither
     * cloned nor compared by TradeOrderModel.
     */
    public static class OrderFictitiousProductInfoBean {
        private String additionalFee;
        private String discountFee;
        private List<?> productList;

        public String getAdditionalFee() {
            return additionalFee;
        }

        public void setAdditionalFee(String additionalFee) {
            this.additionalFee = additionalFee;
        }

        public String getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(String discountFee) {
            this.discountFee = discountFee;
        }

        public List<?> getProductList() {
            return productList;
        }

        public void setProductList(List<?> productList) {
            this.productList = productList;
        }
    }

    /**
     * Statuses are ints and quota amounts are Strings, so any arithmetic on the amounts needs a
     * parse first.
     */
    public static class SellerFinInfoBean implements Serializable {
        private int creditStatus;
        private String creditSurplusQuota;
        private String freezeTime;
        private int loanStatus;
        private String loanSurplusQuota;

        public int getCreditStatus() {
            return creditStatus;
        }

        public void setCreditStatus(int creditStatus) {
            this.creditStatus = creditStatus;
        }

        public String getCreditSurplusQuota() {
            return creditSurplusQuota;
        }

        public void setCreditSurplusQuota(String creditSurplusQuota) {
            this.creditSurplusQuota = creditSurplusQuota;
        }

        public String getFreezeTime() {
            return freezeTime;
        }

        public void setFreezeTime(String freezeTime) {
            this.freezeTime = freezeTime;
        }

        public int getLoanStatus() {
            return loanStatus;
        }

        public void setLoanStatus(int loanStatus) {
            this.loanStatus = loanStatus;
        }

        public String getLoanSurplusQuota() {
            return loanSurplusQuota;
        }

        public void setLoanSurplusQuota(String loanSurplusQuota) {
            this.loanSurplusQuota = loanSurplusQuota;
        }
    }

    /**
     * Has the same mix of int status and String amounts as SellerFinInfoBean. It stays shared by
     * reference after TradeOrderModel.clone.
     */
    public static class BuyerFinInfoBean implements Serializable {
        private String buyOccupiedQuota;
        private int buyStatus;
        private String buySurplusQuota;
        private String freezeTime;

        public String getBuyOccupiedQuota() {
            return buyOccupiedQuota;
        }

        public void setBuyOccupiedQuota(String buyOccupiedQuota) {
            this.buyOccupiedQuota = buyOccupiedQuota;
        }

        public int getBuyStatus() {
            return buyStatus;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }

        public String getBuySurplusQuota() {
            return buySurplusQuota;
        }

        public void setBuySurplusQuota(String buySurplusQuota) {
            this.buySurplusQuota = buySurplusQuota;
        }

        public String getFreezeTime() {
            return freezeTime;
        }

        public void setFreezeTime(String freezeTime) {
            this.freezeTime = freezeTime;
        }
    }

    /**
     * Plain holder for buyer and seller account strings. It is not Serializable, not copied by
     * TradeOrderModel.clone and not compared by equals.
     */
    public static class AccountInfoBean {
        private String buyerBankAccountId;
        private String buyerBankAccountName;
        private String buyerBizPhone;
        private String buyerCbAccoutId;
        private String buyerCompanyName;
        private String buyerLogginPhone;
        private String sellerBankAccountId;
        private String sellerBankAccountName;
        private String sellerBankName;
        /**
         * Typed as Object, unlike buyerBizPhone, so getSellerBizPhone returns whatever was stored
         * and cannot be treated as a String without a check.
         */
        private Object sellerBizPhone;
        private String sellerCompanyName;
        private String sellerLogginPhone;
        private String sellerMemberId;

        public String getBuyerBankAccountId() {
            return buyerBankAccountId;
        }

        public void setBuyerBankAccountId(String buyerBankAccountId) {
            this.buyerBankAccountId = buyerBankAccountId;
        }

        public String getBuyerBankAccountName() {
            return buyerBankAccountName;
        }

        public void setBuyerBankAccountName(String buyerBankAccountName) {
            this.buyerBankAccountName = buyerBankAccountName;
        }

        public String getBuyerBizPhone() {
            return buyerBizPhone;
        }

        public void setBuyerBizPhone(String buyerBizPhone) {
            this.buyerBizPhone = buyerBizPhone;
        }

        public String getBuyerCbAccoutId() {
            return buyerCbAccoutId;
        }

        public void setBuyerCbAccoutId(String buyerCbAccoutId) {
            this.buyerCbAccoutId = buyerCbAccoutId;
        }

        public String getBuyerCompanyName() {
            return buyerCompanyName;
        }

        public void setBuyerCompanyName(String buyerCompanyName) {
            this.buyerCompanyName = buyerCompanyName;
        }

        public String getBuyerLogginPhone() {
            return buyerLogginPhone;
        }

        public void setBuyerLogginPhone(String buyerLogginPhone) {
            this.buyerLogginPhone = buyerLogginPhone;
        }

        public String getSellerBankAccountId() {
            return sellerBankAccountId;
        }

        public void setSellerBankAccountId(String sellerBankAccountId) {
            this.sellerBankAccountId = sellerBankAccountId;
        }

        public String getSellerBankAccountName() {
            return sellerBankAccountName;
        }

        public void setSellerBankAccountName(String sellerBankAccountName) {
            this.sellerBankAccountName = sellerBankAccountName;
        }

        public String getSellerBankName() {
            return sellerBankName;
        }

        public void setSellerBankName(String sellerBankName) {
            this.sellerBankName = sellerBankName;
        }

        public Object getSellerBizPhone() {
            return sellerBizPhone;
        }

        public void setSellerBizPhone(Object sellerBizPhone) {
            this.sellerBizPhone = sellerBizPhone;
        }

        public String getSellerCompanyName() {
            return sellerCompanyName;
        }

        public void setSellerCompanyName(String sellerCompanyName) {
            this.sellerCompanyName = sellerCompanyName;
        }

        public String getSellerLogginPhone() {
            return sellerLogginPhone;
        }

        public void setSellerLogginPhone(String sellerLogginPhone) {
            this.sellerLogginPhone = sellerLogginPhone;
        }

        public String getSellerMemberId() {
            return sellerMemberId;
        }

        public void setSellerMemberId(String sellerMemberId) {
            this.sellerMemberId = sellerMemberId;
        }
    }

    /**
     * The getters and setters below pass list and bean references straight through without
     * copying. A caller that edits a returned list therefore edits this model.
     */
    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    public List<AddressListBean> getReceiveAddrs() {
        return receiveAddrs;
    }

    public void setReceiveAddrs(List<AddressListBean> receiveAddrs) {
        this.receiveAddrs = receiveAddrs;
    }

    public Object getAppointedArrivalDate() {
        return appointedArrivalDate;
    }

    public void setAppointedArrivalDate(Object appointedArrivalDate) {
        this.appointedArrivalDate = appointedArrivalDate;
    }

    public String getPickType() {
        return pickType;
    }

    public void setPickType(String pickType) {
        this.pickType = pickType;
    }

    /**
     * After clone, the copy's list is a different object from the source's. Adding or removing
     * entries through this getter on one model does not show in the other.
     */
    public List<AddressListBean> getSellerPush() {
        return sellerPush;
    }

    public void setSellerPush(List<AddressListBean> sellerPush) {
        this.sellerPush = sellerPush;
    }

    public List<AddressListBean> getBuyerPull() {
        return buyerPull;
    }

    public void setBuyerPull(List<AddressListBean> buyerPull) {
        this.buyerPull = buyerPull;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAutoConfirm() {
        return autoConfirm;
    }

    public void setAutoConfirm(String autoConfirm) {
        this.autoConfirm = autoConfirm;
    }

    public String getAgreedRepayDays() {
        return agreedRepayDays;
    }

    public void setAgreedRepayDays(String agreedRepayDays) {
        this.agreedRepayDays = agreedRepayDays;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getPayAccountName() {
        return payAccountName;
    }

    public void setPayAccountName(String payAccountName) {
        this.payAccountName = payAccountName;
    }

    public String getPayTimeDeadline() {
        return payTimeDeadline;
    }

    public void setPayTimeDeadline(String payTimeDeadline) {
        this.payTimeDeadline = payTimeDeadline;
    }

    public String getPayTimeout() {
        return payTimeout;
    }

    public void setPayTimeout(String payTimeout) {
        this.payTimeout = payTimeout;
    }

    public String getAdditionalProvisions() {
        return additionalProvisions;
    }

    public void setAdditionalProvisions(String additionalProvisions) {
        this.additionalProvisions = additionalProvisions;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public boolean isIsHRD() {
        return isHRD;
    }

    public void setIsHRD(boolean isHRD) {
        this.isHRD = isHRD;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isVirtualOrder() {
        return virtualOrder;
    }

    public void setVirtualOrder(boolean virtualOrder) {
        this.virtualOrder = virtualOrder;
    }

    public boolean isIsBuyerBizPhone() {
        return isBuyerBizPhone;
    }

    public void setIsBuyerBizPhone(boolean isBuyerBizPhone) {
        this.isBuyerBizPhone = isBuyerBizPhone;
    }

    public boolean isIsSellerBizPhone() {
        return isSellerBizPhone;
    }

    public void setIsSellerBizPhone(boolean isSellerBizPhone) {
        this.isSellerBizPhone = isSellerBizPhone;
    }

    /**
     * May return null. clone and equals both handle that case, so callers of this getter must
     * handle it too.
     */
    public OrderProductInfoBean getOrderProductInfo() {
        return orderProductInfo;
    }

    public void setOrderProductInfo(OrderProductInfoBean orderProductInfo) {
        this.orderProductInfo = orderProductInfo;
    }

    public OrderFictitiousProductInfoBean getOrderFictitiousProductInfo() {
        return orderFictitiousProductInfo;
    }

    public void setOrderFictitiousProductInfo(OrderFictitiousProductInfoBean orderFictitiousProductInfo) {
        this.orderFictitiousProductInfo = orderFictitiousProductInfo;
    }

    public SellerFinInfoBean getSellerFinInfo() {
        return sellerFinInfo;
    }

    public void setSellerFinInfo(SellerFinInfoBean sellerFinInfo) {
        this.sellerFinInfo = sellerFinInfo;
    }

    public BuyerFinInfoBean getBuyerFinInfo() {
        return buyerFinInfo;
    }

    public void setBuyerFinInfo(BuyerFinInfoBean buyerFinInfo) {
        this.buyerFinInfo = buyerFinInfo;
    }

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public String getCreditSaleStatus() {
        return creditSaleStatus;
    }

    public void setCreditSaleStatus(String creditSaleStatus) {
        this.creditSaleStatus = creditSaleStatus;
    }

    public boolean isIsSaleEnsure() {
        return isSaleEnsure;
    }

    public void setIsSaleEnsure(boolean isSaleEnsure) {
        this.isSaleEnsure = isSaleEnsure;
    }

    public boolean isIsOffLinePayment() {
        return isOffLinePayment;
    }

    public void setIsOffLinePayment(boolean isOffLinePayment) {
        this.isOffLinePayment = isOffLinePayment;
    }

    public boolean isHasAccount() {
        return hasAccount;
    }

    public void setHasAccount(boolean hasAccount) {
        this.hasAccount = hasAccount;
    }

    public boolean isIsAuthenticated() {
        return isAuthenticated;
    }

    public void setIsAuthenticated(boolean isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public boolean isEditPayTimeOut() {
        return editPayTimeOut;
    }

    public void setEditPayTimeOut(boolean editPayTimeOut) {
        this.editPayTimeOut = editPayTimeOut;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Object getHasInvalidOfferId() {
        return hasInvalidOfferId;
    }

    public void setHasInvalidOfferId(Object hasInvalidOfferId) {
        this.hasInvalidOfferId = hasInvalidOfferId;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getIsBuyer() {
        return isBuyer;
    }

    public void setIsBuyer(Object isBuyer) {
        this.isBuyer = isBuyer;
    }

    public Object getIsShowRemark() {
        return isShowRemark;
    }

    public void setIsShowRemark(Object isShowRemark) {
        this.isShowRemark = isShowRemark;
    }

    public Object getSubmitType() {
        return submitType;
    }

    public void setSubmitType(Object submitType) {
        this.submitType = submitType;
    }

    public Object getSourceType() {
        return sourceType;
    }

    public void setSourceType(Object sourceType) {
        this.sourceType = sourceType;
    }

    public Object getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(Object isLogin) {
        this.isLogin = isLogin;
    }

    public Object getIsPickTypeReadOnly() {
        return isPickTypeReadOnly;
    }

    public void setIsPickTypeReadOnly(Object isPickTypeReadOnly) {
        this.isPickTypeReadOnly = isPickTypeReadOnly;
    }

    public Object getOfferExceed() {
        return offerExceed;
    }

    public void setOfferExceed(Object offerExceed) {
        this.offerExceed = offerExceed;
    }

    public Object getCreditOccupiedQuota() {
        return creditOccupiedQuota;
    }

    public void setCreditOccupiedQuota(Object creditOccupiedQuota) {
        this.creditOccupiedQuota = creditOccupiedQuota;
    }

    public Object getCreditSurplusQuota() {
        return creditSurplusQuota;
    }

    public void setCreditSurplusQuota(Object creditSurplusQuota) {
        this.creditSurplusQuota = creditSurplusQuota;
    }

    public Object getBuyerCreditOccupiedQuota() {
        return buyerCreditOccupiedQuota;
    }

    public void setBuyerCreditOccupiedQuota(Object buyerCreditOccupiedQuota) {
        this.buyerCreditOccupiedQuota = buyerCreditOccupiedQuota;
    }

    public Object getBuyerCreditSurplusQuota() {
        return buyerCreditSurplusQuota;
    }

    public void setBuyerCreditSurplusQuota(Object buyerCreditSurplusQuota) {
        this.buyerCreditSurplusQuota = buyerCreditSurplusQuota;
    }

    public Object getSellerCreditOccupiedQuota() {
        return sellerCreditOccupiedQuota;
    }

    public void setSellerCreditOccupiedQuota(Object sellerCreditOccupiedQuota) {
        this.sellerCreditOccupiedQuota = sellerCreditOccupiedQuota;
    }

    public Object getSellerCreditSurplusQuota() {
        return sellerCreditSurplusQuota;
    }

    public void setSellerCreditSurplusQuota(Object sellerCreditSurplusQuota) {
        this.sellerCreditSurplusQuota = sellerCreditSurplusQuota;
    }

    public Object getSellerCreditSaleStatus() {
        return sellerCreditSaleStatus;
    }

    public void setSellerCreditSaleStatus(Object sellerCreditSaleStatus) {
        this.sellerCreditSaleStatus = sellerCreditSaleStatus;
    }

    public Object getBuyerCreditSaleStatus() {
        return buyerCreditSaleStatus;
    }

    public void setBuyerCreditSaleStatus(Object buyerCreditSaleStatus) {
        this.buyerCreditSaleStatus = buyerCreditSaleStatus;
    }

    public Object getNoPermission() {
        return noPermission;
    }

    public void setNoPermission(Object noPermission) {
        this.noPermission = noPermission;
    }

    public Object getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(Object isDraft) {
        this.isDraft = isDraft;
    }

    /**
     * Entry type of all four address lists in TradeOrderModel. Its equals decides how sellerPush
     * and buyerPull are compared.
     */
    public static class AddressListBean {

        private Object areaName;
        private Object cityName;
        private Object gmtCreate;
        private Object logisticsId;
        private Object warehouse;
        /**
         * A primitive int that reads 0 when unset, while id below is an untyped Object. equals
         * uses neither.
         */
        private int addid;
        private String address;
        private Object id;
        private Object gmtModified;
        private Object postCode;
        private String areaCode;
        private String cityCode;
        private String appointedArrivalDate;
        private String provinceCode;
        private Object provinceName;

        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public Object getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(Object gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public Object getLogisticsId() {
            return logisticsId;
        }

        public void setLogisticsId(Object logisticsId) {
            this.logisticsId = logisticsId;
        }

        public Object getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(Object warehouse) {
            this.warehouse = warehouse;
        }

        public int getAddid() {
            return addid;
        }

        public void setAddid(int addid) {
            this.addid = addid;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(Object gmtModified) {
            this.gmtModified = gmtModified;
        }

        public Object getPostCode() {
            return postCode;
        }

        public void setPostCode(Object postCode) {
            this.postCode = postCode;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getAppointedArrivalDate() {
            return appointedArrivalDate;
        }

        public void setAppointedArrivalDate(String appointedArrivalDate) {
            this.appointedArrivalDate = appointedArrivalDate;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public Object getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(Object provinceName) {
            this.provinceName = provinceName;
        }

        /**
         * Two entries are equal when provinceCode, cityCode and areaCode all match null-safely,
         * whatever their address text, ids or names. For example, two entries with codes P1, C1,
         * A1 and different address strings are equal. An entry whose three codes are null equals
         * any other entry whose three codes are null.
         */
        @Override
        public boolean equals(Object o) {
            // instanceof also covers the null case, so any argument that is not an AddressListBean
            // returns false.
            if (o == null || !(o instanceof AddressListBean)) {
                return false;
            }
            AddressListBean bean = (AddressListBean) o;
            if(TextUtils.equals(provinceCode, bean.provinceCode) &&
                    TextUtils.equals(cityCode, bean.cityCode) &&
                    TextUtils.equals(areaCode, bean.areaCode)){
                return true;
            }
            return false;
        }
    }
    public static String HUANXU = "HUANXU";

    //质保书类型
    public enum EWarrantyType {
        /**
         * numValue returns the code given here, and toString returns the label string.
         */
        NO_WARRANT(0, "无质保书"),//无质保书
        HAVE_WARRANT(1, "有质保书"),//有质保书
        CONTRACT_WARRANT(2, "见合同约定");//见合同约定

        private int num;
        private String value;

        /**
         * Stores each constant's code and label, which never change after the enum is loaded.
         */
        EWarrantyType(int num, String value) {
            this.num = num;
            this.value = value;
        }

        public int numValue() {
            return num;
        }

        /**
         * Returns the label rather than the constant name, so string concatenation shows the
         * label. name() still returns the identifier.
         */
        @Override
        public String toString() {
            return value;
        }

        /**
         * Maps a code back to its constant through an explicit switch rather than values(), so
         * adding a constant also needs a new case here.
         */
        public static EWarrantyType getByNum(int num) {
            EWarrantyType ewt;
            switch (num) {
                case 0:
                    ewt = NO_WARRANT;
                    break;
                case 1:
                    ewt = HAVE_WARRANT;
                    break;
                case 2:
                    ewt = CONTRACT_WARRANT;
                    break;
                // Any unknown code, such as -1, a negative number or anything above 2, yields
                // HAVE_WARRANT rather than null. The caller therefore cannot tell an unknown code
                // from 1.
                default:
                    ewt = HAVE_WARRANT;
                    break;
            }
            return ewt;
        }
    }

    //计重方式
    public enum EWeightType {
        /**
         * Uses the same 0, 1, 2 layout as EWarrantyType, and code 2 carries the same label as
         * EWarrantyType's code 2.
         */
        LIJI_EWEIGHTTYPE(0, "理计"),//理计
        GUOBANG_EWEIGHTTYPE(1, "过磅"),//过磅
        CONTRACT_EWEIGHTTYPE(2, "见合同约定");//见合同约定

        private int num;
        private String value;

        EWeightType(int num, String value) {
            this.num = num;
            this.value = value;
        }

        public int numValue() {
            return num;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Uses the same switch pattern as EWarrantyType.getByNum, with codes 0 to 2 mapped
         * directly.
         */
        public static EWeightType getByNum(int num) {
            EWeightType ewt;
            switch (num) {
                case 0:
                    ewt = LIJI_EWEIGHTTYPE;
                    break;
                case 1:
                    ewt = GUOBANG_EWEIGHTTYPE;
                    break;
                case 2:
                    ewt = CONTRACT_EWEIGHTTYPE;
                    break;
                // The fallback here is code 0's constant, while EWarrantyType falls back to code
                // 1's. So getByNum(7) returns LIJI_EWEIGHTTYPE.
                default:
                    ewt = LIJI_EWEIGHTTYPE;
                    break;
            }
            return ewt;
        }
    }

}
