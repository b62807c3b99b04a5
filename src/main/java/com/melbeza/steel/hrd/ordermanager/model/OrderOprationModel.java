/*
 * Carries the outcome of a list operation as an int result code and a message text, each with a
 * plain getter and setter; code is 0 and actionMsg is null until set.
 */
package com.melbeza.steel.hrd.ordermanager.model;

public class OrderOprationModel {

    /**
     * code : 操作的返回码（200 设置成功 198 该订单已经下线，请去“已下线列表”查看 194 您不具备设置“无法完成”和“已完成”的权限，暂不支持操作
     */

    private int code;
    /**
     * actionMsg : 列表操作信息
     */

    private String actionMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getActionMsg() {
        return actionMsg;
    }

    public void setActionMsg(String actionMsg) {
        this.actionMsg = actionMsg;
    }
}
