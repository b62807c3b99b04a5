/*
 * A process-wide singleton that ties the long-connection Session to the app. It logs in and out,
 * binds or unbinds the push account, and passes received packets to a MessageDispatcher that feeds
 * the conversation and contact managers. The Session calls back into it through Session.Callback,
 * and the connection-state, login-result and error callbacks are re-posted to the main looper.
 * init(Context) must run before getInstance(). A pending login callback is answered once and then
 * cleared, so later errors go to the connection error listener.
 */
package com.melbeza.imcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.sdk.android.push.CommonCallback;
import com.melbeza.imcore.channel.AliyunPushHelper;
import com.melbeza.imcore.channel.event.IConnectStateListener;
import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.channel.service.DataNetworkManager;
import com.melbeza.imcore.channel.service.IMContext;
import com.melbeza.imcore.conversation.ConversationManager;
import com.melbeza.imcore.lib.presenter.contact.ContactManager;
import com.melbeza.imcore.protocol.PacketMessage;
import com.melbeza.imcore.protocol.Session;
import com.melbeza.imcore.protocol.message.LoginResponse;

import java.util.concurrent.CopyOnWriteArraySet;

public class IMAccount implements LoginService, Session.Callback {
    private static final boolean LOG_DEBUG = false;
    private static final String TAG = "IMAccount";
    /**
     * Packet types the constructor subscribes the conversation manager to; type 20 is consumed by
     * the dispatcher's relationship branch and never reaches these per-type lists.
     */
    private static final short[] MESSAGE_TYPES = new short[]{9, 10, 11, 10002, 22};
    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile IMAccount instance;
    private LoginService loginService;

    private String memberId;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<IConnectStateListener> connectStateListeners = new CopyOnWriteArraySet();
    private final Session session = new Session();
    /**
     * Set by login, and nulled by the first onLoginSuccess or onLoginError and by logout, so one
     * login gets at most one answer.
     */
    private IWxCallback loginCallback;
    private ConnectionErrorListener connectionErrorListener;
    private MessageDispatcher messageDispatcher;
    private ConversationManager conversationManager;
    private ContactManager contactManager;
    private IMContext imContext;

    /**
     * Wires the dispatcher before anything can arrive: the conversation manager gets the
     * MESSAGE_TYPES packets and the contact manager gets relationship changes.
     */
    private IMAccount() {
        this.messageDispatcher = new MessageDispatcher();
        this.conversationManager = new ConversationManager();
        this.messageDispatcher.registerListener(MESSAGE_TYPES, this.conversationManager);
        this.contactManager = new ContactManager(this);
        this.messageDispatcher.registerContactRelationChangeListener(this.contactManager);
        this.loginService = this;
        imContext = new IMContext();
    }

    public static IMAccount getInstance() {
        if (instance == null) {
            synchronized (IMAccount.class) {
                if (instance == null) {
                    // Until init(Context) has stored a context, each call throws
                    // IllegalStateException; once an instance exists, the check is skipped.
                    if (IMSysUtil.sAppContext != null) {
                        instance = new IMAccount();
                    } else {
                        throw new IllegalStateException("调用getInstance()之前必须先调用init");
                    }
                }
            }
        }
        return instance;
    }

    public static void init(Context ctx) {
        // Keeps the application context rather than ctx itself, so the static field does not hold
        // an Activity.
        IMSysUtil.sAppContext = ctx.getApplicationContext();
    }

    private void initAfterUserInfoPrepared() {
        this.contactManager.init();
    }

    public ConnectState getConnectState() {
        return this.session.getConnectState();
    }

    public ContactManager getContactManager() {
        return this.contactManager;
    }

    public ConversationManager getConversationManager() {
        return conversationManager;
    }

