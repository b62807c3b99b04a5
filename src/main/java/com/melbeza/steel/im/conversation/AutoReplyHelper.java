/*
 * Sends at most one auto-reply request per conversation per calendar day. The last reply time is
 * stored as JSON in the conversation's first extra-data field. When a reply is due, the new time
 * is written back and the conversation row is updated before the request goes out.
 */
package com.melbeza.steel.im.conversation;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.steel.im.model.ConversationExtralInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AutoReplyHelper {
    /**
     * When the extra data is blank, a new info object is created and a reply is sent at once. When
     * the data is present but parses to null, nothing is sent.
     */
    public static void sendAutoReplyIfNeeded(Context context, Conversation conversation) {
        ConversationExtralInfo extralInfo;
        String extraData = conversation.getConversationModel().getExtraData1();
        if (!TextUtils.isEmpty(extraData)) {
            extralInfo = GsonUtils.getPlainGson().fromJson(extraData, ConversationExtralInfo.class);
            if (extralInfo == null) {
                return;
            }
            Long time = extralInfo.autoReplyTime;
            // Days are compared as yyyy-MM-dd strings in the default time zone, not by elapsed
            // time. A reply saved at 23:59 and a call at 00:01 the next day give different
            // strings, so another reply goes out two minutes later.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String savedTime = simpleDateFormat.format(new Date(time));
            Date date = new Date(System.currentTimeMillis());
            String todayTime = simpleDateFormat.format(date);
            if (!savedTime.equals(todayTime)) {
                extralInfo.autoReplyTime = System.currentTimeMillis();
                saveAutoReplyInfo(context, conversation, extralInfo);
            }
        } else {
            extralInfo = new ConversationExtralInfo();
            extralInfo.autoReplyTime = System.currentTimeMillis();
            saveAutoReplyInfo(context, conversation, extralInfo);
        }
    }

    private static void saveAutoReplyInfo(Context context, Conversation conversation, ConversationExtralInfo extralInfo) {
        Gson converter = GsonUtils.getPlainGson();
        // The time is persisted before sending, so the day counts as handled even if the request
        // later fails; the callback ignores the outcome.
        conversation.getConversationModel().setExtraData1(converter.toJson(extralInfo));
        IMAccount.getInstance().getConversationManager().updateConversationDb(conversation);
        sendAutoReply(context, conversation.getConversationModel().getMemberId());
    }

    private static void sendAutoReply(Context context, String senderId) {
        ImNetService service = ServiceFactory.create(ImNetService.class);
        // The request carries the login key and current user id from AccountHelper plus the
        // conversation's member id, and runs asynchronously through enqueue.
        service.sendAuto(ApiEndpoints.DO_AUTO_REPLY_URL,
                AccountHelper.getInstance(context).getLoginKey(), senderId,
                AccountHelper.getInstance(context).getUserId())
                .enqueue(new AutoReplyCallback());
    }
}
