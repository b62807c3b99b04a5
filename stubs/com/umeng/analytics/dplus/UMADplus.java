// Stand-in for Umeng analytics (com.umeng.analytics.dplus), an analytics service not served by
// Maven Central: events are written to the log with the super properties registered at the time,
// and sent nowhere.
package com.umeng.analytics.dplus;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UMADplus {

    private static final Map<String, Object> SUPER_PROPERTIES = new ConcurrentHashMap<>();

    public static void track(Context context, String eventName) {
        Log.d("UMADplus", "track " + eventName + " " + SUPER_PROPERTIES);
    }

    public static void track(Context context, String eventName, Map<String, Object> property) {
        Log.d("UMADplus", "track " + eventName + " " + property + " " + SUPER_PROPERTIES);
    }

    public static void registerSuperProperty(Context context, String propertyName, Object propertyValue) {
        if (propertyName != null && propertyValue != null) {
            SUPER_PROPERTIES.put(propertyName, propertyValue);
        }
    }

    public static void unregisterSuperProperty(Context context, String propertyName) {
        if (propertyName != null) {
            SUPER_PROPERTIES.remove(propertyName);
        }
    }

}
