package com.melbeza.imcore.lib.presenter.conversation;

/**
 * 会话接口
 */
public interface IConversation {

    /**
     * 会话列表监听：会话把自己加入列表时回调。
     */
    interface IConversationListListener {
        void onSelfAdded(Conversation conversation);
    }
}
