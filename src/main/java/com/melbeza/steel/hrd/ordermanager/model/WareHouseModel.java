package com.melbeza.steel.hrd.ordermanager.model;

/**
 * 仓库选项（名称和取值）
 */
public class WareHouseModel {

    private String name;
    private Long value;

    public String getName() {
        return name;
    }

    public Long getValue() {
        return value;
    }
}
