package com.melbeza.imcore.lib.model.contact;

public class MemberIdPhone {
    private String memberId;
    private String mobile;

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }
}
