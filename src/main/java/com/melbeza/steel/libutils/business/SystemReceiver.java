package com.melbeza.steel.libutils.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 系统级广播接收器
 *
 */
public class SystemReceiver extends BroadcastReceiver {

    /**
     * Ignores every broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
