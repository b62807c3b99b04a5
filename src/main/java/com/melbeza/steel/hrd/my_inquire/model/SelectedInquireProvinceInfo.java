/*
 * One province choice in an inquiry's region picker: its name and whether it is currently
 * selected, changed through setSelected.
 */
package com.melbeza.steel.hrd.my_inquire.model;

/**
 * @description: 询价填选地区省份信息
 */
public class SelectedInquireProvinceInfo {
    private String provinceName;
    private boolean isSelected;

    public String getProvinceName() {
        return provinceName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
