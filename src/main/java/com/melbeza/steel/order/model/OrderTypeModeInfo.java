/*
 * Exposes two read-only permission flags; each stays false unless something fills the private
 * fields.
 */
package com.melbeza.steel.order.model;

public class OrderTypeModeInfo {

    private boolean finance; //是否有金融报价权限
    private boolean ordinary; //是否有普通报价权限

    /********** Getter方法 **********/

    public boolean getFinance() {
        return this.finance;
    }

    public boolean getOrdinary() {
        return this.ordinary;
    }

}
