/*
 * Holds one invoice's order data as a tree of mutable nested beans: company and buyer, logistics
 * with an address list and drivers, order totals, products with type descriptors, and send and
 * receive file-path lists. Callers fill and read it through plain getters and setters; no method
 * computes or validates a value. Two getters, getLogisticsInfo and
 * LogisticsInfoBean.getDriversInfo, create missing containers on demand, so
 * getLogisticsInfo().getDriversInfo() always yields a live list. The other nested getters can
 * return null. DriversInfoBean is the only nested type that can be written to a Parcel; it writes
 * and reads its four strings in one fixed order.
 */
package com.melbeza.steel.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderInvoiceModel {

    private CompanyInfo companyInfo;
    /**
     * invoiceId and orderStatus are primitive ints, so they read 0 when never set rather than
     * null.
     */
    private int invoiceId;
    /**
     * Created on demand by getLogisticsInfo, so this field may be null even though the getter
     * never returns null.
     */
    private LogisticsInfoBean logisticsInfo;
    private OrderInfoBean orderInfo;
    /**
     * orderStageSendStatus, orderType and sendType are free Strings, with no fixed set of values
     * enforced here.
     */
    private String orderStageSendStatus;
    private int orderStatus;
    private String orderType;
    private ProductsInfoBean productsInfo;
    private ReceiveInfosBean receiveInfos;
    private SendInfosBean sendInfos;
    private String sendType;

    /**
     * Wraps only the buyer; getBuyer returns null until setBuyer is called.
     */
    public static class CompanyInfo
    {
        private BuyerInfo buyer;

        public BuyerInfo getBuyer() {
            return buyer;
        }

        public void setBuyer(BuyerInfo buyer) {
            this.buyer = buyer;
        }
    }

    /**
     * Three independent Strings for the buyer's name and two phone numbers, stored as given with
     * no format checks.
     */
    public static class BuyerInfo
    {
        private String accountPhone;
        private String businessPhone;
        private String name;

        public String getAccountPhone() {
            return accountPhone;
        }

        public String getBusinessPhone() {
            return businessPhone;
        }

        public String getName() {
            return name;
        }

        public void setAccountPhone(String accountPhone) {
            this.accountPhone = accountPhone;
        }

        public void setBusinessPhone(String businessPhone) {
            this.businessPhone = businessPhone;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class LogisticsInfoBean {
        /**
         * Unlike driversInfo, this list has no lazy fallback and stays null until setAddressList
         * is called.
         */
        private List<String> addressList;
        private List<DriversInfoBean> driversInfo;

        public List<String> getAddressList() {
            return addressList;
        }

        /**
         * Never returns null: a missing list is replaced by a new empty ArrayList that is stored
         * back in the field, so drivers added through the returned list persist. After
         * setDriversInfo(null), the next call yields a fresh empty list.
         */
        public List<DriversInfoBean> getDriversInfo() {
            if (driversInfo == null)
            {
                driversInfo = new ArrayList<>();
            }
            return driversInfo;
        }

        public void setAddressList(List<String> addressList) {
            this.addressList = addressList;
        }

        public void setDriversInfo(List<DriversInfoBean> driversInfo) {
            this.driversInfo = driversInfo;
        }

        /**
         * The one nested type that is both Parcelable and Serializable, so a driver entry can be
         * put in a Parcel or serialized. Its four fields start as empty strings, but the setters
         * accept null, so readers should not assume non-null values.
         */
        public static class DriversInfoBean implements Parcelable,Serializable {
            /**
             * motorcadeName : 车队名称xxxx
             * driverName : 师傅姓名
             * plateNumber : 车牌号码
             */

            private String motorcadeName = "";
            private String driverMobile = "";
            private String driverName = "";
            private String plateNumber = "";

            public String getDriverMobile() {
                return driverMobile;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getMotorcadeName() {
                return motorcadeName;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public void setDriverMobile(String driverMobile) {
                this.driverMobile = driverMobile;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public void setMotorcadeName(String motorcadeName) {
                this.motorcadeName = motorcadeName;
            }

            public void setPlateNumber(String plateNumber) {
                this.plateNumber = plateNumber;
            }

            /**
             * Returns 0, which under the Parcelable contract means the parcel holds no special
             * objects such as file descriptors.
             */
            @Override
            public int describeContents() {
               return 0;
            }

            /**
             * Writes the four strings in a fixed order (motorcadeName, driverMobile, driverName,
             * plateNumber) that createFromParcel reads back one for one. Adding or reordering a
             * field in only one of the two shifts every later value into the wrong field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.motorcadeName);
                dest.writeString(this.driverMobile);
                dest.writeString(this.driverName);
                dest.writeString(this.plateNumber);
            }

            /**
             * Rebuilds a bean through its setters in the same sequence writeToParcel used. A null
             * written for a field comes back as null, replacing the empty-string default.
             */
            public static final Creator<DriversInfoBean> CREATOR = new Creator<DriversInfoBean>() {
                @Override
                public DriversInfoBean createFromParcel(Parcel in) {
                    DriversInfoBean bean=new DriversInfoBean();
                    bean.setMotorcadeName(in.readString());
                    bean.setDriverMobile(in.readString());
                    bean.setDriverName(in.readString());
                    bean.setPlateNumber(in.readString());
                    return bean;
                }

                // Allocates an array of the requested size with every slot null, for the
                // Parcelable machinery to fill when reading typed arrays.
                @Override
                public DriversInfoBean[] newArray(int size) {
                    return new DriversInfoBean[size];
                }
            };
        }
    }

    /**
     * Order summary values: amount, addtionAmount and discountAmount are doubles stored
     * separately, and no method here derives one from the others. createdTime is an unparsed
     * String.
     */
    public static class OrderInfoBean {
        private double addtionAmount;
        private double amount;
        private String buyerCompanyName;
        private String buyerMemberId;
        /**
         * Primitive int, so an order with no count set reads 0.
         */
        private int count;
        private String createdTime;
        private double discountAmount;
        private String orderNo;
        private String sellerCompanyName;
        private String sellerMemberId;

        public double getAddtionAmount() {
            return addtionAmount;
        }

        public double getAmount() {
            return amount;
        }

        public String getBuyerCompanyName() {
            return buyerCompanyName;
        }

        public String getBuyerMemberId() {
            return buyerMemberId;
        }

        public int getCount() {
            return count;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getSellerCompanyName() {
            return sellerCompanyName;
        }

        public String getSellerMemberId() {
            return sellerMemberId;
        }

        public void setAddtionAmount(double addtionAmount) {
            this.addtionAmount = addtionAmount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBuyerCompanyName(String buyerCompanyName) {
            this.buyerCompanyName = buyerCompanyName;
        }

        public void setBuyerMemberId(String buyerMemberId) {
            this.buyerMemberId = buyerMemberId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setSellerCompanyName(String sellerCompanyName) {
            this.sellerCompanyName = sellerCompanyName;
        }

        public void setSellerMemberId(String sellerMemberId) {
            this.sellerMemberId = sellerMemberId;
        }
    }

    public static class ProductsInfoBean {

        /**
         * Held apart from products, so it need not equal products.size(); nothing here keeps the
         * two in step.
         */
        private int categoryNum;
        /**
         * May be null, since no list is created by default; check before iterating.
         */
        private List<ProductsBean> products;

        public int getCategoryNum() {
            return categoryNum;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setCategoryNum(int categoryNum) {
            this.categoryNum = categoryNum;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * One product line: quantities are Strings and the price is a double. Warranty and weight
         * each pair an int type with a TypeDescBean descriptor.
         */
        public static class ProductsBean {

            private String factory;
            private String materiale;
            private String name;
            private int productId;
            /**
             * receiveQuantity and sendQuantity are Strings, with no parsing or comparison between
             * them here.
             */
            private String receiveQuantity;
            private String sendQuantity;
            private String sourceEntryId;
            private String specs;
            private String unit;
            private double viewUnitPrice;
            private String warehouse;
            /**
             * warrantyType and warrantyTypeDesc.value are separate ints, so setting one does not
             * update the other; the same holds for weightType and weightTypeDesc.
             */
            private int warrantyType;
            private TypeDescBean warrantyTypeDesc;
            /**
             * Declared as Object, so it can hold whatever type the caller supplies; callers must
             * check the runtime type before using it.
             */
            private Object weight;
            private int weightType;
            private TypeDescBean weightTypeDesc;

            public String getFactory() {
                return factory;
            }

            public String getMateriale() {
                return materiale;
            }

            public String getName() {
                return name;
            }

            public int getProductId() {
                return productId;
            }

            public String getReceiveQuantity() {
                return receiveQuantity;
            }

            public String getSendQuantity() {
                return sendQuantity;
            }

            public String getSourceEntryId() {
                return sourceEntryId;
            }

            public String getSpecs() {
                return specs;
            }

            public String getUnit() {
                return unit;
            }

            public double getViewUnitPrice() {
                return viewUnitPrice;
            }

            public String getWarehouse() {
                return warehouse;
            }

            public int getWarrantyType() {
                return warrantyType;
            }

            public TypeDescBean getWarrantyTypeDesc() {
                return warrantyTypeDesc;
            }

            public Object getWeight() {
                return weight;
            }

            public int getWeightType() {
                return weightType;
            }

            public TypeDescBean getWeightTypeDesc() {
                return weightTypeDesc;
            }

            public void setFactory(String factory) {
                this.factory = factory;
            }

            public void setMateriale(String materiale) {
                this.materiale = materiale;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setReceiveQuantity(String receiveQuantity) {
                this.receiveQuantity = receiveQuantity;
            }

            public void setSendQuantity(String sendQuantity) {
                this.sendQuantity = sendQuantity;
            }

            public void setSourceEntryId(String sourceEntryId) {
                this.sourceEntryId = sourceEntryId;
            }

            public void setSpecs(String specs) {
                this.specs = specs;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setViewUnitPrice(double viewUnitPrice) {
                this.viewUnitPrice = viewUnitPrice;
            }

            public void setWarehouse(String warehouse) {
                this.warehouse = warehouse;
            }

            public void setWarrantyType(int warrantyType) {
                this.warrantyType = warrantyType;
            }

            public void setWarrantyTypeDesc(TypeDescBean warrantyTypeDesc) {
                this.warrantyTypeDesc = warrantyTypeDesc;
            }

            public void setWeight(Object weight) {
                this.weight = weight;
            }

            public void setWeightType(int weightType) {
                this.weightType = weightType;
            }

            public void setWeightTypeDesc(TypeDescBean weightTypeDesc) {
                this.weightTypeDesc = weightTypeDesc;
            }

            /**
             * Pairs display text with an int value; the two are set independently and never
             * checked against each other.
             */
            public static class TypeDescBean {
                /**
                 * text : 保单出仓
                 * value : 0
                 */

                private String text;
                private int value;

                public String getText() {
                    return text;
                }

                public int getValue() {
                    return value;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }
        }
    }

    public static class ReceiveInfosBean {
        /**
         * Starts as an empty ArrayList, so getReceiveInfo is non-null unless setReceiveInfo(null)
         * is called. There is no lazy fallback as in getDriversInfo.
         */
        private List<FileInfoBean> receiveInfo = new ArrayList<>();
        public List<FileInfoBean> getReceiveInfo() {
            return receiveInfo;
        }

        public void setReceiveInfo(List<FileInfoBean> receiveInfo) {
            this.receiveInfo = receiveInfo;
        }
    }

    public static class SendInfosBean {

        /**
         * Same rule as receiveInfo: an empty list at construction, and null only if explicitly set
         * to null.
         */
        private List<FileInfoBean> sendInfo=new ArrayList<>();

        public List<FileInfoBean> getSendInfo() {
            return sendInfo;
        }

        public void setSendInfo(List<FileInfoBean> sendInfo) {
            this.sendInfo = sendInfo;
        }
    }


    public static class FileInfoBean {
        /**
         * Declaring this constructor removes Java's implicit no-argument constructor, so every
         * instance is created with a path argument, which may still be null.
         */
        public FileInfoBean(String filePath) {
            this.filePath = filePath;
        }
        /**
         * filePath : String
         */
        private String filePath;
        public String getFilePath() {
            return filePath;
        }
        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

    }

    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public LogisticsInfoBean getLogisticsInfo() {
        // Lazily creates an empty LogisticsInfoBean and stores it, so callers can chain into it
        // without a null check. After setLogisticsInfo(null), the next call simply yields a new
        // empty bean.
        if (logisticsInfo==null){logisticsInfo=new LogisticsInfoBean();}
        return logisticsInfo;
    }

    /**
     * Returns null until setOrderInfo is called; getCompanyInfo and getProductsInfo behave the
     * same way.
     */
    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public String getOrderStageSendStatus() {
        return orderStageSendStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public ProductsInfoBean getProductsInfo() {
        return productsInfo;
    }

    /**
     * Can return null, because receiveInfos is not created by default, even though the list inside
     * a ReceiveInfosBean starts empty; getSendInfos behaves the same way.
     */
    public ReceiveInfosBean getReceiveInfos() {
        return receiveInfos;
    }

    public SendInfosBean getSendInfos() {
        return sendInfos;
    }

    public String getSendType() {
        return sendType;
    }

    public void setCompanyInfo(CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setLogisticsInfo(LogisticsInfoBean logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderStageSendStatus(String orderStageSendStatus) {
        this.orderStageSendStatus = orderStageSendStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProductsInfo(ProductsInfoBean productsInfo) {
        this.productsInfo = productsInfo;
    }

    public void setReceiveInfos(ReceiveInfosBean receiveInfos) {
        this.receiveInfos = receiveInfos;
    }

    public void setSendInfos(SendInfosBean sendInfos) {
        this.sendInfos = sendInfos;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
