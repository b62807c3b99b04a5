/*
 * Estimates server time from a server timestamp paired with a local timestamp. Example: server
 * 1,000,000 recorded at local 5,000; at elapsed 8,000, getServerTime returns 1,003,000.
 */
package com.melbeza.imcore.channel.service;

import android.os.SystemClock;

public class IMContext {

    private long mServerTime;
    private long mClientLocalTime;

    public long getLocalTime() {
        return mClientLocalTime;
    }

    public long getServerTime() {
        // The local time must come from SystemClock.elapsedRealtime; until both values are set,
        // the device wall clock is returned.
        if (SystemClock.elapsedRealtime() > mClientLocalTime) {
            if (mServerTime != 0L && mClientLocalTime != 0L) {
                return mServerTime + SystemClock.elapsedRealtime() - mClientLocalTime;
            }
        }
        return System.currentTimeMillis();
    }

    public void setLocalTime(long time) {
        mClientLocalTime = time;
    }

    public void setServerTime(long time) {
        mServerTime = time;
    }
}
