/*
 * Sets the settings screen's category label to a fixed text whenever its broadcast arrives; the
 * intent's contents are not read.
 */
package com.melbeza.steel.im.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingResultReceiver extends BroadcastReceiver {

    final SettingActivity activity;

    SettingResultReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.categoryChoiceTv.setText("已设置");
    }
}
