package com.melbeza.steel.libutils.data;

import android.content.Context;

import com.melbeza.steel.libutils.MelbezaBaseApplication;

/**
 * 默认的本地存储，与 PreferenceStore.getInstance 相同
 */
public class PreferenceHelper {

    public static PreferenceStore getInstance() {
        return PreferenceStore.getInstance(MelbezaBaseApplication.appContext);
    }

    public static PreferenceStore getInstance(Context context) {
        return PreferenceStore.getInstance(context);
    }
}
