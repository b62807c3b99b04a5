/*
 * When the left friend-card stub inflates, keeps the inflated card in the holder and caches its
 * avatar, nickname, company and identity views so the card can be bound without further lookups.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

class LeftFriendCardInflateListener implements ViewStub.OnInflateListener {
    final MessageAdapter.ChatViewHolder holder;

    LeftFriendCardInflateListener(MessageAdapter.ChatViewHolder chatViewHolder) {
        this.holder = chatViewHolder;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        // Assigned before the lookups, which all search within this card view.
        this.holder.leftFriendCard = view;
        this.holder.leftFriendAvatar = (SimpleDraweeView) this.holder.leftFriendCard.findViewById(R.id.friend_card_avatar);
        this.holder.leftFriendName = (TextView) this.holder.leftFriendCard.findViewById(R.id.card_nickName);
        this.holder.leftFriendCompany = (TextView) this.holder.leftFriendCard.findViewById(R.id.card_companyName);
        this.holder.leftFriendIdentity = (TextView) this.holder.leftFriendCard.findViewById(R.id.card_identify);
    }
}
