/*
 * Integer codes 1 through 5 for complaint reasons, kept as plain int constants so they compare
 * directly with numeric codes.
 */
package com.melbeza.steel.hrd.my_inquire.model;

public class ComplaintType {

    public static final int BadQuotation = 1;//劣质报价信息

    public static final int NotMatchingDesc = 2;//内容与描述不附

    public static final int NoGoods = 3;//无货/卖完

    public static final int GarbageInfo = 4;//垃圾信息

    public static final int RejectOnlineTrade = 5;//拒绝网上交易


}
