/*
 * An inquiry-list entry that extends the base info with a list status code, a separate trade
 * status and counts.
 */
package com.melbeza.steel.hrd.my_inquire.model;

import java.util.Date;

/**
 * Description: 询价信息（询价列表中的条目）
 */
public class InquireInfo extends InquireBaseInfo {
    /**
     * The list status values are 2, 3, 7 and 9, while the TRADE_STATUS_ values run 0 to 2, so the
     * two code sets overlap at 2.
     */
    public static final int STATUS_TO_QUOTE = 2;
    public static final int STATUS_TO_TRADE = 3;

    /**
     * 失效
     */
    public static final int STATUS_INVALID = 7;

    public static final int STATUS_TRADED = 9;
    public int tradeStatus;
    /**
     * 初始状态
     */
    public static final int TRADE_STATUS_NONE = 0;
    /**
     * 交易中
     */
    public static final int TRADE_STATUS_TRADING = 1;
    /**
     * 交易完成
     */
    public static final int TRADE_STATUS_DONE = 2;
    public int status;
    public int matchedCount;
    public int quoteAggregateCount;
    public int tradeCount;
    /**
     * Defaults to the moment the object is constructed unless overwritten.
     */
    public Date expirationDate = new Date();
}