    public LoginService getLoginService() {
        return this.loginService;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public MessageDispatcher getMessageDispatcher() {
        return this.messageDispatcher;
    }

    public long getServerTime() {
        return imContext.getServerTime();
    }

    public Session getSession() {
        return this.session;
    }

    public void login(String memberId, String pwd, IWxCallback callback) {
        this.memberId = memberId;
        // Registering this object as the Session callback before session.login ensures that the
        // login outcome reaches onLoginSuccess or onLoginError.
        this.session.setCallback(this);
        this.loginCallback = callback;
        this.session.login(pwd);
        // The contact manager is initialised as soon as login is requested, without waiting for
        // the server's reply.
        initAfterUserInfoPrepared();
    }

    /**
     * Tears down in this order: the session, the push binding (result ignored), the network
     * receiver, and the cached data. It then clears the member id and the pending login, and calls
     * callback on the caller's thread rather than posting it.
     */
    public void logout(IWxCallback callback) {
        this.session.logout();
        AliyunPushHelper.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

        DataNetworkManager.getInstance().unRegisterNetBroadCastReceiver(IMSysUtil.sAppContext);
        this.conversationManager.clearData();
        this.contactManager.clearData();
        this.loginCallback = null;
        this.memberId = null;
        if (callback != null) {
            callback.onSuccess(null);
        }

    }

    public void onConnectState(final ConnectState state) {
        // Listeners always run on the main thread; the copy-on-write set lets a listener
        // unregister itself inside connectStateChanged without disturbing the loop.
        this.uiHandler.post(new Runnable() {
            public void run() {

                for (IConnectStateListener l : IMAccount.this.connectStateListeners) {
                    l.connectStateChanged(state);
                }

            }
        });
    }

    public void onLoginError(final int code, final String info) {
        // DataNetworkManager builds a PhoneStateListener, which needs a Looper, when first used, and
        // this runs on the long link's thread: it is called on the main thread.
        this.uiHandler.post(new Runnable() {
            public void run() {
                DataNetworkManager.getInstance().unRegisterNetBroadCastReceiver(IMSysUtil.sAppContext);
            }
        });
        // A pending login receives the error and is cleared. Otherwise the connection error
        // listener receives it, and if neither is set, the error is dropped.
        if (this.loginCallback != null) {
            // Copied to a final local because the Runnable runs later and the field is nulled on
            // the next statement.
            final IWxCallback callback = this.loginCallback;
            this.uiHandler.post(new Runnable() {
                public void run() {
                    callback.onError(code, info);
                }
            });
            this.loginCallback = null;
        } else if (this.connectionErrorListener != null) {
            final ConnectionErrorListener l = this.connectionErrorListener;
            this.uiHandler.post(new Runnable() {
                public void run() {
                    l.onError(code, info);
                }
            });
        }

    }

    public void onLoginSuccess(LoginResponse response) {
        this.uiHandler.post(new Runnable() {
            public void run() {
                // The counterpart of the unregister in onLoginError and logout; it is posted to
                // the main thread for the same reason given there.
                DataNetworkManager.getInstance().registerNetBroadCastReceiver(IMSysUtil.sAppContext);
            }
        });
        // Ties push delivery to the member id stored by login; the outcome of the bind is not
        // acted on.
        AliyunPushHelper.getCloudPushService().bindAccount(this.memberId, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                // 绑定成功不做处理
            }

            @Override
            public void onFailed(String s, String s1) {
                // 绑定失败不做处理
            }
        });

        // The device's elapsed time and the server timestamp are stored as a pair at the same
        // moment, and getServerTime reads from this context; elapsedRealtime is unaffected by
        // wall-clock changes.
        imContext.setLocalTime(SystemClock.elapsedRealtime());
        imContext.setServerTime(response.timestamp);

        if (this.loginCallback != null) {
            final IWxCallback callback = this.loginCallback;
            this.uiHandler.post(new Runnable() {
                public void run() {
                    // A successful login reports a one-element array holding null, not any data
                    // from response.
                    callback.onSuccess(new Object[]{null});
                }
            });
            this.loginCallback = null;
        }

    }

    public void onReceiveMessage(PacketMessage packet) {
        if (this.messageDispatcher != null) {
            // Runs on whatever thread the Session delivers from; unlike the state callbacks,
            // nothing is posted to the main looper.
            this.messageDispatcher.onMessage(packet.getType(), packet.getBody());
        }

    }

    public void registerConnectStateListener(IConnectStateListener l) {
        // Null is rejected, while adding the same listener twice has no effect because the set
        // keeps one copy.
        if (l == null) {
            throw new IllegalArgumentException("listener must not be null");
        } else {
            this.connectStateListeners.add(l);
        }
    }

    public void setConnectionErrorListener(ConnectionErrorListener l) {
        this.connectionErrorListener = l;
    }

    public void unregisterConnectStateListener(IConnectStateListener l) {
        // Unlike register, a null listener is silently ignored here.
        if (l == null) {
            ;
        } else {
            this.connectStateListeners.remove(l);
        }
    }

    public interface ConnectionErrorListener {
        void onError(int code, String info);
    }
}
