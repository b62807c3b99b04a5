package com.melbeza.steel.im.model;

/**
 * 被拒绝报价的材质；status 为本地状态 original / loading / complete。
 */
public class RefuseInvitedMaterialInfo {
    private String title;
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
