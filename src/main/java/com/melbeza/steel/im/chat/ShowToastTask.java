/*
 * Deferred toast for message sending that, when run, shows text once through the application
 * instance.
 */
package com.melbeza.steel.im.chat;

import android.text.TextUtils;

import com.melbeza.steel.libutils.MelbezaBaseApplication;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ShowToastTask implements Runnable {
    final ChatActivity.SendMessageCallback host;
    final String text;
    final int duration;
    ShowToastTask(ChatActivity.SendMessageCallback host, String text, int duration) {
        this.host = host;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Only duration 1 with non-empty text shows a toast; any other duration or empty text
        // shows nothing.
        if ( !TextUtils.isEmpty(text) && duration == 1 ) {
            ToastUtils.showToastOnce(MelbezaBaseApplication.instance, text);
        }
    }
}
