/*
 * Holds a buyer–supplier record whose fields have no accessors here; only the mySupplier flag can
 * be read or written, through isMySupplier and setMySupplier.
 */
package com.melbeza.steel.hrd.supplier.model;

public class IsMySupplierInfo {

    private int id;
    private String supplierAccountId;
    private int supplierType;
    private String supplierName;
    private String supplierCompany;
    private String supplierPhone;
    private String buyerMemberId;
    private String supplierMemberId;
    private int status;
    private Object supplierAuth;
    private boolean mySupplier;

    public boolean isMySupplier() {
        return mySupplier;
    }

    public void setMySupplier(boolean mySupplier) {
        this.mySupplier = mySupplier;
    }


}
