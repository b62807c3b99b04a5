/*
 * Runnable that carries a popup activity and its notification map, so
 * PushPopupActivity.openPushAndFinish can run later from a posted message.
 */
package com.melbeza.steel.push;

import java.util.Map;

class PopupShowTask implements Runnable {
    final PushPopupActivity activity;
    final Map messageMap;

    PopupShowTask(PushPopupActivity activity, Map messageMap) {
        this.activity = activity;
        this.messageMap = messageMap;
    }

    @Override
    public void run() {
        activity.openPushAndFinish(messageMap);
    }
}
