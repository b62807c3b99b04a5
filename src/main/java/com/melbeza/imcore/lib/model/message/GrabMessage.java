/*
 * Carries a title, a text content and a list of GrabItemMessage entries. setMsgArray stores the
 * list reference as passed, so a caller that keeps the list shares it with this object.
 */
package com.melbeza.imcore.lib.model.message;

import java.util.List;

public class GrabMessage {
    private String content;
    private List<GrabItemMessage> msgArray;
    private String title;

    public String getContent() {
        return this.content;
    }

    public List<GrabItemMessage> getMsgArray() {
        return this.msgArray;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgArray(List<GrabItemMessage> list) {
        this.msgArray = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
