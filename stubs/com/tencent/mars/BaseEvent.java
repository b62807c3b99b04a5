// Stand-in for Tencent Mars (com.tencent.mars), a native long-link networking library not served
// by Maven Central: app and network events for the long link (foreground state, network change:
// a change drops a link that is up and dials it again).
package com.tencent.mars;

import com.tencent.mars.stn.StnLogic;

public class BaseEvent {

    private static volatile boolean foreground;

    public static void onForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void onNetworkChange() {
        StnLogic.onNetworkChange();
    }
}
