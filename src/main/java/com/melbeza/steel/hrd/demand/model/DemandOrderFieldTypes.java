/*
 * Defines the fixed code tables used while building a purchase-on-behalf order: trade types, phone
 * visibility, quote deadlines and quote requirements. Each enum constant pairs an int code with a
 * Chinese display label, and toString returns that label, so each getByName compares against
 * displayed text. Every getByType and getByName checks the constants in turn and returns a fixed
 * default when nothing matches, so an unknown code, a null name or an unmatched name never throws
 * and never yields null.
 */
package com.melbeza.steel.hrd.demand.model;

import android.text.TextUtils;

/**
 * 代购订单创建过程中的一些枚举量
 */

public class DemandOrderFieldTypes {

    /**
     * Trade types with codes 1 to 3, where getType gives the code and toString gives the label.
     */
    public static enum ETradeType {
        RECEIVE_IMMEDIATELY(1,"即时到账"),
        DEAL_WITH_CREDIT(2,"担保交易"),
        CREDIT_BAO(3,"赊销宝");

        /**
         * This is the code compared by getByType, and the label is held apart so that toString can
         * return it.
         */
        private int type;
        private String name;

        private ETradeType(int type,String name){
            this.type=type;
            this.name=name;
        }

        public int getType(){
            return type;
        }
        @Override
        public String toString() {
            return name;
        }
        /**
         * TextUtils.equals treats two nulls as equal and null against text as unequal, so a null
         * or unknown name falls through to RECEIVE_IMMEDIATELY, and the first branch only restates
         * that default.
         */
        public static ETradeType getByName(String name) {
            ETradeType ret = RECEIVE_IMMEDIATELY;
            if (TextUtils.equals(RECEIVE_IMMEDIATELY.toString(),name)) {
                ret = RECEIVE_IMMEDIATELY;
            } else if (TextUtils.equals(DEAL_WITH_CREDIT.toString(),name)) {
                ret = DEAL_WITH_CREDIT;
            } else if (TextUtils.equals(CREDIT_BAO.toString(),name)) {
                ret = CREDIT_BAO;
            }
            return ret;
        }

        /**
         * An unlisted code, for example 0, returns RECEIVE_IMMEDIATELY (code 1).
         */
        public static ETradeType getByType(int type) {
            ETradeType ret = RECEIVE_IMMEDIATELY;
            if (RECEIVE_IMMEDIATELY.getType() == type) {
                ret = RECEIVE_IMMEDIATELY;
            }else if (DEAL_WITH_CREDIT.getType() == type) {
                ret = DEAL_WITH_CREDIT;
            } else if (CREDIT_BAO.getType() == type) {
                ret = CREDIT_BAO;
            }
            return ret;
        }
    }

    /**
     * Extended trade types that keep codes 1 to 3 and add 4 to 6, with lookup by code only.
     */
    public enum ETradeTypeNew{
        RECEIVE_IMMEDIATELY(1,"即时到账"),
        DEAL_WITH_CREDIT(2,"担保交易"),
        CREDIT_BAO(3,"赊销宝"),
        RECEIVE_SPOT_CASH(4,"现款现货"),
        DEAL_CASH_ON_DELIVERY(5,"货到付款"),
        CREDIT_ACCOUNT_PAYMENT(6,"账期支付");

        private int type;
        private String name;

        private ETradeTypeNew(int type,String name){
            this.type=type;
            this.name=name;
        }

        public int getType(){
            return type;
        }

        @Override
        public String toString() {
            return name;
        }

        public static ETradeTypeNew getByType(int type) {
            // Unlike ETradeType, the fallback here is RECEIVE_SPOT_CASH, so an unlisted code such
            // as 0 or 7 maps to code 4, not code 1.
            ETradeTypeNew ret = RECEIVE_SPOT_CASH;
            if (RECEIVE_IMMEDIATELY.getType() == type){
                ret = RECEIVE_IMMEDIATELY;
            }else if (DEAL_WITH_CREDIT.getType() == type) {
                ret = DEAL_WITH_CREDIT;
            } else if (CREDIT_BAO.getType() == type) {
                ret = CREDIT_BAO;
            }else if(RECEIVE_SPOT_CASH.getType() == type){
                ret = RECEIVE_SPOT_CASH;
            }else if(DEAL_CASH_ON_DELIVERY.getType() == type){
                ret = DEAL_CASH_ON_DELIVERY;
            }else if(CREDIT_ACCOUNT_PAYMENT.getType() == type){
                ret = CREDIT_ACCOUNT_PAYMENT;
            }
            return ret;
        }


    }

