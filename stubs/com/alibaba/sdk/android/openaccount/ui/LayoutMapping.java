// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: custom layouts registered for sign-in screen classes.
package com.alibaba.sdk.android.openaccount.ui;

import java.util.HashMap;
import java.util.Map;

public class LayoutMapping {

    private static final Map<Class<?>, Integer> LAYOUTS = new HashMap<>();

    public static void put(Class<?> activityClass, int layoutId) {
        LAYOUTS.put(activityClass, layoutId);
    }

    public static boolean hasCustomLayout(Class<?> activityClass) {
        return LAYOUTS.containsKey(activityClass);
    }

    public static int get(Class<?> activityClass) {
        Integer id = LAYOUTS.get(activityClass);
        return id == null ? 0 : id;
    }
}
