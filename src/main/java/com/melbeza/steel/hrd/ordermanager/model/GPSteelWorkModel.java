package com.melbeza.steel.hrd.ordermanager.model;

/**
 * 钢厂选项（名称和取值）
 */
public class GPSteelWorkModel {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }
}
