package com.melbeza.steel.hrd.my_inquire.model;

/**
 * 撤销询价的原因（可勾选）
 */
public class InquireRepealReasonInfo {

    private int id;
    private String codeValue;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
