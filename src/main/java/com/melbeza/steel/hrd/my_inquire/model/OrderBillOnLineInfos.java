package com.melbeza.steel.hrd.my_inquire.model;

import java.util.List;

/**
 * 线上订单列表
 */
public class OrderBillOnLineInfos {

    private String buyerCompanyName;
    private String sellerCompanyName;
    private List<OrderBillOnLine> list;

    public String getBuyerCompanyName() {
        return buyerCompanyName;
    }

    public String getSellerCompanyName() {
        return sellerCompanyName;
    }

    public List<OrderBillOnLine> getList() {
        return list;
    }
}
