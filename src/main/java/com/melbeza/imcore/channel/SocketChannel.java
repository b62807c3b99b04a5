package com.melbeza.imcore.channel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.conversation.ConversationModel;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.imcore.lib.model.message.MessageReadModel;
import com.melbeza.imcore.protocol.MessageCodec;
import com.melbeza.imcore.protocol.PacketMessage;
import com.melbeza.imcore.protocol.Session;
import com.melbeza.steel.libutils.utils.MainHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经长连接收发的会话数据包：发送消息（类型 9，回执中带服务端的消息）、清除未读（类型 15）
 * 和已读回执（类型 21）。回调都在主线程执行。
 */
public class SocketChannel {
    private static final short TYPE_SEND_MESSAGE = 9;
    private static final short TYPE_MARK_READ = 15;
    private static final short TYPE_MESSAGE_READ = 21;

    private static SocketChannel instance;

    /**
     * 消息只带标了 @Expose 的字段上行。
     */
    private final Gson messageGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    private final Session session;

    private SocketChannel(Session session) {
        this.session = session;
    }

    public static synchronized SocketChannel getInstance(Session session) {
        if (instance == null || instance.session != session) {
            instance = new SocketChannel(session);
        }
        return instance;
    }

    public void sendMessage(Message message, final IWxCallback callback) {
        session.sendMessage(TYPE_SEND_MESSAGE, messageGson.toJson(message), new Session.SendMessageCallback() {
            @Override
            public void onSuccess(PacketMessage packet) {
                Message backendMsg = null;
                try {
                    backendMsg = MessageCodec.fromJson(packet.getBody(), Message.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Message result = backendMsg;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
            }

            @Override
            public void onError(final short type, final String content) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(type, content);
                        }
                    }
                });
            }
        });
    }

    public void markedReaded(ConversationModel model) {
        JSONObject body = new JSONObject();
        try {
            body.put("conversationId", model.getConversationId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        session.sendMessage(TYPE_MARK_READ, body.toString());
    }

    public void sendMessageRead(MessageReadModel model, final IWxCallback callback) {
        session.sendMessage(TYPE_MESSAGE_READ, model.toJson(), new Session.SendMessageCallback() {
            @Override
            public void onSuccess(final PacketMessage packet) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(packet.getBody());
                        }
                    }
                });
            }

            @Override
            public void onError(final short type, final String content) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(type, content);
                        }
                    }
                });
            }
        });
    }

    private static void post(Runnable r) {
        MainHandler.get().post(r);
    }
}
