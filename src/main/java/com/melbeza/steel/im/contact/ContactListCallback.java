package com.melbeza.steel.im.contact;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.imcore.util.ContactCompareUtils;

import java.util.ArrayList;

/**
 * Receives the loaded contact list, replaces the fragment's friends with it and sorts it before
 * the list is refreshed.
 */
class ContactListCallback implements IWxCallback {
    final ContactFragment fragment;

    ContactListCallback(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object... results) {
        // Null or empty results leave the current list untouched. onError and onProgress do
        // nothing, so a failed load keeps the old contacts.
        if (null != results && results.length > 0) {
            ArrayList<Contact> newContacts = (ArrayList<Contact>) results[0];
            fragment.friends = newContacts;
            ContactCompareUtils.sort(fragment.friends);
            // Sorting already happened above, so RefreshAdapterRunnable only has to notify the
            // adapter on the mainHandler thread.
            fragment.mainHandler.post(new RefreshAdapterRunnable(this));
        }
    }

    @Override
    public void onError(int errCode, String description) {

    }

    @Override
    public void onProgress(int progress) {

    }

}
