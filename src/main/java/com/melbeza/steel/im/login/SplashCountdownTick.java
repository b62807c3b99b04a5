/*
 * Runnable that writes the remaining whole seconds into the splash skip label.
 */
package com.melbeza.steel.im.login;

class SplashCountdownTick implements Runnable {
    final SplashCountDownTimer timer;
    final long millisUntilFinished;

    SplashCountdownTick(SplashCountDownTimer timer, long millisUntilFinished) {
        this.timer = timer;
        this.millisUntilFinished = millisUntilFinished;
    }

    public void run() {
        // Integer division truncates, so 2990 ms left shows 2.
        timer.activity.skipButton.setText("跳过  " + millisUntilFinished / 1000L);
    }
}
