/*
 * Relays a successful identity lookup to the loader's listener, passing back the phone number
 * captured when the request was made. A failure does not call the listener.
 */
package com.melbeza.steel.im.mine.invite;

import com.melbeza.steel.im.model.MineNewIdentityInfo;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class IdentityCallback extends ResultCallback<BaseModelIM<MineNewIdentityInfo>, MineNewIdentityInfo> {
    final IdentityLoader loader;
    final String phone;

    IdentityCallback(IdentityLoader loader, String phone) {
        this.loader = loader;
        this.phone = phone;
    }

    @Override public void onSuccess(MineNewIdentityInfo result) {
        // The listener is read from the loader when the response arrives, not when the request was
        // sent, so a listener that is still null at that point drops the result.
        if(loader.listener != null) {
            loader.listener.onIdentity(result, phone);
        }
    }

    @Override public void onFail(String desc, MineNewIdentityInfo result) {}
}
