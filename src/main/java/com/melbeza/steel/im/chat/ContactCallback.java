/*
 * Callback for loading the chat partner's contact. Success or failure both mark the contact as
 * loaded and apply the result to the activity, but only while it is neither finishing nor
 * destroyed.
 */
package com.melbeza.steel.im.chat;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.Contact;

class ContactCallback implements IWxCallback {
    final ChatActivity activity;

    ContactCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        if (!activity.isFinishing() && !activity.isActivityDestroyed()) {
            // On error the activity receives null, so it can fall back to having no contact data.
            activity.contactLoaded = true;
            activity.applyContact(null);
        }
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onSuccess(Object... objects) {
        if (!activity.isFinishing() && !activity.isActivityDestroyed()) {
            activity.contactLoaded = true;
            // A success without a Contact as its first value sets the loaded flag but applies
            // nothing.
            if (objects != null && objects.length > 0 && objects[0] instanceof Contact) {
                Contact contact = (Contact) objects[0];
                activity.applyContact(contact);
            }
        }
    }
}
