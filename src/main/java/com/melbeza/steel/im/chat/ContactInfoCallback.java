/*
 * Applies a loaded Contact to the chat screen in the same way as ContactAvatarCallback: the
 * temporary flag sets isPendingFirstLoad and the not-logged-in hint, and a changed avatar path
 * replaces the adapter's left avatar.
 */
package com.melbeza.steel.im.chat;

import android.text.TextUtils;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.im.chat.adapter.MessageAdapter;

class ContactInfoCallback implements IWxCallback {
    final ChatActivity activity;
    final MessageAdapter adapter;

    ContactInfoCallback(ChatActivity activity, MessageAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object... result) {
        Contact myContact = (Contact)result[0];
        if (myContact != null) {
            // isPendingFirstLoad is shared activity state that ContactAvatarCallback also writes,
            // so whichever callback succeeds last decides its value.
            activity.isPendingFirstLoad = myContact.isTemp();
            activity.showNoLoginHint(activity.isPendingFirstLoad);
            if ( ! TextUtils.equals(myContact.getAvatarPath(),  adapter.getLeftAvatarUrl())) {
                adapter.setLeftAvatarUrl(myContact.getAvatarPath());
            }
        }
    }

    /**
     * A failed load changes nothing; no hint or avatar update happens.
     */
    @Override
    public void onError(int code, String info) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
