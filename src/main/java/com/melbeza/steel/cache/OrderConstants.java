/*
 * Groups order-related constants: two string values, int codes for mode, sort order and level, and
 * a TradeStatus enum that pairs each status with a numeric code and a label. The annotation types
 * have SOURCE retention and no members, so nothing of them remains in compiled classes.
 */
package com.melbeza.steel.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderConstants {
    public static final String PULL = "pull";
    public static final String PUSH = "push";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangePriceType {
    }

    /**
     * MODE_SINGLE and MODE_MULTI are 1 and 2, while the sort codes below skip 2.
     */
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeType {
    }

    public static final int SORT_ASC = 1;
    public static final int SORT_DESC = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SortOrder {
    }

    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MID = 2;
    public static final int LEVEL_HIGH = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LevelType {
    }

    public enum TradeStatus {
        INITIAL(0, "初始:待确认"),
        SUCCESS(1, "交易成功"),
        CANCEL(2, "交易关闭"),
        CONFIRMED(3, "确认订单:待支付"),
        BUYER_PAIDOFF(4, "买家已付款:待发货"),
        GOODS_DELIVERED(5, "已发货:待收货"),
        GOODS_RECEIVED(6, "已收货:待还款"),
        REFUNDED(7, "已退款"),
        RECEIVE_FUND(8, "已到账"),
        REPAYMENT(9, "订单待还款"),
        TERMINATED(10, "交易终止");

        /**
         * Codes run from 0 to 10 in declaration order, matching the cases in fromCode.
         */
        private int code;
        private String label;

        TradeStatus(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Maps a numeric code to its status through an explicit switch rather than the code field;
         * any code outside 1 to 10, such as 0 or 42, yields INITIAL.
         */
        public static TradeStatus fromCode(int code) {
            TradeStatus ret = INITIAL;
            switch (code) {
                case 1:
                    ret = SUCCESS;
                    break;
                case 2:
                    ret = CANCEL;
                    break;
                case 3:
                    ret = CONFIRMED;
                    break;
                case 4:
                    ret = BUYER_PAIDOFF;
                    break;
                case 5:
                    ret = GOODS_DELIVERED;
                    break;
                case 6:
                    ret = GOODS_RECEIVED;
                    break;
                case 7:
                    ret = REFUNDED;
                    break;
                case 8:
                    ret = RECEIVE_FUND;
                    break;
                case 9:
                    ret = REPAYMENT;
                    break;
                case 10:
                    // There is no break here: control falls into default, which only breaks, so 10
                    // still returns TERMINATED.
                    ret = TERMINATED;
                default:
                    break;
            }
            return ret;
        }
    }

}
