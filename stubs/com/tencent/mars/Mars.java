// Stand-in for Tencent Mars (com.tencent.mars), a native long-link networking library not served
// by Maven Central: starts and stops the stand-in's STN with the app.
package com.tencent.mars;

import android.content.Context;
import android.os.Handler;

import com.tencent.mars.stn.StnLogic;

public class Mars {

    private static Context context;
    private static boolean created;

    public static void init(Context appContext, Handler handler) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static void onCreate(boolean isFirstStartup) {
        created = true;
    }


    public static void onDestroy() {
        created = false;
        StnLogic.reset();
    }
}
