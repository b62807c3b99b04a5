package com.melbeza.imcore.lib.presenter.message;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.conversation.YWMessage;

/**
 * 消息发送
 */
public interface IMessagePresenter {

    void sendP2PChunkMessage(String p2pCCode, YWMessage message, long tribeId, IWxCallback result);

    void sendAutoReplyRsp(YWMessage message, long toContactAccountId, IWxCallback result);

    interface IMessageListener {
        boolean onItemComing();

        boolean onItemUpdated();

        boolean onItemChanged();
    }
}
