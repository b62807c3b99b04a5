/*
 * Records which keys have had a successful automatic sync, shared across the process; all three
 * methods synchronize on the class, so every thread sees one set.
 */
package com.melbeza.imcore.channel.cloud;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AutoSyncInfo
{
    private static Map<String, String> mAutoSyncInfoMap = new HashMap<String, String>();

    public static synchronized boolean getAutoSyncSuccess(String key) {
        if(TextUtils.isEmpty(key)) {
            return false;
        }

        return mAutoSyncInfoMap.containsKey(key);
    }

    public static synchronized void setAutoSyncSuccess(String key) {
        if(TextUtils.isEmpty(key)) {
            return;
        }
        // Null or empty keys are ignored here and read back as false; the value repeats the key,
        // so the map acts as a set.
        mAutoSyncInfoMap.put(key, key);
    }

    public static synchronized void clearAutoSyncSuccessInfo()
    {
        mAutoSyncInfoMap.clear();
    }
}
