package com.melbeza.imcore.conversation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melbeza.imcore.IMSysUtil;
import com.melbeza.imcore.MessageListener;
import com.melbeza.imcore.lib.model.conversation.ConversationModel;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.MessageReadModel;
import com.melbeza.imcore.lib.presenter.conversation.Conversation;
import com.melbeza.imcore.lib.presenter.conversation.IConversation;
import com.melbeza.imcore.protocol.MessageCodec;
import com.melbeza.steel.libutils.db.ConversationContract;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前账号的会话表：从会话库加载，按会话 id 取会话（没有就新建一个临时会话），
 * 并把长连接推来的消息（类型 9、10、11）和已读回执（类型 22）交给对应的会话。
 * 推送在主线程处理。
 */
public class ConversationManager implements MessageListener, IConversation.IConversationListListener {
    private static final short TYPE_READ_RECEIPT = 22;
    private static final short TYPE_NATIVE_STATE = 10002;

    private final Map<String, Conversation> conversations = new HashMap<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private String loadedUserId;

    public ConversationManager() {
    }

    private static Context context() {
        return IMSysUtil.sAppContext;
    }

    private static String userId() {
        return AccountHelper.getInstance(context()).getUserId();
    }

    /**
     * 账号变化后重新从库里加载；被删除（del_flag=1）的会话不加载。
     */
    private void loadIfNeeded() {
        String userId = userId();
        if (loadedUserId != null && TextUtils.equals(userId, loadedUserId)) {
            return;
        }
        conversations.clear();
        loadedUserId = userId;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Cursor cursor = DatabaseHelper.query(context(), ConversationContract.ConversationEntry.CONTENT_URI, userId,
                null, "del_flag is null or del_flag=0", null, null);
        if (cursor == null) {
            return;
        }
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                ConversationModel model = new ConversationModel(cursor);
                // content 存的是最后一条消息的 JSON：还原成那条消息，会话行按它显示
                Message last = MessageCodec.fromJson(model.getContent(), Message.class);
                if (last != null) {
                    model.setLastMessage(last);
                }
                conversations.put(model.getConversationId(), new Conversation(this, model, context()));
            }
        } finally {
            cursor.close();
        }
    }

    public synchronized void clearData() {
        for (Conversation conversation : conversations.values()) {
            conversation.clearData();
        }
        conversations.clear();
        loadedUserId = null;
    }

    /**
     * 总是返回会话；库里没有的会话新建为临时会话，写库后才出现在会话列表里。
     */
    public synchronized Conversation getConversationById(String conversationId) {
        loadIfNeeded();
        Conversation conversation = conversations.get(conversationId);
        if (conversation == null) {
            ConversationModel model = new ConversationModel(conversationId);
            model.setConversationType(YWConversationType.P2P);
            conversation = new Conversation(this, model, context());
            conversation.setTemp(true);
            conversations.put(conversationId, conversation);
        }
        return conversation;
    }

    /**
     * 非临时会话，按 Conversation 的排序规则排好。
     */
    public synchronized List<Conversation> getConversationList() {
        loadIfNeeded();
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (!conversation.isTemp()) {
                list.add(conversation);
            }
        }
        Collections.sort(list);
        return list;
    }

    public synchronized void updateConversationDb(Conversation conversation) {
        conversation.setTemp(false);
        conversations.put(conversation.getConversationId(), conversation);
        DatabaseHelper.insertOrReplace(context(), ConversationContract.ConversationEntry.CONTENT_URI, userId(),
                conversation.getConversationModel().getContentValues());
    }

    /**
     * 从列表中移除，库中的行标记为删除；再来消息时会话重新出现。
     */
    public synchronized void deleteConversation(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        conversations.remove(conversation.getConversationId());
        ContentValues values = new ContentValues();
        values.put("del_flag", 1);
        values.put("unreadcount", 0);
        DatabaseHelper.update(context(), ConversationContract.ConversationEntry.CONTENT_URI, userId(),
                "conversation_id=?", new String[]{conversation.getConversationId()}, values);
    }

    public void removeConversation(String memberId) {
        deleteConversation(getConversationById(Conversation.generateConversionId(userId(), memberId)));
    }

    public int getAllUnReadCount() {
        int count = 0;
        for (Conversation conversation : getConversationList()) {
            count += conversation.getUnreadCount();
        }
        return count;
    }

    public int getUnReadPersonCount() {
        int count = 0;
        for (Conversation conversation : getConversationList()) {
            if (conversation.getUnreadCount() > 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onSelfAdded(Conversation conversation) {
        updateConversationDb(conversation);
    }

    @Override
    public void onMessage(final short type, final String body) {
        if (type == TYPE_NATIVE_STATE || TextUtils.isEmpty(body)) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type == TYPE_READ_RECEIPT) {
                    MessageReadModel readModel = MessageCodec.fromJson(body, MessageReadModel.class);
                    if (readModel != null && !TextUtils.isEmpty(readModel.getConversationId())) {
                        getConversationById(readModel.getConversationId()).onReadMessage(readModel);
                    }
                    return;
                }
                Message message = MessageCodec.fromJson(body, Message.class);
                if (message == null || message.getFrom() == null) {
                    return;
                }
                String conversationId = message.getConversationId();
                if (TextUtils.isEmpty(conversationId)) {
                    conversationId = Conversation.generateConversionId(message.getFrom(), message.getTo());
                    message.setConversationId(conversationId);
                }
                Conversation conversation = getConversationById(conversationId);
                conversation.onMessage(message, userId());
            }
        });
    }
}
