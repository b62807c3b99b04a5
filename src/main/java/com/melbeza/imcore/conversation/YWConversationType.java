package com.melbeza.imcore.conversation;

/**
 * 会话类型，getValue 为写入会话表 type 列的值。
 */
public enum YWConversationType {
    P2P(1), SHOP(2), Tribe(3), HJTribe(4), unknow(-1);

    private final int value;

    YWConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
