/*
 * When the left link-card stub inflates, stores the card view in the holder and caches its title,
 * image, price, storehouse and factory views for later binding.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;

class LeftLinkCardInflateListener implements ViewStub.OnInflateListener {
    final MessageAdapter.ChatViewHolder holder;

    LeftLinkCardInflateListener(MessageAdapter.ChatViewHolder chatViewHolder) {
        this.holder = chatViewHolder;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        // Kept first because the five lookups below search inside it, not in the whole item.
        this.holder.leftLinkCard = view;
        this.holder.leftLinkTitle = (TextView) this.holder.leftLinkCard.findViewById(R.id.link_card_title);
        // Cast to SimpleDraweeView so the link image can be loaded by URI.
        this.holder.leftLinkImage = (SimpleDraweeView) this.holder.leftLinkCard.findViewById(R.id.link_card_img);
        this.holder.leftLinkPrice = (TextView) this.holder.leftLinkCard.findViewById(R.id.link_card_price);
        this.holder.leftLinkWarehouse = (TextView) this.holder.leftLinkCard.findViewById(R.id.storehouse);
        this.holder.leftLinkFactory = (TextView) this.holder.leftLinkCard.findViewById(R.id.factory);
    }
}
