package com.melbeza.steel.hrd.ordermanager.model;

/**
 * 不能报价的原因（可勾选）
 */
public class CantOrderReason {

    private String id;
    private String codeValue;
    private boolean checked;

    public String getId() {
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
