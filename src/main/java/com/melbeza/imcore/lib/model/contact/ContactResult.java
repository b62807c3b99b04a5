package com.melbeza.imcore.lib.model.contact;

/**
 * 联系人操作的结果：reasonCode 取 ISystemCode 中的值，成功时 data 为联系人。
 */
public class ContactResult {
    private final int reasonCode;
    private final Contact data;

    public ContactResult(int reasonCode, Contact data) {
        this.reasonCode = reasonCode;
        this.data = data;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public Contact getData() {
        return data;
    }
}
