/*
 * Carries the data for paying for a quoting service: an order already placed, the quote package
 * being bought, and the bank account to pay into. The outer class and all three nested classes
 * implement Serializable, so the whole graph can be written with Java serialization. Each part is
 * filled and read through setters and getters and does no computing or checking. Each reference
 * stays null until its setter runs.
 */
package com.melbeza.steel.order.model;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;

import java.io.Serializable;
import java.util.List;

public class OrderServicePayInfo implements Serializable {

    /**
     * All three references start as null, so a caller showing bank details for a new purchase must
     * handle a missing existingOrder or quotePacket.
     */
    private ExistingOrder existingOrder;
    private QuotePacket quotePacket;//套餐包
    private MelbezaBankInfo melbezaBankInfo;

    public ExistingOrder getExistingOrder() {
        return existingOrder;
    }

    public QuotePacket getQuotePacket() {
        return quotePacket;
    }

    public MelbezaBankInfo getMelbezaBankInfo() {
        return melbezaBankInfo;
    }

    public void setExistingOrder(ExistingOrder existingOrder) {
        this.existingOrder = existingOrder;
    }

    public void setQuotePacket(QuotePacket quotePacket) {
        this.quotePacket = quotePacket;
    }

    public void setMelbezaBankInfo(MelbezaBankInfo melbezaBankInfo) {
        this.melbezaBankInfo = melbezaBankInfo;
    }

    /**
     * Serializable only as far as its contents allow: writing an instance throws
     * NotSerializableException if attachmentList holds a list or element type that is not
     * serializable.
     */
    public static class ExistingOrder implements Serializable {
        private List<DemandOrderForm.ImageInfoBean> attachmentList;
        /**
         * id is an int while orderId is text, and they are separate fields. Code looking up an
         * order must use the one its source expects.
         */
        private int id;
        private String orderId;//订单号
        /**
         * The price is kept as text, so it is never rounded here. Comparing or summing prices
         * first needs parsing, for example with BigDecimal.
         */
        private String orderPrice;//订单价格
        private String payInfoFile;
        private String payInfoName;
        /**
         * remainDays and status default to 0, so a value that was never sent cannot be told apart
         * from a real 0.
         */
        private int remainDays;
        private int status;

        public List<DemandOrderForm.ImageInfoBean> getAttachmentList() {
            return attachmentList;
        }

        public int getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getPayInfoFile() {
            return payInfoFile;
        }

        public String getPayInfoName() {
            return payInfoName;
        }

        public int getRemainDays() {
            return remainDays;
        }

        public int getStatus() {
            return status;
        }

        public void setAttachmentList(List<DemandOrderForm.ImageInfoBean> attachmentList) {
            this.attachmentList = attachmentList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setPayInfoFile(String payInfoFile) {
            this.payInfoFile = payInfoFile;
        }

        public void setPayInfoName(String payInfoName) {
            this.payInfoName = payInfoName;
        }

        public void setRemainDays(int remainDays) {
            this.remainDays = remainDays;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Every field is a String, price included, so the package is shown as received. The class does
     * not check the price's format or range.
     */
    public static class QuotePacket implements Serializable {
        private String code;
        private String dateDesc;
        private String desc;
        private String name;
        private String price;
        private String title;

        public String getCode() {
            return code;
        }

        public String getDateDesc() {
            return dateDesc;
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDateDesc(String dateDesc) {
            this.dateDesc = dateDesc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds a payee's account name, address, bank and bank number as plain text. Nothing here
     * checks the format of bankNo.
     */
    public static class MelbezaBankInfo implements Serializable {
        private String accountName;
        private String address;
        private String bank;
        private String bankNo;

        public String getAccountName() {
            return accountName;
        }

        public String getAddress() {
            return address;
        }

        public String getBank() {
            return bank;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }
    }
}
