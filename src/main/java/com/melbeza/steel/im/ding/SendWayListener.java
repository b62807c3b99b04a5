/*
 * Keeps the activity's send way in step with the radio choice. The message option sets 1 and the
 * phone option sets 2, each with its own tracking event; any other id changes nothing.
 */
package com.melbeza.steel.im.ding;

import android.widget.RadioGroup;

import com.melbeza.steel.R;
import com.melbeza.steel.im.tracking.UmengTracker;

class SendWayListener implements RadioGroup.OnCheckedChangeListener {
    final DingCreateActivity activity;

    SendWayListener(DingCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.send_way_message) {
            UmengTracker.trackSendWayMessage();
            activity.sendWay = 1;
        } else if (i == R.id.send_way_phone) {
            UmengTracker.trackSendWayPhone();
            activity.sendWay = 2;
        }
    }
}
