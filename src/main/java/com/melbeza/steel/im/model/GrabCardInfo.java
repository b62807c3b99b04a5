package com.melbeza.steel.im.model;

/**
 * quoteEndTime is kept as text, not a parsed time.
 */
public class GrabCardInfo {
	public String tag; // 卡片类型
	public String title; // 产品明细
	public String buyerPhone; // 电话号码
    public String quoteEndTime; //抢单报价结束时间
    public String deliveryAddress; //收货地址
}
