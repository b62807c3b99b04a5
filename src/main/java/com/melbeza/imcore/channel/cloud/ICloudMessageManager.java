/*
 * Defines the cloud message service: loading a conversation's cloud messages, cancelling a load by
 * conversation and request tag, switching cloud storage on or off, setting its password, querying
 * its state and releasing the manager. Every operation reports through an IWxCallback, and loading
 * and cancelling also take an AutoCloudChatNotify. The int codes declared here all have distinct
 * values, so any two can be told apart by comparison.
 */
package com.melbeza.imcore.channel.cloud;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.conversation.YWMessage;

import java.util.List;

public interface ICloudMessageManager {
    public static final int ERROR_VALID_FAIL = 9;
    public static final int ERROR_REQ_NOT_ALLOWED = 10;

    public static final int REQUESTING = 8;
    public static final int TIME_OUT = 10000;
    public static final int TIME_OUT_LOCAL_MESSAGE = 2;
    public static final int LOAD_MESSAGE_ALWAYS_FROM_LOCAL = 33;
    public static final int LOAD_MESSAGE_ALWAYS_FROM_LOCAL_FINISH = 34;
    public static final int LOAD_MESSAGE_SUCCESS = 1;
    public static final int LOAD_MESSAGE_SUCCESS_FINISH = 3;
    public static final int CALCEL_LOAD_MESSAGE = 21;
    public static final int INIT_LOAD_MESSAGE_SUCCESS = 26;
    public static final int INIT_LOAD_MESSAGE_FROM_LOCAL = 28;
    public static final int NET_WORK_ERROR_LOCAL_MESSAGE = 17;
    public static final int TRIBE_BLOCK_LOAD_MESSAGE_SUCCESS = 18;
    public static final int TRIBE_BLOCK_LOAD_MESSAGE_SUCCESS_FINISH = 19;
    public static final int INIT_LOAD_BATCH_MESSAGE = 40;
    public static final int LOAD_INIT_LOCAL_MESSAGE = 16;
    public static final int LOAD_MESSAGE_FAIL = 0;

    public static final int LOAD_MESSAGE_FROM_LOCAL = 4;


    /**
     * Unlike its neighbours this constant is a String, and its value is its own name.
     */
    public static final String CALCEL_LOAD_MESSAGE_WITHOUT_CALLBACK = "CALCEL_LOAD_MESSAGE_WITHOUT_CALLBACK";
    public static final int CALCEL_LOAD_MESSAGE_DISABLE_CALLBACK = 42;

    public static final int PASSWORD_SUCCESS = 20;

    public static final int SET_CLOUD_STATE_OPEN = 23;

    public static final int SET_CLOUD_STATE_CLOSE = 24;

    public static final int MIN_LOAD_MESSAGE_TIME = 500;

    public static final int NOT_ALLOW_TO_PUSH_MESSAGE = -1;
    public static final int ALLOW_TO_PUSH_MESSAGE = 88;

    /**
     * 30*24*60*60 = 2,592,000 and 7*24*60*60 = 604,800, the seconds in 30 and 7 days; both
     * products fit in int before widening to long.
     */
    public static final long SERVER_MONTH = 30 * 24 * 60 * 60;
    public static final long SERVER_WEEK = 7 * 24 * 60 * 60;

    /**
     * Several boolean flags follow the conversation id; pass them in the declared order, since a
     * swap between same-typed flags still compiles.
     */
    public void getCloudMessages(IWxCallback callback, AutoCloudChatNotify autoCloudChatNotify, List<YWMessage> messageList, boolean containMore, String conversationId, boolean allowSync, boolean pushAllMessage, boolean isAutoSync, boolean isRemoteLoad);

    public void cancelLoadMessage(String conversationId, Object requestTag, AutoCloudChatNotify autoCloudChatNotify, IWxCallback callback);

    public void recycleManager();

    public void setCloudState(boolean enable, IWxCallback clbk);

    public void setCloudPassword(String oldPassword, IWxCallback callback);

    public void getCloudState(IWxCallback callback);
}
