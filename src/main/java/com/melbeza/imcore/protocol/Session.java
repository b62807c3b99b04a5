/*
 * Keeps the long connection to the IM server through a NetworkChannel, tracking a detailed
 * internal State that is collapsed into the public ConnectState sent to Callback. login either
 * connects to a cached address or first fetches the address list over HTTP. After a failed fetch
 * it retries every 30 seconds while the device has a network, and again when connectivity
 * broadcasts report a network. NetworkCallback feeds channel events back as state changes, login
 * results, pushes and replies. Replies are matched by request id against entries in sentMessages.
 * The lock monitor guards connection state and address fields, sentMessages is guarded by its own
 * monitor, and callback is read without either.
 */
package com.melbeza.imcore.protocol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import com.melbeza.imcore.ConnectState;
import com.melbeza.imcore.IMSysUtil;
import com.melbeza.imcore.channel.IMHttpNetService;
import com.melbeza.imcore.net.NetConfig;
import com.melbeza.imcore.net.NetMessage;
import com.melbeza.imcore.net.NetworkChannel;
import com.melbeza.imcore.net.NetworkChannelMarsImpl;
import com.melbeza.imcore.protocol.message.ExceptionMessage;
import com.melbeza.imcore.protocol.message.LoginResponse;
import com.melbeza.imcore.util.codec.UTF8;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.MainHandler;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * 会话，维持和IM服务器的长连接。
 */
public class Session {

    /**
     * Only CONNECTED lets sendMessage proceed, and only FETCHING_SERVER_ADDRESS_FAILED makes the
     * connectivity receiver act.
     */
    private enum State {
        NOT_CONNECTED,
        CONNECTING,
        CONNECTED,
        CONNECT_FAILED,
        FETCHING_SERVER_ADDRESS,
        FETCHING_SERVER_ADDRESS_FAILED,
    }

    /**
     * onConnectState is invoked while lock is held.
     */
    public interface Callback {

        void onLoginSuccess(LoginResponse response);

        void onLoginError(int code, String info);

        void onReceiveMessage(PacketMessage message);

        void onConnectState(ConnectState connectState);

    }

    /**
     * onError gets the original type and content when the session is not connected or the channel
     * reports a send failure, but gets the code and msg from the error body when the server
     * answers with a non-200 code.
     */
    public interface SendMessageCallback {

        void onSuccess(PacketMessage message);

        void onError(short type, String content);
    }

    /* 发送的消息，等待回执。 */
    private static class SentMessage {
        final short type;
        final String content;
        final SendMessageCallback callback;

        public SentMessage(short type, String content, SendMessageCallback callback) {
            this.type = type;
            this.content = content;
            this.callback = callback;
        }
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        private Context context;
        private ConnectivityManager connectivityManager;
        /**
         * Guards both directions: a second registerReceiver is skipped, and unregisterReceiver,
         * which throws IllegalArgumentException for a receiver that is not registered, is never
         * called twice.
         */
        private boolean registered;

        public ConnectivityReceiver(Context context) {
            this.context = context;
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        boolean isConnected() {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnected();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (lock) {
                // Acts only after a failed address fetch. With a network it removes any pending
                // delayed retry before posting, so one fetch is queued to run at once. Without a
                // network it just drops the pending retry.
                if (Session.this.state == State.FETCHING_SERVER_ADDRESS_FAILED) {
                    Handler handler = MainHandler.get();
                    if (isConnected()) {
                        handler.removeCallbacks(fetchServerAddressRunnable);
                        handler.post(fetchServerAddressRunnable);
                    } else {
                        handler.removeCallbacks(fetchServerAddressRunnable);
                    }
                }
            }
        }

        synchronized void register() {
            if (registered) {
                return;
            }

            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this, filter);
        }

        synchronized void unregister() {
            if (!registered) {
                return;
            }

            registered = false;
            context.unregisterReceiver(this);
        }
    }

    private static final String TAG = "Session";
    private static final boolean LOG_DEBUG = false;

    /**
     * 30 000 ms between address-fetch retries.
     */
    private static final long RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(30);


