package com.melbeza.imcore.lib.model.message;

/**
 * 抢单助手消息中的一项。type 为 4 时是卡片，data 为卡片内容。
 */
public class GrabItemMessage {
    private int type;
    private String link;
    private String text;
    private GrabCardInfo data;

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    public GrabCardInfo getData() {
        return data;
    }
}
