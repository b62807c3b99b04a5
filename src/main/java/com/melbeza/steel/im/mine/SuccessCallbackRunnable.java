/*
 * Calls holder.listener.onSuccess() when run, and reads the listener at run time rather than at
 * construction.
 */
package com.melbeza.steel.im.mine;

class SuccessCallbackRunnable implements Runnable {
    final InviteSwitchResultCallback holder;

    SuccessCallbackRunnable(InviteSwitchResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.listener.onSuccess();
    }
}
