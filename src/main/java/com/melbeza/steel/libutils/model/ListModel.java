package com.melbeza.steel.libutils.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表数据
 */
public class ListModel<T> implements Serializable {
    private List<T> data;
    private int page;
    private int totalPage;
    private int count;

    public List<T> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCount() {
        return count;
    }
}
