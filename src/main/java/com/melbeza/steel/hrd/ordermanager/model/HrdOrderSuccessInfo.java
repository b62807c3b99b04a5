/*
 * Holds the result shown after a demand is successfully taken: buyer contact and address, phone
 * masking flags, bank and payment state, quote benefit counts, and text or links for the success
 * page. It and every nested type implement Serializable, so the whole tree can go through Java
 * serialization.
 */
package com.melbeza.steel.hrd.ordermanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HrdOrderSuccessInfo implements Serializable {
    public String area = "";
    public String city = "";
    public String contactTel = "";
    public String demandCode = "";
    public String demandType = "";
    public String detailAddress = "";
    public String province = "";
    public String title = "";
    public String companyName = "";
    public String contacter = "";
    public long matchId;
    public String sellerMemberId;
    public String buyerAccountId;
    public boolean isShowFakeNumber; //是否显示隐藏的号码 true 隐藏号码
    public int contactDisplay;
    /**
     * Holds OPEN_ING until something assigns another value.
     */
    public String bankStatus = "OPEN_ING";
    public boolean isNetBank;//是否支持网银支付
    public StyleMapBean styleMap;
    public String payForQuoteBanner;//购买后接口广告图
    public String freeQuoteDescription;
    public boolean payForQuote;//是否购买了下单免费报价权益
    /**
     * Both counts are Strings rather than numbers, so callers must parse them before doing any
     * arithmetic.
     */
    public String totalCount;//总次数
    public String remainCount;//剩余次数
    public boolean logisticDisplay;
    public int followBuyerFlag;
    public String quoteDistribution;//购买报价权益成功页引流URL地址
    public String equitieDescription;//购买报价权益接口的URL地址（webView）
    public String freeQuoteDesc;

    public static class StyleMapBean implements Serializable {
        /**
         * Gson reads the JSON key freeQuoteDesc into this field despite its different Java name.
         * The nested objects carry the color, content, font size and weight used for the free-days
         * text.
         */
        @SerializedName("freeQuoteDesc")
        public FreeQuoteDescBean freeQuoteDescX;

        public static class FreeQuoteDescBean implements Serializable {
            public FreeDaysBean freeDays;
            public static class FreeDaysBean implements Serializable {
                public String color;
                public String content;
                public int fontSize;
                public String fontWeight;
            }
        }
    }
}
