package com.melbeza.steel.im;

import com.melbeza.imcore.MessageListener;

/**
 * Pushed chat messages (types 11 and 13): notification and in-app tip.
 */
class ImMessageListener implements MessageListener {
    final ImApplication application;

    ImMessageListener(ImApplication application) {
        this.application = application;
    }

    @Override
    public void onMessage(short type, String body) {
        application.handleIncomingMessage(body);
    }
}
