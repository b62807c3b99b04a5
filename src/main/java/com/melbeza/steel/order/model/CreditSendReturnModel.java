package com.melbeza.steel.order.model;

import java.util.List;

/**
 * 赊销订单发货确认结果（点币抵扣信息）
 */
public class CreditSendReturnModel {
    private boolean canDeduct;//是否可以使用点币抵扣
    private String deductUcoinQuota;//可抵扣的点币数
    private List<ContentsBean> contents;//费用明细

    public boolean isCanDeduct() {
        return canDeduct;
    }

    public String getDeductUcoinQuota() {
        return deductUcoinQuota;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    public static class ContentsBean {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
