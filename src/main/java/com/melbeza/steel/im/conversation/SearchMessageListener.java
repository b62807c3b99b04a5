/*
 * Runs the search activity's controller search again whenever a message arrives, ignoring the flag
 * and the text.
 */
package com.melbeza.steel.im.conversation;

import com.melbeza.imcore.MessageListener;

class SearchMessageListener implements MessageListener {

    final SearchActivity activity;

    SearchMessageListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(short flag, String msg) {
        activity.controller.search();
    }
}
