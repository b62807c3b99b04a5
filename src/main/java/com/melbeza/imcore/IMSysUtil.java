/*
 * A static holder for the application context that IMAccount.init stores and IMAccount reads, plus
 * a stored server time.
 */
package com.melbeza.imcore;

import android.content.Context;

public class IMSysUtil {
    public static Context sAppContext;
    private static long sServerTime;


    public IMSysUtil() {
    }

    public static void setServerTime(long serverTime) {
        sServerTime = serverTime;
    }

    public static void getServerTime() {
    }
}
