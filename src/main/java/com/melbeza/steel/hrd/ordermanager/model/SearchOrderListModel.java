/*
 * Holds the parameters of a search over order lists: paging, a flag string, free text, a province
 * array, a seller contact filter, a quote date window and several boolean filters. It has no
 * logic; each value goes in through a setter and comes out through a getter. Values that are never
 * set keep Java defaults, except the contact filter, which stays null.
 */
package com.melbeza.steel.hrd.ordermanager.model;

//搜索列表
public class SearchOrderListModel {
    private int page;
    private int pageSize;
    private String flag;
    private String searchInput;
    /**
     * The array is stored and returned by reference, so later edits to the caller's array show up
     * here.
     */
    private String[] provinces;
    /**
     * The field is boxed so that null can mean no contact filter; 0 is itself a valid code, so an
     * int field could not mark absence.
     */
    private Integer sellerContactFlag = null; //0:买不方便电话，1:买方只接受短信，2.买方可以接受电话、短信，3.不催非流标已收藏
    /**
     * Both ends of the date window default to 0 when unset, and nothing checks that the start
     * comes before the end.
     */
    private long quoteStartDate;
    private long quoteEndDate;
    private boolean specialInviteFlag;
    private boolean complainFlag;
    private boolean complainCountFlag;
    private boolean gpQueryFlag; //查询钢联

    public String getFlag() {
        return flag;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearchInput() {
        return searchInput;
    }

    public String[] getProvinces() {
        return provinces;
    }

    public Integer getSellerContactFlag() {
        return sellerContactFlag;
    }

    public long getQuoteStartDate() {
        return quoteStartDate;
    }

    public long getQuoteEndDate() {
        return quoteEndDate;
    }

    public boolean isSpecialInviteFlag() {
        return specialInviteFlag;
    }

    public boolean isComplainFlag() {
        return complainFlag;
    }

    public boolean isComplainCountFlag() {
        return complainCountFlag;
    }

    public boolean isGpQueryFlag() {
        return gpQueryFlag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchInput(String searchInput) {
        this.searchInput = searchInput;
    }

    public void setProvinces(String[] provinces) {
        this.provinces = provinces;
    }

    /**
     * There are two overloads. An int argument picks this one and is boxed. Only the Integer
     * overload accepts null, which clears the filter.
     */
    public void setSellerContactFlag(int sellerContactFlag) {
        this.sellerContactFlag = sellerContactFlag;
    }

    public void setQuoteStartDate(long quoteStartDate) {
        this.quoteStartDate = quoteStartDate;
    }

    public void setSpecialInviteFlag(boolean specialInviteFlag) {
        this.specialInviteFlag = specialInviteFlag;
    }

    public void setQuoteEndDate(long quoteEndDate) {
        this.quoteEndDate = quoteEndDate;
    }

    public void setSellerContactFlag(Integer sellerContactFlag) {
        this.sellerContactFlag = sellerContactFlag;
    }

    public void setComplainFlag(boolean complainFlag) {
        this.complainFlag = complainFlag;
    }

    public void setComplainCountFlag(boolean complainCountFlag) {
        this.complainCountFlag = complainCountFlag;
    }

    public void setGpQueryFlag(boolean gpQueryFlag) {
        this.gpQueryFlag = gpQueryFlag;
    }
}
