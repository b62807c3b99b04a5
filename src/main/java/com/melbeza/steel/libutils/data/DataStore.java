package com.melbeza.steel.libutils.data;

import android.content.Context;

/**
 * 默认的本地存储，与 PreferenceStore.getInstance 相同
 */
public class DataStore {

    public static PreferenceStore getInstance(Context context) {
        return PreferenceStore.getInstance(context);
    }
}
