/*
 * Paging request for demand records. The page number and count flag come from the constructor. The
 * material and product name filter lists stay null until set, and the getters return them as held,
 * with no copy or check.
 */
package com.melbeza.steel.hrd.demandv2.model;

import java.util.List;

public class GetDemandRecordModel {
    // 查询材质列表参数
    private List<Object> materialList;
    // 当前第几页
    private int page;
    // 查询品名列表参数
    private List<Object> productNameList;
    private boolean countFlag;

    /**
     * The only constructor, so callers must choose the count flag and page up front; both filter
     * lists start null.
     */
    public GetDemandRecordModel(boolean countFlag, int page) {
        this.countFlag = countFlag;
        this.page = page;
    }

    public List<Object> getMaterialList() {
        return materialList;
    }

    public int getPage() {
        return page;
    }

    public List<Object> getProductNameList() {
        return productNameList;
    }

    public boolean isCountFlag() {
        return countFlag;
    }

    public void setCountFlag(boolean countFlag) {
        this.countFlag = countFlag;
    }

    public void setMaterialList(List<Object> materialList) {
        this.materialList = materialList;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProductNameList(List<Object> productNameList) {
        this.productNameList = productNameList;
    }
}
