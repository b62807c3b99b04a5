/*
 * Receives notice when an automatic cloud sync starts and when a conversation's sync finishes with
 * a result code and messages.
 */
package com.melbeza.imcore.channel.cloud;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.conversation.YWMessage;

import java.util.List;

public interface AutoCloudChatNotify
{
    public void onStartAutoSync(IWxCallback callback);

    public void onFinishSync(String conversationId, int resultCode, List<YWMessage> messageList, IWxCallback clbk);
}
