/*
 * Click handler for the splash image. When a link is configured, it stops the countdown, records
 * an analytics event, opens the link and closes the splash.
 */
package com.melbeza.steel.im.login;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.cache.ConfigManager;
import com.melbeza.steel.im.tracking.UmengTracker;

class SplashAdClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashAdClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String adTarget = ConfigManager.getInstance(activity).getSplashLinkUrl();
        // Without a configured link, the tap does nothing and the countdown keeps running.
        if (!TextUtils.isEmpty(adTarget)) {
            //点击立即进入后，停掉倒计时
            if (activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
                // Nulling the field also keeps onDestroy from cancelling the timer a second time.
                activity.countDownTimer = null;
            }
            UmengTracker.trackEvent("闪屏广告页-广告详情-点击");
            activity.openAdTarget(adTarget);
            // Finishing after openAdTarget has started its screens removes the splash from back
            // navigation.
            activity.finish();
        }
    }
}
