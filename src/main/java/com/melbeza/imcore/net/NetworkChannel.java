/*
 * Defines a long-lived message channel: connect and disconnect it, set the login key and server
 * address, send NetMessages, and receive connection and message events through Callback.
 */
package com.melbeza.imcore.net;

public interface NetworkChannel {
    void connect();

    void disconnect();

    void sendMessage(NetMessage userContext);

    void setCallback(Callback callback);

    void setLoginKey(String loginKey);

    void setServerAddress(String host, int port);

    interface Callback {

        void onConnected();

        void onConnectFailed(Exception e);

        void onConnecting();

        void onDisconnect();

        /**
         * Returning false marks the login as rejected.
         */
        boolean onLoginResponse(NetMessage message);

        void onMessageSendFail(NetMessage message);

        void onPushMessage(NetMessage message);

        void onResponseMessage(NetMessage message);
    }
}
