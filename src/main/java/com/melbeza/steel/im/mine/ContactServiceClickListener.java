/*
 * A span on the identify-status screen: a click logs a consult-service tracking event, then opens
 * a customer chat through IdentifyStatusActivity.openCustomerChat for the given activity.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ContactServiceClickListener extends IdentifyStatusActivity.NoUnderlineSpan {
    final IdentifyStatusActivity statusActivity;
    final Activity activity;

    ContactServiceClickListener(IdentifyStatusActivity statusActivity, Activity activity) {
        this.statusActivity = statusActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackEvent("企业认证-网商审核失败-咨询客服-点击");
        statusActivity.openCustomerChat(activity);
    }
}
