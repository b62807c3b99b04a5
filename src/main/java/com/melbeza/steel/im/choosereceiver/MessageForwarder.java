/*
 * Forwards a stored message, given as JSON, to another member's one-to-one conversation.
 * forwardFromJson parses the JSON and branches on the subtype. Images and files first go through
 * copyImageAndSend, whose UploadCallback swaps in the copied URL and then calls
 * sendToConversation; all other messages go to sendToConversation directly.
 */
package com.melbeza.steel.im.choosereceiver;

import android.app.Activity;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.channel.util.WXUtil;
import com.melbeza.imcore.conversation.YWMessageChannel;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.imcore.util.IMMessageUtil;
import com.melbeza.steel.im.conversation.AutoReplyHelper;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ApiUrls;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;

public class MessageForwarder {
    private MessageForwarder() { }

    static void sendToConversation(Message message, Activity activity,
                                   String memberId) {
        // Looks up the conversation by an id built from the logged-in user id and the receiver id.
        // Any auto-reply is sent before the message itself.
        final String loginId = AccountHelper.getInstance(activity).getUserId();
        Conversation convId = IMAccount.getInstance()
                .getConversationManager()
                .getConversationById(Conversation.generateConversionId(loginId, memberId));
        AutoReplyHelper.sendAutoReplyIfNeeded(activity, convId);
        prepareMessage(message);
        // Progress and success come through ForwardProgressCallback; the finish toast is posted as
        // soon as this call returns, not on success.
        convId.forwardMessage(message, new ForwardProgressCallback(activity, message));
        activity.runOnUiThread(new SendFinishToast(activity));
    }

    public static void forwardFromJson(String forwardMessageJson, String receiverId, Activity activity) {
        Message forwardMsg = GsonUtils.getPlainGson().fromJson(forwardMessageJson, Message.class);
        int subType        = forwardMsg.getSubType();
        // images and files are copied on the server before being sent; subtype 71 is re-sent as plain text
        if (subType == 1) {
            copyImageAndSend(activity, forwardMsg, receiverId, forwardMsg.getImagePreUrl(), subType);
        } else if (subType == 5) {
            copyImageAndSend(activity, forwardMsg, receiverId, forwardMsg.getFileMessageBody().getUrl(), subType);
        } else if (subType == 71) {
            // Keeps only the original's text; a new text message is built from it and sent in its
            // place.
            final Message distMsg = (Message) YWMessageChannel.createTextMessage(IMMessageUtil.getMessageText(forwardMsg));
            sendToConversation(distMsg, activity, receiverId);
        } else {
            sendToConversation(forwardMsg, activity, receiverId);
        }
    }

    /**
     * Gives the message a new client id and the server's current time, and resets both the message
     * id and the read flag to 0, so it no longer carries the original's identity or read state.
     */
    private static void prepareMessage(Message message) {
        message.setClientMsgId(WXUtil.getClientMessageId());
        message.setTimestamp(IMAccount.getInstance().getServerTime());
        message.setMsgId(0L);
        message.setRead(0);
    }

    /**
     * Asks the server to copy remoteUrl for memberId using the login key. Sending continues only
     * in UploadCallback, where type decides which URL field is replaced.
     */
    private static void copyImageAndSend(final Activity activity, final Message message, final String memberId, String remoteUrl, int type) {
        ImNetService imNetService = ServiceFactory.create(ImNetService.class);
        imNetService.imgCopy(ApiUrls.COPY_URL, AccountHelper.getInstance(activity).getLoginKey(), remoteUrl,
                memberId)
                .enqueue(new UploadCallback(type, message, activity, memberId));
    }
}
