/*
 * Runs once the right-side friend card stub is inflated. It stores the inflated card, plus the
 * avatar, nickname, company and identity views found inside it, on the chat holder. Later binding
 * can then use these holder fields directly without looking the views up again.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

class FriendCardInflateListener implements ViewStub.OnInflateListener {
    private final MessageAdapter.ChatViewHolder holder;

    FriendCardInflateListener(MessageAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        holder.rightFriendCard = inflated;
        holder.rightFriendAvatar = (SimpleDraweeView) holder.rightFriendCard.findViewById(R.id.friend_card_avatar);
        holder.rightFriendName = (TextView) holder.rightFriendCard.findViewById(R.id.card_nickName);
        holder.rightFriendCompany = (TextView) holder.rightFriendCard.findViewById(R.id.card_companyName);
        holder.rightFriendIdentity = (TextView) holder.rightFriendCard.findViewById(R.id.card_identify);
    }
}
