/*
 * A span on the identify-status screen: a click logs a phone-consult tracking event, then asks
 * PhoneCallHelper to request call permission for a fixed service number on the given activity.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.view.View;

import com.melbeza.steel.cache.PhoneCallHelper;
import com.melbeza.steel.im.tracking.UmengTracker;

class PhoneServiceClickListener extends IdentifyStatusActivity.NoUnderlineSpan {
    final IdentifyStatusActivity statusActivity;
    final Activity activity;

    PhoneServiceClickListener(IdentifyStatusActivity statusActivity, Activity activity) {
        this.statusActivity = statusActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackEvent("企业认证-网商审核失败-电话咨询-点击");
        PhoneCallHelper.requestCallPermission(activity, "4000000000");
    }
}
