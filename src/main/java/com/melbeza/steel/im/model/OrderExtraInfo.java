/*
 * Serializable aggregate of a quote: content, ids, discount, freight and status. The constructor
 * gives the four strings empty text and leaves the numbers at 0.
 */
package com.melbeza.steel.im.model;

import java.io.Serializable;

/**
 *
 * 订单改版新增，累计报价
 */
public class OrderExtraInfo implements Serializable{
    public String content;
    public String demandId;//订单id

    public String hrdDemandMatchingId;//当前卖家的id
    public String id;
    public double discountPrice;
    public double freight;
    public int status;

    public OrderExtraInfo() {
        content = "";
        demandId = "";
        hrdDemandMatchingId = "";
        id = "";
    }

}
