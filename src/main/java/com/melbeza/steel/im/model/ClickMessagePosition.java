package com.melbeza.steel.im.model;

/**
 * 点击的图片消息在图片列表中的位置。
 */
public class ClickMessagePosition {
    private long clientId;
    private int position;

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