    /**
     * Phone visibility with codes 0 to 2, where both lookups fall back to CAN_SEE_AFTERQUOTE.
     */
    public enum EPhoneDisplayType {
        NO_DISPLAY(0,"此电话始终不可见"),
        ALWAYS_DISPLAY(1,"此电话全程可见"),
        CAN_SEE_AFTERQUOTE(2,"报价后可见此电话");

        private int type;
        private String name;

        private EPhoneDisplayType(int type,String name){
            this.type=type;
            this.name=name;
        }

        public int getType(){
            return type;
        }
        @Override
        public String toString() {
            return name;
        }
        public static EPhoneDisplayType getByName(String name) {
            EPhoneDisplayType ret = CAN_SEE_AFTERQUOTE;
            if (TextUtils.equals(CAN_SEE_AFTERQUOTE.toString(),name)) {
                ret = CAN_SEE_AFTERQUOTE;
            } else if (TextUtils.equals(NO_DISPLAY.toString(),name)) {
                ret = NO_DISPLAY;
            } else if (TextUtils.equals(ALWAYS_DISPLAY.toString(),name)) {
                ret = ALWAYS_DISPLAY;
            }
            return ret;
        }

        public static EPhoneDisplayType getByType(int type) {
            // Code 2 is both the first match and the default, so an unlisted code such as 5
            // returns CAN_SEE_AFTERQUOTE, just as 2 does.
            EPhoneDisplayType ret = CAN_SEE_AFTERQUOTE;
            if (CAN_SEE_AFTERQUOTE.getType() == type) {
                ret = CAN_SEE_AFTERQUOTE;
            }else if (NO_DISPLAY.getType() == type) {
                ret = NO_DISPLAY;
            } else if (ALWAYS_DISPLAY.getType() == type) {
                ret = ALWAYS_DISPLAY;
            }
            return ret;
        }
    }

    /**
     * A second phone visibility set using codes 0, 2 and 3, with no constant for code 1.
     */
    public enum EPhoneDisplayTypeV2 {
        NO_DISPLAY(0,"隐藏手机号，自主联系供应商"),
        CAN_SEE_PHONENUM_AFTERQUOTE(2,"不使用平台虚拟号，展示我的手机号"),
        USE_VIRTUAL_NUM(3,"使用平台虚拟号，隐藏我的手机号");

        private int type;
        private String name;

        private EPhoneDisplayTypeV2(int type,String name){
            this.type=type;
            this.name=name;
        }

        public int getType(){
            return type;
        }
        @Override
        public String toString() {
            return name;
        }
        public static EPhoneDisplayTypeV2 getByName(String name) {
            // A null or unmatched name returns USE_VIRTUAL_NUM.
            EPhoneDisplayTypeV2 ret = USE_VIRTUAL_NUM;
            if (TextUtils.equals(CAN_SEE_PHONENUM_AFTERQUOTE.toString(),name)) {
                ret = CAN_SEE_PHONENUM_AFTERQUOTE;
            } else if (TextUtils.equals(NO_DISPLAY.toString(),name)) {
                ret = NO_DISPLAY;
            } else if (TextUtils.equals(USE_VIRTUAL_NUM.toString(),name)) {
                ret = USE_VIRTUAL_NUM;
            }
            return ret;
        }

        public static EPhoneDisplayTypeV2 getByType(int type) {
            // The default here is USE_VIRTUAL_NUM, so code 1, which ALWAYS_DISPLAY uses in
            // EPhoneDisplayType, comes back as the constant with code 3.
            EPhoneDisplayTypeV2 ret = USE_VIRTUAL_NUM;
            if (CAN_SEE_PHONENUM_AFTERQUOTE.getType() == type) {
                ret = CAN_SEE_PHONENUM_AFTERQUOTE;
            }else if (NO_DISPLAY.getType() == type) {
                ret = NO_DISPLAY;
            } else if (ret.getType() == type) {
                ret = USE_VIRTUAL_NUM;
            }
            return ret;
        }
    }


