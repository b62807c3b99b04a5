package com.melbeza.imcore.channel;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * 阿里云移动推送的初始化与账号绑定。
 */
public class AliyunPushHelper {
    private static final String TAG = "AliyunPushHelper";

    private AliyunPushHelper() {
    }

    /**
     * 初始化推送 SDK 并注册推送通道
     */
    public static void registerCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * 厂商通道统一注册。本构建未带任何厂商通道的 SDK，故不注册。
     */
    public static void registerThird(Context applicationContext) {
        Log.i(TAG, "no vendor push channel in this build");
    }

    public static CloudPushService getCloudPushService() {
        return PushServiceFactory.getCloudPushService();
    }
}
