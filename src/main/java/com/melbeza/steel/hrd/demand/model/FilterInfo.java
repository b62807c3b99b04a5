package com.melbeza.steel.hrd.demand.model;

import java.io.Serializable;

/**
 * 筛选项：名称、id 以及是否选中
 */
public class FilterInfo implements Serializable {

    private String id;
    private String name;
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
