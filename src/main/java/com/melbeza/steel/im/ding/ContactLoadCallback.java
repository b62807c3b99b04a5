/*
 * Receives the contact lookup result for the DING recipient and writes the contact's display name
 * into the page's recipient text view; errors and progress are ignored, so the view keeps its
 * current text.
 */
package com.melbeza.steel.im.ding;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.Contact;

class ContactLoadCallback implements IWxCallback {
    final DingCreateActivity activity;

    ContactLoadCallback(DingCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... objects) {
        // Only the first result is used, and only when it is a Contact; a null or empty result
        // changes nothing.
        if (objects != null && objects.length > 0) {
            if (objects[0] instanceof Contact) {
                Contact contact = (Contact) objects[0];
                activity.sendToText.setText(contact.getShowName());
            }
        }
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onProgress(int i) {
    }
}
