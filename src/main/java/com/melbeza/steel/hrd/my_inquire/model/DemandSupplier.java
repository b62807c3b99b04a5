/*
 * Models a demand's matched suppliers as a list of entries. Each entry pairs one supplier's
 * matching record with its quote price rows, company details and quoting statistics. The outer
 * object only carries the list, each MatchingListBean groups four parts read through getters, and
 * the nested beans hold plain values with no logic. The status and trade-type ints in the matching
 * record share their values with the constants in DemandSupplierQuoteStatus. Prices and statistics
 * are held as strings, so any arithmetic on them needs parsing first.
 */
package com.melbeza.steel.hrd.my_inquire.model;

import java.util.List;

public class DemandSupplier {
    public static final int PLATFORM_INVITE = 0;
    public static final int BUYER_INVITE = 0;
    public static final int SELF_INVITE = 0;

    /**
     * Null until it is set. The getter returns this same list reference, so changes made through
     * it alter this object's list.
     */
    private List<MatchingListBean> matchingList;

    public List<MatchingListBean> getMatchingList() {
        return matchingList;
    }

    public void setMatchingList(List<MatchingListBean> matchingList) {
        this.matchingList = matchingList;
    }

    /**
     * One supplier's match for the demand. Its four parts have getters but no setters here, so
     * they are filled by the code that builds the object. Any part never assigned stays null.
     */
    public static class MatchingListBean {
        private HrdDemandMatchingBean hrdDemandMatching;
        /**
         * Each row carries its own quoteTime, so the list's order is simply the order it was given
         * in.
         */
        private List<RoundAndtotalPriceListBean> roundAndtotalPriceList;
        private SupplierInfoBean supplierInfo;
        private SupplierStatisticsBean supplierStatistics;

        public HrdDemandMatchingBean getHrdDemandMatching() {
            return hrdDemandMatching;
        }

        public List<RoundAndtotalPriceListBean> getRoundAndtotalPriceList() {
            return roundAndtotalPriceList;
        }

        public SupplierInfoBean getSupplierInfo() {
            return supplierInfo;
        }

        public SupplierStatisticsBean getSupplierStatistics() {
            return supplierStatistics;
        }

        /**
         * All amounts are strings, so totalPrice, freight and discountPrice keep their text form.
         * Summing or comparing them requires parsing first, and a null or empty value has no
         * numeric meaning here.
         */
        public static class RoundAndtotalPriceListBean {
            private String discountPrice; //优惠价格
            private String freight; //运费
            private long quoteTime;
            private String totalPrice;

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getFreight() {
                return freight;
            }

            public long getQuoteTime() {
                return quoteTime;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public void setQuoteTime(long quoteTime) {
                this.quoteTime = quoteTime;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }
        }

        /**
         * The deal count, quote count and quote speed are strings rather than numbers. They can be
         * shown directly, but any ranking or comparison must parse them first.
         */
        public static class SupplierStatisticsBean {
            private String accumulativeDealNumber;
            private String quotationsNumber;
            private String quotationsSpeed;

            public String getAccumulativeDealNumber() {
                return accumulativeDealNumber;
            }

            public String getQuotationsNumber() {
                return quotationsNumber;
            }

            public String getQuotationsSpeed() {
                return quotationsSpeed;
            }

            public void setAccumulativeDealNumber(String accumulativeDealNumber) {
                this.accumulativeDealNumber = accumulativeDealNumber;
            }

            public void setQuotationsNumber(String quotationsNumber) {
                this.quotationsNumber = quotationsNumber;
            }

            public void setQuotationsSpeed(String quotationsSpeed) {
                this.quotationsSpeed = quotationsSpeed;
            }
        }

        /**
         * The finance flag, partner and partner level are ints with no named constants in this
         * class. companyName is the only text field.
         */
        public static class SupplierInfoBean {
            private int authFinanceFlag;
            private String companyName;
            private int sellerPartner;
            private int sellerPartnerLevel;

            public int getAuthFinanceFlag() {
                return authFinanceFlag;
            }

            public String getCompanyName() {
                return companyName;
            }

            public int getSellerPartner() {
                return sellerPartner;
            }

            public int getSellerPartnerLevel() {
                return sellerPartnerLevel;
            }

            public void setAuthFinanceFlag(int authFinanceFlag) {
                this.authFinanceFlag = authFinanceFlag;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setSellerPartner(int sellerPartner) {
                this.sellerPartner = sellerPartner;
            }

            public void setSellerPartnerLevel(int sellerPartnerLevel) {
                this.sellerPartnerLevel = sellerPartnerLevel;
            }
        }

        /**
         * DemandSupplierQuoteStatus.getStatusString and isInvalid take a status int like the one
         * held here. That class names the value 2 as QUOTE_REJECT, and its TRADE_TYPE_ONLINE (0)
         * and TRADE_TYPE_OFFLINE (1) match the 0/1 meanings noted on tradeType.
         */
        public static class HrdDemandMatchingBean {
            private String contactTel;
            private int demandId;
            private int id;
            private int lastStatus;
            private int quoteReject;
            private int quoteRound;
            private String reason;
            /**
             * Read through isSpeciallyInvite and, like contactTel and reason, has no setter here.
             * These three keep their defaults (false, null, null) unless the building code assigns
             * them.
             */
            private boolean speciallyInvite;
            private int status;
            private int tradeType; //0表示线上, 1表示线下

            public String getContactTel() {
                return contactTel;
            }

            public int getDemandId() {
                return demandId;
            }

            public int getId() {
                return id;
            }

            public int getLastStatus() {
                return lastStatus;
            }

            public int getQuoteReject() {
                return quoteReject;
            }

            public int getQuoteRound() {
                return quoteRound;
            }

            public String getReason() {
                return reason;
            }

            public int getStatus() {
                return status;
            }

            public int getTradeType() {
                return tradeType;
            }

            public boolean isSpeciallyInvite() {
                return speciallyInvite;
            }

            public void setDemandId(int demandId) {
                this.demandId = demandId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLastStatus(int lastStatus) {
                this.lastStatus = lastStatus;
            }

            public void setQuoteReject(int quoteReject) {
                this.quoteReject = quoteReject;
            }

            public void setQuoteRound(int quoteRound) {
                this.quoteRound = quoteRound;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTradeType(int tradeType) {
                this.tradeType = tradeType;
            }
        }
    }
}
