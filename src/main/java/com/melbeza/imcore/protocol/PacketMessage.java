package com.melbeza.imcore.protocol;

/**
 * 解码后的数据包：包类型、头部 content-length 一行的值（code）和正文。
 */
public class PacketMessage {
    private final short type;
    private final int code;
    private final String body;

    public PacketMessage(short type, int code, String body) {
        this.type = type;
        this.code = code;
        this.body = body;
    }

    public short getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    /**
     * 好友关系变化（类型 20）的正文。
     */
    public static class RelationshipPacketContent {
        private int opType;
        private String memberId;
        private String info;
        private long timestamp;

        public int getOpType() {
            return opType;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getInfo() {
            return info;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    /**
     * 非 200 回执的正文。
     */
    public static class ErrorPacketContent {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
