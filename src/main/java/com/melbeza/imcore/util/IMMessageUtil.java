/*
 * Classifies chat messages and extracts their display text. getPushMessages splits a batch into
 * messages to push and transparent ones kept in a static list, which getShopSystemMessages then
 * filters. The other checks parse the JSON message content to detect private-image, shop-system
 * and internal custom messages.
 */
package com.melbeza.imcore.util;

import android.text.TextUtils;

import com.melbeza.imcore.lib.model.message.AutoReplyQuestions;
import com.melbeza.imcore.lib.model.message.IMessageInnerContent;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.libutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IMMessageUtil {

    private static final String TAG = "IMMessageUtil";
    /**
     * Shared static state, refilled by each getPushMessages call and read by
     * getShopSystemMessages, so the latter reflects only the most recent batch.
     */
    private static List<Message> mTransMsgs = new ArrayList<>();

    public static boolean isTransParentMessage(Message message){
        return false;
    }

    /**
     * A message is held back only if it is transparent and not a private image. Those go to
     * mTransMsgs, and the rest are returned in a new list in input order, leaving messageList
     * untouched.
     */
    public static List<Message> getPushMessages(List<Message> messageList){
        mTransMsgs.clear();
        for (Message message : messageList) {
            if (isTransParentMessage(message) && !isPrivateImageMessage(message)) {
                mTransMsgs.add(message);
            }
        }
        List<Message> pushMessages = new ArrayList<Message>();
        pushMessages.addAll(messageList);

        if (mTransMsgs.size() > 0) {
            for (Message msg : mTransMsgs) {
                pushMessages.remove(msg);
            }
        }
        return pushMessages;
    }

    public static List<Message> getShopSystemMessages(){
        List<Message> messages = new ArrayList<>();
        if (mTransMsgs.size() > 0) {
            for (Message message : mTransMsgs) {
                if (isShopSystemMessage(message)) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    /**
     * 判断是否为私有图片消息
     * @param message 消息
     * @return boolean true 为私有图片消息 false 为非私有图片消息
     */
    public static boolean isPrivateImageMessage(Message message) {
        // Only subtypes 66 and 17 are examined; any other subtype, empty content or malformed JSON
        // yields false.
        if (message.getSubType() == 66 || message.getSubType() == 17) {
            String mContent = message.getContent();
            if (!TextUtils.isEmpty(mContent)) {
                try {
                    JSONObject json = new JSONObject(mContent);
                    if (json.has("customize")) {
                        // Here the customize value is a string holding another JSON object, which
                        // is parsed a second time. The message is private when its
                        // customizeMessageType equals PrivateImage exactly.
                        String customizeString = json.getString("customize");
                        JSONObject customizeObject = new JSONObject(customizeString);
                        if (customizeObject.has("customizeMessageType")) {
                            String customizeMessageType = (String) customizeObject.get("customizeMessageType");
                            if (!TextUtils.isEmpty(customizeMessageType)) {
                                if (customizeMessageType.equals("PrivateImage")) {
                                    return true;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        }
        return false;
    }

    /*获取消息文本*/
    public static String getMessageText(Message message) {
        // A null message gives null, and subtype 71 with no auto-reply entries gives an empty
        // string. Subtype 0 and all other subtypes use getTextContent.
        String mMsgContent = "";
        if (message == null) {
            return null;
        } else {
            int subType = message.getSubType();
            switch (subType) {
                case 0:
                    mMsgContent = message.getTextContent();
                    break;
                case 71:
                    IMessageInnerContent innerContent = message.getInnerContent();
                    if (innerContent != null) {
                        // Subtype 71 is expected to carry AutoReplyQuestions. Each entry
                        // contributes its prefix, empty when missing, followed by its text.
                        // Example: entries ("1.", "Price") and (no prefix, "Stock") give
                        // "1.PriceStock".
                        List<AutoReplyQuestions.AutoReplyContent> autoReplyLists = ((AutoReplyQuestions) innerContent).getAutoReplys();
                        if (autoReplyLists != null && autoReplyLists.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (AutoReplyQuestions.AutoReplyContent replyContent : autoReplyLists) {
                                builder.append((TextUtils.isEmpty(replyContent.getPrefix()) ? "" : replyContent.getPrefix()) + replyContent.getText());
                            }
                            mMsgContent = builder.toString();
                        }
                    }
                    break;
                default:
                    mMsgContent = message.getTextContent();
            }
            return mMsgContent;
        }


    }

    /**
     * Unlike isPrivateImageMessage, any subtype is accepted, and customize must be a nested JSON
     * object rather than a string. The message counts as shop system when msgType, describe and
     * msg all exist, msgType is 0 and describe is "forward"; the msg value itself is not read.
     */
    private static boolean isShopSystemMessage(Message message) {
        String mContent = message.getContent();
        if (!TextUtils.isEmpty(mContent)) {
            try {
                JSONObject json = new JSONObject(mContent);
                if (json.has("customize")) {
                    JSONObject customizeObject = json.getJSONObject("customize");
                    if (customizeObject.has("msgType") && customizeObject.has("describe") && customizeObject.has("msg")) {
                        int msgType = customizeObject.getInt("msgType");
                        String describe = customizeObject.getString("describe");

                        if (msgType == 0
                                && describe.equals("forward")) {
                            return true;
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed content, or a customize or msgType value of the wrong JSON type, is
                // logged and treated as not a shop system message.
                LogUtils.e(TAG, e.toString());
            }
        }
        return false;
    }

    /**
     * True only for subtype 66 whose content has an internal string holding JSON with a customType
     * from 10001 to 10004 inclusive. customType is read with getString and parsed as an int, so
     * either a JSON number or a numeric string works.
     */
    public static boolean isInternalCustomMessage(Message message) {
        if (message.getSubType() == 66) {
            String mContent = message.getContent();
            if (!TextUtils.isEmpty(mContent)) {
                try {
                    JSONObject json = new JSONObject(mContent);
                    if (json.has("internal")) {
                        String internalString = json.getString("internal");
                        JSONObject internalObject = new JSONObject(internalString);
                        if (internalObject.has("customType")) {
                            int customType = Integer.parseInt(internalObject.getString("customType"));
                            if (customType >= 10001 && customType <= 10004) {
                                return true;
                            }
                        }
                    }
                } catch (JSONException e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        }
        return false;
    }

}
