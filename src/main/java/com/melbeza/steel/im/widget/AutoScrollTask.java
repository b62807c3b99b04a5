/*
 * Repeating step: notifies the host fragment's listener, then posts host.runnable again on the
 * host's handler 50 ms later.
 */
package com.melbeza.steel.im.widget;

class AutoScrollTask implements Runnable {
    final SmileyPanelFragment host;

    AutoScrollTask(SmileyPanelFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.notifyListener();
        host.handler.postDelayed(host.runnable, 50);
    }
}
