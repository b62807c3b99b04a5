package com.melbeza.steel.im.model;

/**
 * 会话置顶设置。
 */
public class TopSettingInfo {
    private String targetId;
    private boolean top;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
