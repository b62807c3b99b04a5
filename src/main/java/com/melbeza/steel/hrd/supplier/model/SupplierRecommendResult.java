package com.melbeza.steel.hrd.supplier.model;

import java.util.List;

/**
 * 找供应商的一页结果
 */
public class SupplierRecommendResult {

    private List<SupplierInfo> suppliers;
    private int amount;
    private int page;
    private int totalPage;

    public List<SupplierInfo> getSuppliers() {
        return suppliers;
    }

    public int getAmount() {
        return amount;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