    private final Object lock = new Object();
    /**
     * Cached after the first successful fetch and not cleared by logout, so later logins connect
     * directly without fetching.
     */
    private String serverIp;
    private int serverPort;

    private State state = State.NOT_CONNECTED;
    private ConnectState connectState = ConnectState.NOT_CONNECTED;
    /**
     * Once set, login with a different key throws until logout clears it.
     */
    private String loginKey;
    private NetworkChannel channel;

    private IMHttpNetService imHttpNetService;
    /**
     * The in-flight fetch, compared by identity in its callbacks so that a finished stale call
     * never clears a newer one.
     */
    private Call fetchServerAddressCall;
    /**
     * Runs on the main handler, outside any caller's lock, so it takes lock itself.
     */
    private final Runnable fetchServerAddressRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                Session.this.fetchServerAddressLocked();
            }
        }
    };

    /**
     * Keyed by request id. An entry is removed by its response or its send failure, so each
     * callback fires at most once; logout clears all entries without calling them.
     */
    private final SparseArray<SentMessage> sentMessages = new SparseArray<>();
    private Callback callback;

    private final ConnectivityReceiver connectivityReceiver;

    /**
     * Depends on IMSysUtil.sAppContext already holding a context, since both the channel and the
     * connectivity service come from it.
     */
    public Session() {
        Context context = IMSysUtil.sAppContext;
        this.channel = new NetworkChannelMarsImpl(context);

        channel.setCallback(new NetworkCallback());
        connectivityReceiver = new ConnectivityReceiver(context);

        imHttpNetService = ServiceFactory.create(IMHttpNetService.class);
    }

    private void connectLocked() {
        if (serverIp != null) {
            channel.setServerAddress(serverIp, serverPort);
            channel.connect();
        } else {
            // The receiver is registered only on the fetch path, because broadcasts matter only
            // while no address is known.
            connectivityReceiver.register();
            fetchServerAddressLocked();
        }
    }

    private void disconnectIfNeedLocked() {
        // NOT_CONNECTED means nothing is running. Any other state, CONNECT_FAILED included, is
        // torn down.
        if (state == State.NOT_CONNECTED) {
            return;
        }

        if (fetchServerAddressCall != null) {
            // After cancel, the call's callbacks see isCanceled() and change nothing.
            fetchServerAddressCall.cancel();
            fetchServerAddressCall = null;
        }
        MainHandler.get().removeCallbacks(fetchServerAddressRunnable);
        connectivityReceiver.unregister();

        channel.disconnect();
        setStateLocked(State.NOT_CONNECTED);
    }

    private void fetchServerAddressLocked() {
        // Set first, so the public state reads CONNECTING while the address is being fetched.
        setStateLocked(State.FETCHING_SERVER_ADDRESS);
        final Call call = imHttpNetService.getServerList(NetConfig.GET_MESSAGE_ADDRESS_URL);
        fetchServerAddressCall = call;
        call.enqueue(new BaseModelIMCallback<BaseModelIM<List<String>>, List<String>>() {
            @Override
            public void onFail(String reason) {
                Log.e(TAG, "获取IM服务器地址列表失败, reason=" + reason);

                synchronized (lock) {
                    if (fetchServerAddressCall == call) {
                        fetchServerAddressCall = null;
                    }

                    if (call.isCanceled()) {
                        return;
                    }

                    setStateLocked(State.FETCHING_SERVER_ADDRESS_FAILED);
                    // Without a network no timer is set; the connectivity receiver starts the
                    // fetch once the network returns.
                    if (connectivityReceiver.isConnected()) {
                        MainHandler.get().postDelayed(fetchServerAddressRunnable, RETRY_DELAY_MILLIS);
                    }
                }
            }

            @Override
            public void onSuccess(List<String> address) {
                synchronized (lock) {
                    if (fetchServerAddressCall == call) {
                        fetchServerAddressCall = null;
                    }

                    if (call.isCanceled()) {
                        return;
                    }

                    if (address != null && address.size() > 0) {
                        String[] value = address.get(0).split(":");
                        if (value != null && value.length >= 2) {
                            String ip = value[0];
                            String port = value[1];
                            Log.i(TAG, "ip port " + ip + "  port " + port);
                            serverIp = ip;
                            serverPort = Integer.parseInt(port);
                            channel.setServerAddress(serverIp, serverPort);
                            channel.connect();
                        }
                    }
                }
            }
        });
    }

    private boolean onLoginResponse(NetMessage netMessage) {
        PacketMessage packetMessage = MessageCodec.decode(netMessage);
        short messageType = netMessage.getType();
        int requestId = netMessage.getRequestId();

        // Only type 4 is handled. The method returns true only for code 200, even when no callback
        // is set; every other case returns false.
        if (messageType == 4) {
            int code = packetMessage.getCode();
            if (code == 200) {
                if (callback != null) {
                    LoginResponse response = MessageCodec.fromJson(packetMessage.getBody(), LoginResponse.class);
                    callback.onLoginSuccess(response);
                }
                return true;
            } else {
                if (callback != null) {
                    int loginErrorCode = 0;
                    String loginErrorMsg = "";
                    // Only a 500 body is parsed as ExceptionMessage. Other non-200 codes report
                    // code 0 and an empty message.
                    if (code == 500) {
                        ExceptionMessage exceptionMessage = MessageCodec.fromJson(packetMessage.getBody(), ExceptionMessage.class);
                        loginErrorCode = exceptionMessage.code;
                        loginErrorMsg = exceptionMessage.msg;
                    }
                    callback.onLoginError(loginErrorCode, loginErrorMsg);
                }
            }
        }
        return false;
    }

    private void onReceiveMessage(NetMessage netMessage, boolean isPush) {
        PacketMessage message = MessageCodec.decode(netMessage);
        int requestId = netMessage.getRequestId();
        int type = netMessage.getType();

        // Pushes go straight to the session callback. Responses go only to the SendMessageCallback
        // registered under their request id, and a response with no entry is dropped.
        if (isPush) {
            Callback callback = this.callback;
            if (callback != null) {
                callback.onReceiveMessage(message);
            }
        } else {
            SentMessage sentMessage;
            // The lookup and removal share one monitor with onMessageSendFail, so a response and a
            // send failure for the same id cannot both claim the entry.
            synchronized (sentMessages) {
                sentMessage = sentMessages.get(requestId);
                if (sentMessage != null) {
                    sentMessages.remove(requestId);
                }
            }

            if (sentMessage != null && sentMessage.callback != null) {
                if (message.getCode() == 200) {
                    sentMessage.callback.onSuccess(message);
                } else {
                    PacketMessage.ErrorPacketContent content = GsonUtils.getPlainGson()
                            .fromJson(message.getBody(), PacketMessage.ErrorPacketContent.class);
                    // The code is narrowed to short: 70000 becomes 4464.
                    sentMessage.callback.onError((short)content.getCode(), content.getMsg());
                }
            }
        }
    }

    private void setState(State state) {
        synchronized (lock) {
            setStateLocked(state);
        }
    }


    private void setStateLocked(State state) {
        // The change is reported only if the mapped ConnectState differs. FETCHING_SERVER_ADDRESS
        // to CONNECTING changes State, but both map to CONNECTING, so no callback fires.
        if (this.state == state) {
            return;
        }

        this.state = state;

        ConnectState connectState = this.connectState;
        switch (state) {
            case NOT_CONNECTED:
            case CONNECT_FAILED:
            case FETCHING_SERVER_ADDRESS_FAILED:
                connectState = ConnectState.NOT_CONNECTED;
                break;
            case FETCHING_SERVER_ADDRESS:
            case CONNECTING:
                connectState = ConnectState.CONNECTING;
                break;
            case CONNECTED:
                connectState = ConnectState.CONNECTED;
                break;
        }

        if (connectState != this.connectState) {
            this.connectState = connectState;
            Callback callback = this.callback;
            if (callback != null) {
                callback.onConnectState(connectState);
            }
        }

    }

    /**
     * 获取连接状态
     */
    public ConnectState getConnectState() {
        synchronized (lock) {
            return connectState;
        }
    }

    /**
     * 连接到IM服务器，进行登录
     *
     * @param loginKey 登录用的key
     */
    public void login(String loginKey) {
        // Validated before taking lock, so a bad key throws without touching state.
        if (loginKey == null || loginKey.isEmpty()) {
            throw new IllegalArgumentException("loginKey must not be null or empty");
        }

        synchronized (lock) {
            if (this.loginKey != null &&
                    !this.loginKey.equals(loginKey)) {
                throw new IllegalArgumentException("has signed in with a different loginKey");
            }

            this.loginKey = loginKey;

            // Logging in again with the same key tears down any pending fetch, retry or channel
            // before reconnecting.
            disconnectIfNeedLocked();
            channel.setLoginKey(loginKey);
            connectLocked();
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        synchronized (lock) {
            // The two monitors are taken one after the other, never nested.
            disconnectIfNeedLocked();
            loginKey = null;
        }
        synchronized (sentMessages) {
            sentMessages.clear();
        }
    }

    /**
     * 发送消息。
     *
     * @param type 消息类型
     * @param content 消息内容
     */
    public void sendMessage(short type, String content) {
        sendMessage(type, content, null);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 发送消息。
     *
     * @param type 消息类型
     * @param content 消息内容
     * @param callback 发送回调
     */
    public void sendMessage(short type, String content, SendMessageCallback callback) {
        synchronized (lock) {
            // When not connected, onError fires synchronously with the original arguments and
            // nothing is sent or recorded.
            if (this.state != State.CONNECTED) {
                if (callback != null) {
                    callback.onError(type, content);
                }
                return;
            }
        }

        // The NetMessage length is the whole framed packet, header lines included, not just the
        // content.
        byte[] bytes = UTF8.toBytes(MessageCodec.encode(content));
        NetMessage netMessage = new NetMessage(type, bytes.length, bytes);
        SentMessage sentMessage = new SentMessage(type, content, callback);
        synchronized (sentMessages) {
            // Registered before the channel send, so an immediate response or send failure finds
            // the entry.
            sentMessages.put(netMessage.getRequestId(), sentMessage);
        }
        channel.sendMessage(netMessage);
    }

    private class NetworkCallback implements NetworkChannel.Callback {

        @Override
        public boolean onLoginResponse(NetMessage netMessage) {
            return Session.this.onLoginResponse(netMessage);
        }

        @Override
        public void onConnecting() {
            Log.i(TAG, "onConnecting");
            setState(State.CONNECTING);
        }

        @Override
        public void onConnected() {
            Log.i(TAG, "onConnected");
            setState(State.CONNECTED);
        }

        @Override
        public void onConnectFailed(Exception e) {
            Log.e(TAG, "onConnectFailed", e);
            setState(State.CONNECT_FAILED);
        }

        @Override
        public void onDisconnect() {
            Log.i(TAG, "onDisconnect");
            // A dropped connection is treated like a failed connect, so it reports NOT_CONNECTED;
            // nothing here reconnects.
            setState(State.CONNECT_FAILED);
        }

        @Override
        public void onMessageSendFail(NetMessage netMessage) {
            LogUtils.warn(TAG, "onMessageSendFail: message=" + netMessage);

            SentMessage sentMessage;
            synchronized (sentMessages) {
                sentMessage = sentMessages.get(netMessage.getRequestId());
                if (sentMessage != null) {
                    sentMessages.remove(netMessage.getRequestId());
                }
            }
            if (sentMessage != null && sentMessage.callback != null) {
                // Reports the original type and content, not an error code.
                sentMessage.callback.onError(sentMessage.type, sentMessage.content);
            }
        }

        @Override
        public void onPushMessage(NetMessage netMessage) {
            onReceiveMessage(netMessage, true);
        }

        @Override
        public void onResponseMessage(NetMessage netMessage) {
            onReceiveMessage(netMessage, false);
        }
    }
}
