/*
 * Refreshes the host when an incoming message has type 11 and subtype 67, and ignores every other
 * message.
 */
package com.melbeza.steel.home;

import com.melbeza.imcore.MessageListener;
import com.melbeza.imcore.lib.model.message.Message;
import com.melbeza.steel.libutils.utils.GsonUtils;

class OrderMessageListener implements MessageListener {
    final SellerHomeFragment host;

    OrderMessageListener(SellerHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onMessage(short msgType, String json) {
        try {
            if (msgType != 11) {
                return;
            }

            // The JSON is parsed only after the type check passes. Any exception from parsing or
            // from the host's refresh is caught and dropped.
            Message msg = GsonUtils.getPlainGson().fromJson(json, Message.class);
            int subType = msg.getSubType();
            if (67 == subType) {
                host.refresh();
            }
        } catch (Exception e) {
        }
    }
}
