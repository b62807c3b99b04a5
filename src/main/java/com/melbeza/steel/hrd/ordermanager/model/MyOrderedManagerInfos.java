package com.melbeza.steel.hrd.ordermanager.model;

import java.util.List;

/**
 * 卖家报价管理列表的一页，带各项计数
 */
public class MyOrderedManagerInfos {

    private List<MyOrderedManagerInfo> demandList;
    private int totalPage;
    private int count;
    private List<String> provinceList;
    private int complainCount;
    private int canQuoteDemandCount;

    public List<MyOrderedManagerInfo> getDemandList() {
        return demandList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCount() {
        return count;
    }

    public List<String> getProvinceList() {
        return provinceList;
    }

    public int getComplainCount() {
        return complainCount;
    }

    public int getCanQuoteDemandCount() {
        return canQuoteDemandCount;
    }
}
