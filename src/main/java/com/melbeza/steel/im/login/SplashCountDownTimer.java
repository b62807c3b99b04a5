/*
 * Countdown for the splash screen. Each tick and the final call are posted to the UI thread as
 * small Runnables, which update the skip label and route on.
 */
package com.melbeza.steel.im.login;

import android.os.CountDownTimer;

class SplashCountDownTimer extends CountDownTimer {
    final SplashActivity activity;

    SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // runOnUiThread runs the task at once when already on the UI thread; otherwise it queues
        // it.
        activity.runOnUiThread(new SplashFinishTask(this));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.runOnUiThread(new SplashCountdownTick(this, millisUntilFinished));
    }
}
