/*
 * Updates a friend-application row after the request succeeds. It hides the agree button, shows
 * the already-friend label and opens a chat with that contact by member id and display name.
 */
package com.melbeza.steel.im.contact;

import android.view.View;

import com.melbeza.imcore.channel.event.IWxCallback;
import com.melbeza.steel.im.chat.ChatActivity;

class FriendApplyCallback implements IWxCallback {
    final FriendApplyClickListener owner;

    FriendApplyCallback(FriendApplyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object... objects) {
        owner.holder.agreeButton.setVisibility(View.GONE);
        owner.holder.alreadyFriendLabel.setVisibility(View.VISIBLE);
        ChatActivity.startChat(owner.context, owner.contact.getMemberId(), owner.contact.getShowName());
    }

    /**
     * Errors and progress are ignored, so after a failure the agree button stays visible.
     */
    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onProgress(int i) {

    }
}
