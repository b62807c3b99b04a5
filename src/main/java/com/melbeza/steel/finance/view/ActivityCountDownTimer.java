/*
 * Runs a countdown for OrdinaryCreditOpenFragment and hands each tick and the final finish to the
 * fragment's activity on the UI thread. Each is wrapped in a runnable that receives this timer
 * and, for ticks, the remaining milliseconds.
 */
package com.melbeza.steel.finance.view;

import android.app.Activity;
import android.os.CountDownTimer;

class ActivityCountDownTimer extends CountDownTimer {
    final OrdinaryCreditOpenFragment owner;

    ActivityCountDownTimer(OrdinaryCreditOpenFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = fragment;
    }

    @Override
    public void onFinish() {
        Activity activity = owner.getActivity();
        activity.runOnUiThread(new ResendCodeRunnable(this));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Activity activity = owner.getActivity();
        activity.runOnUiThread(new CountdownTickRunnable(this, millisUntilFinished));
    }
}
