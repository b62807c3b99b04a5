/*
 * Bundles a conversation id, a list of message ids and a receiving member id, then turns the whole
 * object into JSON with toJson.
 */
package com.melbeza.imcore.lib.model.message;

import com.melbeza.steel.libutils.utils.GsonUtils;

import java.util.List;

public class MessageReadModel {
    private String conversationId;
    private List<Long> messageIds;
    private String receiveMemberId;

    public String getConversationId() {
        return this.conversationId;
    }

    public List<Long> getMessageId() {
        return this.messageIds;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setMessageId(List<Long> list) {
        this.messageIds = list;
    }

    public void setReceiveMemberId(String receiveMemberId) {
        this.receiveMemberId = receiveMemberId;
    }

    /**
     * Gson reads the fields by reflection, so receiveMemberId reaches the output even though it
     * has no getter. getMessageId and setMessageId act on the field messageIds, which appears
     * under that name.
     */
    public String toJson() {
        return GsonUtils.getSerializeNullsGson().toJson(this);
    }
}
