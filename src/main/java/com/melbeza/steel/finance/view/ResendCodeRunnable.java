/*
 * Ends the SMS countdown display by putting the resend label back on the owner's button and
 * enabling it again.
 */
package com.melbeza.steel.finance.view;

class ResendCodeRunnable implements Runnable {
    final ActivityCountDownTimer host;

    ResendCodeRunnable(ActivityCountDownTimer host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.owner.getSmsButton.setText("重新获取验证码");
        host.owner.getSmsButton.setEnabled(true);
    }
}
