/*
 * Receives a contact lookup for MyBarCodeActivity. Only a Contact in the first result is stored
 * and bound to the screen; other results, errors and progress are ignored.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.Contact;

class MyBarCodeContactCallback implements IWxCallback {
    final MyBarCodeActivity activity;

    MyBarCodeContactCallback(MyBarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... result) {
        if (result == null || result.length <= 0 || !(result[0] instanceof Contact)) {
            return;
        }

        activity.contact = (Contact) result[0];

        activity.bindContactInfo();
    }

    @Override
    public void onError(int i, String error) {

    }

    @Override
    public void onProgress(int i) {

    }
}
