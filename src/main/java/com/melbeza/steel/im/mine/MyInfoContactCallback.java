/*
 * Stores the contact delivered by an IM callback on the info activity and binds it to the screen;
 * only a first argument of type Contact counts, and errors or progress leave the screen untouched.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.Contact;

class MyInfoContactCallback implements IWxCallback {

    final MyInfoActivity activity;

    MyInfoContactCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... msgs) {
        if (msgs != null && msgs.length > 0 && (msgs[0] instanceof Contact)) {
            activity.contact = (Contact) msgs[0];
            activity.bindContactInfo();
        }
    }

    @Override
    public void onError(int errCode, String description) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
