package com.melbeza.imcore.lib.model.message;

import java.util.List;

/**
 * 自动回复消息（子类型 71）的内容：一组可点的回复项。
 */
public class AutoReplyQuestions implements IMessageInnerContent {
    private List<AutoReplyContent> autoReplys;

    public List<AutoReplyContent> getAutoReplys() {
        return autoReplys;
    }

    /**
     * 一项回复：显示的前缀与文字；opType 0 打开链接，1 发起聊天，2 发送问题。
     */
    public static class AutoReplyContent {
        private String text;
        private String prefix;
        private int type;
        private int opType;
        private AutoReplyData data;

        public String getText() {
            return text;
        }

        public String getPrefix() {
            return prefix;
        }

        public int getType() {
            return type;
        }

        public int getOpType() {
            return opType;
        }

        public AutoReplyData getData() {
            return data;
        }
    }

    public static class AutoReplyData {
        private String linkUrl;
        private String memberId;
        private int questionId;

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getMemberId() {
            return memberId;
        }

        public int getQuestionId() {
            return questionId;
        }
    }
}
