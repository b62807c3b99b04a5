package com.melbeza.steel.order.model;

/**
 * 发货成功返回信息
 */
public class SendOrderSuccessInfo {
    private String invoiceId;//发货单id

    public String getInvoiceId() {
        return invoiceId;
    }
}
