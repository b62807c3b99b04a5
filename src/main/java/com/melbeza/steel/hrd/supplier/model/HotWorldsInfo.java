package com.melbeza.steel.hrd.supplier.model;

/**
 * 热门搜索词
 */
public class HotWorldsInfo {

    private String title;
    private String link;
    private int index;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public int getIndex() {
        return index;
    }
}
