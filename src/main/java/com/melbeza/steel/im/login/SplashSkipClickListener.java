/*
 * Skip-button handler that records an analytics event and routes on at once, without waiting for
 * the countdown.
 */
package com.melbeza.steel.im.login;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SplashSkipClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("闪屏广告页-跳过-点击");
        // The timer is not cancelled here; routeToNextScreen finishes the activity on every path,
        // and onDestroy then cancels the timer.
        activity.routeToNextScreen();
    }
}
