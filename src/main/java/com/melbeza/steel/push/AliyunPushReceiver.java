/*
 * Receives push SDK callbacks and acts only when a user opens a notification. If someone is logged
 * in, the notification's extra JSON string is reduced to a map holding the message type, member id
 * and extra payload. That map goes to PushNotificationRouter, which picks the screen. The other
 * callbacks have empty bodies, so arrivals, removals, in-app notices and pass-through messages
 * cause no action here.
 */
package com.melbeza.steel.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.melbeza.steel.libutils.utils.AccountHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AliyunPushReceiver extends MessageReceiver {

    public static final String TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        if (TextUtils.isEmpty(AccountHelper.getInstance(context).getUserId())) return;
        // 未登录时不跳转任何页面
        Map<String, String> map = new HashMap<String, String>();
        if (extraMap != null) {
            try {
                // nextValue accepts a bare string or array without error. In that case, and on a
                // parse failure, the map stays empty, and the router, finding no message type,
                // opens the main screen.
                Object json = new JSONTokener(extraMap).nextValue();
                if (json instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) json;
                    // optString yields an empty string for an absent key, so all three keys are
                    // put in the map, possibly empty.
                    map.put(PushMessageKeys.MSG_TYPE, jsonObject.optString(PushMessageKeys.MSG_TYPE));
                    map.put(PushMessageKeys.MEMBER_ID, jsonObject.optString(PushMessageKeys.MEMBER_ID));
                    map.put(PushMessageKeys.EXTRA, jsonObject.optString(PushMessageKeys.EXTRA));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        PushNotificationRouter.route(context, map);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {

    }


    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {

    }


    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
    }
}
