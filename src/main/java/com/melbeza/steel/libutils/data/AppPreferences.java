package com.melbeza.steel.libutils.data;

import android.content.Context;

/**
 * 本地存储，与 PreferenceStore 相同
 */
public class AppPreferences {

    public static PreferenceStore getInstance(Context context) {
        return PreferenceStore.getInstance(context);
    }

    public static PreferenceStore getGlobalInstance(Context context) {
        return PreferenceStore.getSharedInstance(context);
    }
}
