// Stand-in for the Aliyun OpenAccount sign-in SDK (com.alibaba.sdk.android.openaccount), a sign-in
// service not served by Maven Central: looks up the app's resources by name.
package com.alibaba.sdk.android.openaccount.util;

import android.content.Context;

public class ResourceUtils {

    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The string resource of that name, or "" when the app has none. */
    public static String getString(Context context, String name) {
        int id = getIdentifier(context, "string", name);
        return id == 0 ? "" : context.getString(id);
    }
}
