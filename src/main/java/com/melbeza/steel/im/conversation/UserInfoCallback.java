/*
 * Stores the contact fetched by GrabHelperActivity.loadUserInfo into the activity, which lets
 * onActionClick start handling taps. An error leaves contact null, so taps stay ignored.
 */
package com.melbeza.steel.im.conversation;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.Contact;

class UserInfoCallback implements IWxCallback {

    final GrabHelperActivity activity;

    UserInfoCallback(GrabHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... arg0) {
        // The first result argument is cast to Contact, so a result of another type throws
        // ClassCastException.
        activity.contact = (Contact) arg0[0];
    }

    @Override
    public void onError(int errCode, String description) {
    }

    @Override
    public void onProgress(int progress) {

    }
}
