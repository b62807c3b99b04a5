/*
 * Gson model for a push's extra payload, filled from the JSON object's fields.
 * PushNotificationRouter reads from and senderName for chats and appUrl for URL messages; the
 * other fields are carried as parsed.
 */
package com.melbeza.steel.push.model;

public class AliPushExtraInfo {
    private String appUrl;

    private String content;

    private String conversationId;

    /**
     * Held as a String here, unlike the long demandId in DemandIdExtra and DemandQuotationExtra.
     */
    private String demandId;

    private String from;

    /**
     * The only primitive field: an absent key leaves it 0, while the String fields stay null.
     */
    private int fromType;

    private String matchId;

    private String senderName;

    private String to;

    public String getAppUrl() {
        return appUrl;
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getDemandId() {
        return demandId;
    }

    public String getFrom() {
        return from;
    }

    public int getFromType() {
        return fromType;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTo() {
        return to;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
