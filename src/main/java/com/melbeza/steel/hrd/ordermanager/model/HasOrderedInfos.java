package com.melbeza.steel.hrd.ordermanager.model;

import java.util.List;

/**
 * 已报价的供应商列表
 */
public class HasOrderedInfos {

    private boolean show;
    private List<HasOrderedInfo> list;

    public boolean isShow() {
        return show;
    }

    public List<HasOrderedInfo> getList() {
        return list;
    }
}
