/*
 * Sets the owner's SMS button label to the remaining whole seconds. The division truncates, so
 * 59999 ms shows as 59s.
 */
package com.melbeza.steel.finance.view;

class CountdownTickRunnable implements Runnable {
    final ActivityCountDownTimer host;
    final long millis;

    CountdownTickRunnable(ActivityCountDownTimer host, long millis) {
        this.host = host;
        this.millis = millis;
    }

    @Override
    public void run() {
        host.owner.getSmsButton.setText("验证码已发送(" + millis / 1000L + "s)");
    }
}
