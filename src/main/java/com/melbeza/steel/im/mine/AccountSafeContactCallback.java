/*
 * Receives a contact lookup result and, when it is a Contact, stores it on the AccountSafeActivity
 * before having that screen rebuild its views with initViews.
 */
package com.melbeza.steel.im.mine;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.Contact;

class AccountSafeContactCallback implements IWxCallback {
    final AccountSafeActivity activity;

    AccountSafeContactCallback(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }
    public void onError(int i, String message) {
    }

    public void onProgress(int i) {
    }

    public void onSuccess(Object... results) {
        // Null, empty or non-Contact results are ignored, as are errors and progress, so the
        // screen keeps its current views.
        if (results != null && results.length > 0 && (results[0] instanceof Contact)) {
            this.activity.contact = (Contact) results[0];
            this.activity.initViews();
        }
    }
}
