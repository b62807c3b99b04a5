/*
 * Click handler on the no-password page: it records a tracking event, then opens the SDK password
 * login page as CustomLoginActivity with the activity's loginCallback, so that login reports to
 * the same listener.
 */
package com.melbeza.steel.login;

import android.view.View;

import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.melbeza.steel.im.tracking.UmengTracker;

class NoPasswordLoginClickListener implements View.OnClickListener {
    final CustomNoPasswordLoginActivity activity;

    NoPasswordLoginClickListener(CustomNoPasswordLoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {

        UmengTracker.trackPasswordLoginClick();
            OpenAccountSDK.getService(OpenAccountUIService.class).showLogin(activity,
                    CustomLoginActivity.class, activity.loginCallback);
    }
}
