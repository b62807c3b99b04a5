/*
 * Holds one set of filter choices: an address, sort and seller options with non-zero defaults, a
 * product list, two FilterInfo values, a classification, a publish-state string and a
 * buyer-identity flag. Every field has a plain getter and setter, except products, which this
 * object keeps as one list and refills.
 */
package com.melbeza.steel.hrd.model;

import com.melbeza.steel.hrd.demand.model.FilterInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaDataInfo {
    private String address;
    //关注排序
    private int sort = 3;
    //认购卖家
    private int add = 2;
    //商品 主营行业
    private List<String> products = new ArrayList<>();
    //单价，数量
    private FilterInfo amountInfo;
    //公司
    private FilterInfo company;
    //分类
    private int classify;
    //发布状态
    private String purchaseDisplay;
    //买家 买家标签
    private boolean identityBuyer;

    public int getAdd() {
        return add;
    }

    public String getAddress() {
        return address;
    }

    public FilterInfo getAmountInfo() {
        return amountInfo;
    }

    public int getClassify() {
        return classify;
    }

    public FilterInfo getCompany() {
        return company;
    }

    public List<String> getProducts() {
        // Returns the live list, so a caller's edits change this object's state.
        return products;
    }

    public String getPurchaseDisplay() {
        return purchaseDisplay;
    }

    public int getSort() {
        return sort;
    }

    public boolean isIdentityBuyer() {
        return identityBuyer;
    }

    public void setAdd(int add) {
        this.add = add;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmountInfo(FilterInfo amountInfo) {
        this.amountInfo = amountInfo;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public void setCompany(FilterInfo company) {
        this.company = company;
    }

    public void setIdentityBuyer(boolean identityBuyer) {
        this.identityBuyer = identityBuyer;
    }

    public void setProducts(List<String> products) {
        // Clears the list and then copies every entry in. Passing the list from getProducts clears
        // it before the copy and leaves it empty, and passing null makes addAll throw
        // NullPointerException.
        this.products.clear();
        this.products.addAll(products);
    }

    public void setPurchaseDisplay(String purchaseDisplay) {
        this.purchaseDisplay = purchaseDisplay;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
