package com.melbeza.imcore.conversation;

public interface IYWConversationModel {
    YWConversationDraft getConversationDraft();
}
