/*
 * Read-only answer about which credit purchase routes the buyer may apply for, and the message to
 * show when the quick route is refused. The fields have getters only, so they are set by
 * reflection, the way a JSON mapper fills them.
 */
package com.melbeza.steel.finance.model;

public class CreditApplyInfo {


    /**
     * isCanSpeedApply	boolean	是否可以申请快速开通
     * isCanOrdinaryApply	boolean	是否可以申请普通开通信用采购
     * speedApplyRejectMsg	string	不能快速申请时的提示
     * isBuyerAuth	boolean	是否三证合一，3证合一认证返回true
     */

    private boolean isCanSpeedApply;
    private boolean isCanOrdinaryApply;
    private String speedApplyRejectMsg;
    private boolean isBuyerAuth;


    /**
     * Only meaningful when isCanSpeedApply is false. Otherwise it may be null.
     */
    public String getSpeedApplyRejectMsg() {
        return speedApplyRejectMsg;
    }

    public boolean isBuyerAuth() {
        return isBuyerAuth;
    }

    public boolean isCanOrdinaryApply() {
        return isCanOrdinaryApply;
    }

    public boolean isCanSpeedApply() {
        return isCanSpeedApply;
    }

}
