/*
 * Adapts the network result callback to InviteApi.InviteListener. It drops the payload and
 * forwards only success or failure; a null listener turns both into no-ops.
 */
package com.melbeza.steel.im.mine.invite;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

final class InviteCallback extends ResultCallback<BaseModelIM<String>, String> {
    final InviteApi.InviteListener listener;

    InviteCallback(InviteApi.InviteListener listener) {
        this.listener = listener;
    }

    @Override public void onFail(String desc, String info) {
        // The base failure handling runs before the listener is told.
        super.onFail(desc, info);
        if(listener != null) {
            listener.onFail();
        }
    }

    @Override public void onSuccess(String info) {
        if(listener != null) {
            listener.onSuccess();
        }
    }
}
