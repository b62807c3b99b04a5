/*
 * Mutable contact entry with public fields; copy pulls shared fields from another entry, and
 * SupplierStatus attaches an int code to each state.
 */
package com.melbeza.steel.hrd.supplier.model;

public class ContactSupplierInfo {
    public boolean addFlag;
    public String avatarUrl;
    public String companyName;
    public String displayName;
    public String memberId;
    public String phoneName;
    public String mobile;
    public SupplierStatus supplierStatus;

    public enum SupplierStatus {
        /**
         * Codes do not follow declaration order, so ordinal() and getStatus() differ: waiteNet has
         * ordinal 0 but status 4.
         */
        waiteNet(4), alreadyAdd(0), alreadyInvite(1), notAdd(2), notRegister(3);

        SupplierStatus(int i) {
            status = i;
        }

        private final int status;

        public int getStatus() {
            return status;
        }
    }

    /**
     * Copies only addFlag, avatarUrl, companyName, displayName and memberId; phoneName, mobile and
     * supplierStatus keep their values, and a null argument changes nothing.
     */
    public void copy(ContactSupplierInfo supplierInfo) {
        if (supplierInfo != null) {
            addFlag = supplierInfo.addFlag;
            avatarUrl = supplierInfo.avatarUrl;
            companyName = supplierInfo.companyName;
            displayName = supplierInfo.displayName;
            memberId = supplierInfo.memberId;
        }
    }

}
