/*
 * Sends handleFriendApply with the contact's member id and true when the row's button is tapped.
 * FriendApplyCallback then reads this listener's holder, contact and context to update the same
 * row and open the chat.
 */
package com.melbeza.steel.im.contact;

import android.content.Context;
import android.view.View;

import com.melbeza.imcore.channel.HttpChannel;
import com.melbeza.imcore.lib.model.contact.Contact;

class FriendApplyClickListener implements View.OnClickListener {
    final ApplyFriendsAdapter.ApplyViewHolder holder;
    final Contact contact;
    final Context context;

    FriendApplyClickListener(ApplyFriendsAdapter.ApplyViewHolder holder, Contact contact, Context context) {
        this.holder = holder;
        this.contact = contact;
        this.context = context;
    }

    @Override
    public void onClick(final View v) {
        HttpChannel.getInstance().handleFriendApply(contact.getMemberId(), true, new FriendApplyCallback(this));
    }
}
