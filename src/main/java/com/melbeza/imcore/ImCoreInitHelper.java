/*
 * Prepares push delivery. On Android 8.0 and later it creates a high-importance notification
 * channel with lights, a vibration pattern and a custom sound, then registers the cloud push
 * channel through AliyunPushHelper. initThirdCloud separately registers the manufacturer channels.
 * initCloudChannel creates the channel before registering.
 */
package com.melbeza.imcore;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.melbeza.imcore.channel.AliyunPushHelper;

public class ImCoreInitHelper {
    public static final String TAG = "ImCoreInitHelper";

    public static void initCloudChannel(Context applicationContext) {
        // 创建Android 8.0通知渠道
        initPushChannel(applicationContext);
        // 初始化SDK
        AliyunPushHelper.registerCloudChannel(applicationContext);
    }

    /**
     * Android 8.0适配：消息配置
     */
    public static void initPushChannel(Context applicationContext) {
        // Notification channels exist only from API 26; on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("com.melbeza.push_channel", "消息通知",
                    NotificationManager.IMPORTANCE_HIGH);
            // Points at the raw resource alicloud_notification_sound inside the app's own package,
            // so that resource must be packaged with the app.
            String soundPath = "android.resource://" + applicationContext.getPackageName() + "/raw/alicloud_notification_sound";
            Uri sound = Uri.parse(soundPath);
            channel.setDescription("钢叮im通知消息");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Values are alternating off/on durations in ms, starting with a delay: 100 ms wait,
            // 200 ms vibrate, 300 ms wait, and so on.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            channel.setSound(sound, new AudioAttributes.Builder().build());
            // If a channel with this id already exists, Android keeps its earlier sound and
            // vibration settings, so changes made above do not reach existing installs.
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void initThirdCloud(Context applicationContext) {
        //厂商通道统一注册
        AliyunPushHelper.registerThird(applicationContext);
    }


}
