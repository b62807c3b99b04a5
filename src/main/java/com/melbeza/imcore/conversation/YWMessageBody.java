package com.melbeza.imcore.conversation;

import java.io.Serializable;

/**
 * 消息体：内容、摘要和附加数据。
 */
public class YWMessageBody implements Serializable {
    private String content;
    private String summary;
    private transient Object extraData;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
}
