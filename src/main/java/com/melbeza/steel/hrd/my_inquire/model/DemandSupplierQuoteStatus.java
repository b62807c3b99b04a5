/*
 * Maps supplier-quote status codes to display text and decides which codes mark a quote as no
 * longer valid. The three aliases reuse existing codes, so both helpers treat each alias exactly
 * like its original.
 */
package com.melbeza.steel.hrd.my_inquire.model;

public class DemandSupplierQuoteStatus {
    public static final int QUOTE_REJECT = 2;

    public static final int STATUS_NO_QUOTED = 0;
    public static final int STATUS_ALREADY_QUOTED = 1;
    public static final int STATUS_TRADE_ING = 4;
    public static final int STATUS_ALREADY_TRADE = 6;
    public static final int STATUS_TRADE_FAIL = 8;
    public static final int STATUS_INVALID = 10;
    public static final int STATUS_NOT_TRADE = 12;
    // 等待卖家报价、已失效、超轮次未成交，与上面的状态码相同
    public static final int STATUS_WAIT_SELLER = STATUS_NO_QUOTED;
    public static final int STATUS_EXPIRED = STATUS_INVALID;
    public static final int STATUS_EXCEED = STATUS_NOT_TRADE;

    public static final int TRADE_TYPE_ONLINE = 0;
    public static final int TRADE_TYPE_OFFLINE = 1;


    /**
     * Unlisted codes, such as 2, fall through to an empty string. Aliases resolve by value, so
     * STATUS_EXCEED (12) returns the same text as STATUS_NOT_TRADE.
     */
    public static String getStatusString(int status) {
        if (status == STATUS_NO_QUOTED) {
            return "未报价";
        } else if (status == STATUS_ALREADY_QUOTED) {
            return "已报价";
        } else if (status == STATUS_TRADE_ING) {
            return "交易中";
        } else if (status == STATUS_ALREADY_TRADE) {
            return "审核通过";
        } else if (status == STATUS_TRADE_FAIL) {
            return "交易中";
        } else if (status == STATUS_INVALID || status == STATUS_NOT_TRADE) {
            return "交易失败";
        }
        return "";
    }

    /**
     * Returns true only for 10 and 12, which also covers STATUS_EXPIRED and STATUS_EXCEED.
     * STATUS_TRADE_FAIL (8) returns false.
     */
    public static boolean isInvalid(int status) {
        if (status == STATUS_INVALID
                || status == STATUS_NOT_TRADE) {
            return true;
        }
        return false;
    }
}
