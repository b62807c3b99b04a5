/*
 * Deferred action that asks the owning listener's ChatActivity to show the evaluation guide if
 * needed.
 */
package com.melbeza.steel.im.chat;

class RefreshTask implements Runnable {
    final EvaluateDisplayListener owner;

    RefreshTask(EvaluateDisplayListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showEvaluateGuideIfNeeded();
    }
}
