/*
 * Wraps the hot-inquiry list with two counts. HotInquireContainerView.bindData shows
 * presentDemandCount and presentQuoteCount as text and treats an empty hotEnquiryList as no data.
 */
package com.melbeza.steel.home.model;

import java.util.List;

public class HotInquireModelList {
    /**
     * Stays null until it is set; bindData calls size() on it whenever the data object itself is
     * non-null.
     */
    private List<HotInquireModel> hotEnquiryList;
    private int presentDemandCount;
    private int presentQuoteCount;


    public List<HotInquireModel> getHotEnquiryList() {
        return hotEnquiryList;
    }

    public void setHotEnquiryList(List<HotInquireModel> hotEnquiryList) {
        this.hotEnquiryList = hotEnquiryList;
    }

    public int getPresentDemandCount() {
        return presentDemandCount;
    }

    public void setPresentDemandCount(int presentDemandCount) {
        this.presentDemandCount = presentDemandCount;
    }

    public int getPresentQuoteCount() {
        return presentQuoteCount;
    }

    public void setPresentQuoteCount(int presentQuoteCount) {
        this.presentQuoteCount = presentQuoteCount;
    }
}
