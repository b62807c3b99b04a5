/*
 * Runs when the splash countdown ends and routes the user on through routeToNextScreen.
 */
package com.melbeza.steel.im.login;

class SplashFinishTask implements Runnable {
    final SplashCountDownTimer timer;

    SplashFinishTask(SplashCountDownTimer timer) {
        this.timer = timer;
    }

    public void run() {
        timer.activity.routeToNextScreen();
    }
}
