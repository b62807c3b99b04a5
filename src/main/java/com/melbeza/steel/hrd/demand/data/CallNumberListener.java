/*
 * Click handler for the confirm button of the virtual-number dialog. It records a tracking event
 * when one is due, closes the dialog, and then asks for call permission before dialing the stored
 * number.
 */
package com.melbeza.steel.hrd.demand.data;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.im.tracking.UmengTracker;

final class CallNumberListener implements View.OnClickListener {

    final Dialog dialog;
    final Activity activity;
    final String phoneNumber;

    CallNumberListener(final Dialog dialog, final Activity activity, final String phoneNumber) {
        this.dialog = dialog;
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        // trackingTag is the shared static that FakeNumberHelper.requestFakeNumber sets; a null or
        // empty tag skips tracking.
        if (!TextUtils.isEmpty(FakeNumberHelper.trackingTag)) {
            UmengTracker.trackEvent(FakeNumberHelper.trackingTag + "-立即呼叫-点击");
        }
        dialog.dismiss();
        PhoneCallHelper.requestCallPermission(activity, phoneNumber);
    }

}
