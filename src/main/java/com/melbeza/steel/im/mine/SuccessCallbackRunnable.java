package com.melbeza.steel.im.mine;

class SuccessCallbackRunnable implements Runnable {
    final InvitedSettingSwitchCallback2 holder;

    SuccessCallbackRunnable(InvitedSettingSwitchCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Runs the holder's success callback on whichever thread or queue executes this runnable.
        holder.listener.onSuccess();
    }
}