    /**
     * Quote deadline choices whose codes (3, 5, 6, 4) do not follow declaration order, so
     * ordinal() and getType differ; for example, OHTER has ordinal 3 but code 4.
     */
    public enum EQuoteEndTimeType {
        UNTIL_TODAY(3,"今天截止"),
        CONTINUE_3_DAYS(5,"3天截止"),
        CONTINUE_7_DAYS(6,"7天截止"),
        OHTER(4,"选择其他时间");

        private int type;
        private String end_time;

        private EQuoteEndTimeType(int type, String end_time){
            this.type=type;
            this.end_time=end_time;
        }

        public int getType(){
            return type;
        }

        @Override
        public String toString() {
            return end_time;
        }

        public static EQuoteEndTimeType getByType(int type) {
            // An unlisted code, such as 1, yields CONTINUE_3_DAYS (code 5).
            EQuoteEndTimeType ret = CONTINUE_3_DAYS;
            if (UNTIL_TODAY.getType() == type) {
                ret = UNTIL_TODAY;
            } else if (CONTINUE_3_DAYS.getType() == type) {
                ret = CONTINUE_3_DAYS;
            } else if (CONTINUE_7_DAYS.getType() == type) {
                ret = CONTINUE_7_DAYS;
            } else if (OHTER.getType() == type) {
                ret = OHTER;
            }
            return ret;
        }
    }

    /**
     * A reduced deadline set without the same-day choice, in which codes 5, 6 and 4 match
     * EQuoteEndTimeType and the custom-time choice keeps code 4 under a different label.
     */
    public enum EQuoteEndTimeTypeNew {
        CONTINUE_3_DAYS(5,"3天截止"),
        CONTINUE_7_DAYS(6,"7天截止"),
        OTHER(4,"自定义");

        private int type;
        private String end_time;

        private EQuoteEndTimeTypeNew(int type, String end_time){
            this.type=type;
            this.end_time=end_time;
        }

        public int getType(){
            return type;
        }

        @Override
        public String toString() {
            return end_time;
        }

        public static EQuoteEndTimeTypeNew getByType(int type) {
            // No branch tests for CONTINUE_3_DAYS, so code 5 and every unmatched code return it
            // through the default, including 3, which is UNTIL_TODAY in EQuoteEndTimeType.
            EQuoteEndTimeTypeNew ret = CONTINUE_3_DAYS;
            if (CONTINUE_7_DAYS.getType() == type) {
                ret = CONTINUE_7_DAYS;
            } else if (OTHER.getType() == type) {
                ret = OTHER;
            }
            return ret;
        }
    }

    /**
     * Quote requirement options with codes 1 to 3, where both lookups fall back to QUOTE_WITH_TAX.
     */
    public enum EQuoteRequireMent {
        QUOTE_WITH_TAX(1,"报价含税"),
        QUOTE_WITH_TRANS_FEE(2,"报价包含运费"),
        QUOTE_PART(3,"允许对部分商品进行报价");

        private int type;
        private String name;

        private EQuoteRequireMent(int type, String name){
            this.type = type;
            this.name = name;
        }

        public int getType(){
            return type;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * A null name, or a label that is not one of the three, returns QUOTE_WITH_TAX.
         */
        public static EQuoteRequireMent getByName(String name) {
            EQuoteRequireMent ret = QUOTE_WITH_TAX;
            if (TextUtils.equals(QUOTE_WITH_TAX.toString(),name)) {
                ret = QUOTE_WITH_TAX;
            } else if (TextUtils.equals(QUOTE_WITH_TRANS_FEE.toString(),name)) {
                ret = QUOTE_WITH_TRANS_FEE;
            } else if (TextUtils.equals(QUOTE_PART.toString(),name)) {
                ret = QUOTE_PART;
            }
            return ret;
        }

        /**
         * Code 0 or 4 returns QUOTE_WITH_TAX, the same as code 1.
         */
        public static EQuoteRequireMent getByType(int type){
            EQuoteRequireMent ret = QUOTE_WITH_TAX;
            if (QUOTE_WITH_TAX.getType() == type) {
                ret = QUOTE_WITH_TAX;
            } else if (QUOTE_WITH_TRANS_FEE.getType() == type) {
                ret = QUOTE_WITH_TRANS_FEE;
            } else if (QUOTE_PART.getType() == type) {
                ret = QUOTE_PART;
            }
            return ret;
        }
    }
}
