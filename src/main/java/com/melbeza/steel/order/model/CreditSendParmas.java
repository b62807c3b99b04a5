/*
 * Mutable request bean that groups driver and vehicle details, image lists, an ExtParam carrying
 * an order id, and a list of SendGood groups that each hold SendGoodEntrie lines. Callers build it
 * bottom-up: fill the entries, attach them to a SendGood, then set the SendGood list and the
 * ExtParam on the outer object. Nothing is validated or converted. Every getter hands back the
 * stored reference, so changing a returned list changes this object.
 */
package com.melbeza.steel.order.model;

import java.util.List;

public class CreditSendParmas {
    private String driverName;
    private ExtParam extParam;
    private String motorcadeName;
    private String plateNumber;
    /**
     * Kept as a String and never parsed here, so it carries whatever text was set, including null
     * or non-numeric text.
     */
    private String realSumPayment;
    /**
     * Null until setReceivingImages is called; the same holds for sendingImages and sendGoods,
     * since no list field is given an initial value.
     */
    private List<String> receivingImages;
    private List<SendGood> sendGoods;
    private String sendType;
    private List<String> sendingImages;
    private String telephone;
    /**
     * Reads false unless setUseDeduct(true) is called.
     */
    private boolean useDeduct;
    /**
     * The only field with an initial value: it reads true on a new object and turns false only
     * through setCheck(false).
     */
    private boolean check = true;

    /**
     * Wrapper with a single orderId field, null until set.
     */
    public static class ExtParam {
        private String orderId;

        public String getOrderId() {
            return this.orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * One line within a SendGood. Amount and weight are free-form strings rather than numbers, and
     * sourceEntryId shares its name and String type with ProductsBean.sourceEntryId in
     * OrderInvoiceModel.
     */
    public static class SendGoodEntrie {
        private String amount;
        private String sourceEntryId;
        private String weight;

        public String getAmount() {
            return this.amount;
        }

        public String getSourceEntryId() {
            return this.sourceEntryId;
        }

        public String getWeight() {
            return this.weight;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setSourceEntryId(String sourceEntryId) {
            this.sourceEntryId = sourceEntryId;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * Groups SendGoodEntrie lines under one sourceId; its entry list is null until
     * setSendGoodEntries is called.
     */
    public static class SendGood {
        private List<SendGoodEntrie> sendGoodEntries;
        private String sourceId;

        public List<SendGoodEntrie> getSendGoodEntries() {
            return this.sendGoodEntries;
        }

        public String getSourceId() {
            return this.sourceId;
        }

        public void setSendGoodEntries(List<SendGoodEntrie> sendGoodEntries) {
            this.sendGoodEntries = sendGoodEntries;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }
    }

    public String getDriverName() {
        return this.driverName;
    }

    public ExtParam getExtParam() {
        return this.extParam;
    }

    public String getMotorcadeName() {
        return this.motorcadeName;
    }

    public String getPlateNumber() {
        return this.plateNumber;
    }

    public String getRealSumPayment() {
        return this.realSumPayment;
    }

    public List<String> getReceivingImages() {
        return this.receivingImages;
    }

    public List<SendGood> getSendGoods() {
        return this.sendGoods;
    }

    public String getSendType() {
        return this.sendType;
    }

    public List<String> getSendingImages() {
        return this.sendingImages;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public boolean isCheck() {
        return this.check;
    }

    public boolean isUseDeduct() {
        return this.useDeduct;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setExtParam(ExtParam extParam) {
        this.extParam = extParam;
    }

    public void setMotorcadeName(String motorcadeName) {
        this.motorcadeName = motorcadeName;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setRealSumPayment(String realSumPayment) {
        this.realSumPayment = realSumPayment;
    }

    public void setReceivingImages(List<String> receivingImages) {
        this.receivingImages = receivingImages;
    }

    public void setSendGoods(List<SendGood> sendGoods) {
        this.sendGoods = sendGoods;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setSendingImages(List<String> sendingImages) {
        this.sendingImages = sendingImages;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUseDeduct(boolean useDeduct) {
        this.useDeduct = useDeduct;
    }
}
