/*
 * Pairs a buyer–supplier link record with supplier details from the invite_supplier package. The
 * outer class has getters but no setters, so its two fields are filled only by code that writes
 * them directly. BuyerSupplierVo is a plain bean whose one derived value is isAuthorized.
 */
package com.melbeza.steel.hrd.supplier.model;

public class MySupplierInfo {
    private BuyerSupplierVo buyerSupplierVo;
    /**
     * The fully qualified type is required because this package has its own SupplierInfo class,
     * which the simple name would resolve to.
     */
    private com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo supplierInfo;


    public BuyerSupplierVo getBuyerSupplier() {
        return buyerSupplierVo;
    }


    public com.melbeza.steel.hrd.invite_supplier.model.SupplierInfo getSupplierInfo() {
        return supplierInfo;
    }



    /**
     * Holds the ids, status, type and contact fields of one buyer–supplier link, with a getter and
     * setter for each field.
     */
    public static class BuyerSupplierVo {
        private String buyerMemberId;
        private int id;
        private int status;
        private String supplierAccountId;
        /**
         * Stored as an int code; isAuthorized reduces it to a boolean.
         */
        private int supplierAuth;
        private String supplierCompany;
        private String supplierMemberId;
        private String supplierName;
        private String supplierPhone;
        private int supplierType;

        public String getBuyerMemberId() {
            return buyerMemberId;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getSupplierAccountId() {
            return supplierAccountId;
        }

        public int getSupplierAuth() {
            return supplierAuth;
        }

        public String getSupplierCompany() {
            return supplierCompany;
        }

        public String getSupplierMemberId() {
            return supplierMemberId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getSupplierPhone() {
            return supplierPhone;
        }

        public int getSupplierType() {
            return supplierType;
        }

        /**
         * Treats any nonzero code as authorized: supplierAuth 1 or -1 gives true and 0 gives
         * false. An instance whose code was never set holds 0, so it reads as not authorized.
         */
        public boolean isAuthorized() {
            return supplierAuth != 0;
        }


        public void setBuyerMemberId(String buyerMemberId) {
            this.buyerMemberId = buyerMemberId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSupplierAccountId(String supplierAccountId) {
            this.supplierAccountId = supplierAccountId;
        }

        public void setSupplierAuth(int supplierAuth) {
            this.supplierAuth = supplierAuth;
        }

        public void setSupplierCompany(String supplierCompany) {
            this.supplierCompany = supplierCompany;
        }

        public void setSupplierMemberId(String supplierMemberId) {
            this.supplierMemberId = supplierMemberId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setSupplierPhone(String supplierPhone) {
            this.supplierPhone = supplierPhone;
        }

        public void setSupplierType(int supplierType) {
            this.supplierType = supplierType;
        }
    }
}
