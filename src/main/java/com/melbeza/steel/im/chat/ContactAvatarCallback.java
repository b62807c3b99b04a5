/*
 * Applies a Contact loaded by the IM core to the chat screen: the contact's temporary flag sets
 * isPendingFirstLoad and the not-logged-in hint, and its avatar path updates the adapter's left
 * avatar.
 */
package com.melbeza.steel.im.chat;

import android.text.TextUtils;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.im.chat.adapter.MessageAdapter;

class ContactAvatarCallback implements IWxCallback {
    final ChatActivity activity;
    final MessageAdapter adapter;

    ContactAvatarCallback(ChatActivity activity, MessageAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object... result) {
        // The first result is taken as the contact; a null contact leaves the screen unchanged.
        Contact toContact = (Contact)result[0];
        if (toContact != null) {
            activity.isPendingFirstLoad = toContact.isTemp();
            activity.showNoLoginHint(activity.isPendingFirstLoad);
            // setLeftAvatarUrl is called only when the path changes; TextUtils.equals treats two
            // nulls as equal, so a null path over a null URL does nothing.
            if ( ! TextUtils.equals(toContact.getAvatarPath(),  adapter.getLeftAvatarUrl())) {
                adapter.setLeftAvatarUrl(toContact.getAvatarPath());
            }
        }
    }

    /**
     * Errors and progress are ignored, so a failed load keeps the current hint and avatar.
     */
    @Override
    public void onError(int code, String info) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
