/*
 * Holds per-account notification switches (sound, vibrate, remind, aggregate display, auto-reply)
 * in static fields backed by PreferenceStore. The keys are suffixed with the user id, so each
 * account keeps its own values. init must run first: it builds the keys, loads the cached flags
 * and passes the aggregate switch to NotificationHelper. Setters update both the field and the
 * store. The is* getters reread the store each time, while NotificationHelper reads the shake and
 * sound fields directly.
 */
package com.melbeza.steel.im.label.notification;

import android.content.Context;
import android.text.TextUtils;

import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;

/**
 * 消息接收通知设置
 *
 */

public class NotificationSettings {

    public static boolean shakeEnabled;
    public static boolean remindEnabled;
    public static boolean soundEnabled;
    public static boolean fitShowEnabled;
    public static Context appContext;
    public static String currentAccount;
    public static boolean autoReplyEnabled;
    private static String soundKey;
    private static String remindKey;
    private static String shakeKey;
    private static String fitShowKey;
    private static String autoReplyKey;

    private static PreferenceStore dataStore;

    public static void init(Context context) {
        appContext = context;
        dataStore = PreferenceStore.getDefaultInstanceCompat(appContext);
        currentAccount = AccountHelper.getInstance(context).getUserId();
        // With no logged-in user, the keys and flags keep their earlier values (null and false on
        // first use), and NotificationHelper.init is skipped.
        if (TextUtils.isEmpty(currentAccount)) {
            return;
        }
        soundKey = "notification_need_sound" + currentAccount;
        remindKey = "notification_need_remind" + currentAccount;
        shakeKey = "notification_need_shake" + currentAccount;
        fitShowKey = "notification_need_fit_show" + currentAccount;
        autoReplyKey = "notification_need_auto_reply" + currentAccount;
        // Every switch defaults to on except auto-reply.
        soundEnabled = dataStore.getBoolean(soundKey, true);
        shakeEnabled = dataStore.getBoolean(shakeKey, true);
        remindEnabled = dataStore.getBoolean(remindKey, true);
        fitShowEnabled = dataStore.getBoolean(fitShowKey, true);
        autoReplyEnabled = dataStore.getBoolean(autoReplyKey, false);
        NotificationHelper.init(context, fitShowEnabled);
    }

    public static void setFitShowEnabled(boolean isFit) {
        fitShowEnabled = isFit;
        PreferenceStore.getDefaultInstanceCompat(appContext).putBoolean(fitShowKey, isFit);
    }

    /**
     * Turning reminders on or off forces sound, vibrate and aggregate display to the same value.
     * For example, setRemindEnabled(false) stores false under all four keys.
     */
    public static void setRemindEnabled(boolean needRemind) {
        if (needRemind) {
            setSoundEnabled(true);
            setShakeEnabled(true);
            setFitShowEnabled(true);
        } else {
            setSoundEnabled(false);
            setShakeEnabled(false);
            setFitShowEnabled(false);
        }
        remindEnabled = needRemind;
        PreferenceStore.getDefaultInstanceCompat(appContext).putBoolean(remindKey, needRemind);
    }

    public static void setShakeEnabled(boolean needShake) {
        shakeEnabled = needShake;
        PreferenceStore.getDefaultInstanceCompat(appContext).putBoolean(shakeKey, needShake);
    }

    public static void setSoundEnabled(boolean needSound) {
        soundEnabled = needSound;
        PreferenceStore.getDefaultInstanceCompat(appContext).putBoolean(soundKey, needSound);
    }

    /**
     * Reads the store rather than fitShowEnabled, so it reflects writes made after init, and
     * returns true when the key is unset.
     */
    public static boolean isFitShowEnabled() {
        return PreferenceStore.getDefaultInstanceCompat(appContext).getBoolean(fitShowKey, true);
    }

    public static boolean isShakeEnabled() {
        return PreferenceStore.getDefaultInstanceCompat(appContext).getBoolean(shakeKey, true);
    }

    public static boolean isSoundEnabled() {
        return PreferenceStore.getDefaultInstanceCompat(appContext).getBoolean(soundKey, true);
    }

    public static boolean isRemindEnabled() {
        return PreferenceStore.getDefaultInstanceCompat(appContext).getBoolean(remindKey, true);
    }

    public static void setAutoReplyEnabled(boolean needAutoReply) {
        autoReplyEnabled = needAutoReply;
        PreferenceStore.getDefaultInstanceCompat(appContext).putBoolean(autoReplyKey, needAutoReply);
    }

    public static boolean isAutoReplyEnabled() {
        return PreferenceStore.getDefaultInstanceCompat(appContext).getBoolean(autoReplyKey, false);
    }
}
