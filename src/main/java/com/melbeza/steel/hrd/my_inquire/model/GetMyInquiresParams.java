/*
 * Request parameters for the inquiry list: paging, a demand-status filter, search text and a
 * start/end range.
 */
package com.melbeza.steel.hrd.my_inquire.model;

/**
 * Description: “我的询价”中询价列表接口的请求参数
 */
public class GetMyInquiresParams {
    /**
     * Same values as InquireInfo's int codes 2, 3 and 9, in string form.
     */
    public static final String STATUS_TO_QUOTE = "2";
    public static final String STATUS_TO_TRADE = "3";
    public static final String STATUS_TRADED = "9";

    public String loginKey;
    public int pageSize;
    public int page;

    public String buyerDemandStatus;
    public String searchContent;
    public String gmtStart;
    public String gmtEnd;

    private final int buyerFlag = 3;
}
