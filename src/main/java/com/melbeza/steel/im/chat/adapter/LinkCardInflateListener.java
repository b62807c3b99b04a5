/*
 * Runs once the right-side link card stub is inflated. It stores the card and its title, image,
 * price, warehouse and factory views on the chat holder so bind code can fill them directly. Each
 * view is looked up inside the inflated card, so the ids must exist in that stub's layout.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

class LinkCardInflateListener implements ViewStub.OnInflateListener {
    private final MessageAdapter.ChatViewHolder holder;

    LinkCardInflateListener(MessageAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        holder.rightLinkCard = inflated;
        holder.rightLinkTitle = (TextView) holder.rightLinkCard.findViewById(R.id.link_card_title);
        holder.rightLinkImage = (SimpleDraweeView) holder.rightLinkCard.findViewById(R.id.link_card_img);
        holder.rightLinkPrice = (TextView) holder.rightLinkCard.findViewById(R.id.link_card_price);
        holder.rightLinkWarehouse = (TextView) holder.rightLinkCard.findViewById(R.id.storehouse);
        holder.rightLinkFactory = (TextView) holder.rightLinkCard.findViewById(R.id.factory);
    }
}
