/*
 * Forwards a click on one ChatCardView item, with the holder's position and data, to the card
 * view's callback when one is set.
 */
package com.melbeza.steel.im.widget;

import android.view.View;

class ItemClickListener extends ChatCardView.BaseClickListener {
    final ChatCardView outer;
    final ChatCardView.ItemHolder holder;

    ItemClickListener(ChatCardView outer, int id, ChatCardView.ItemHolder holder) {
        // BaseClickListener is an inner class, so the enclosing ChatCardView is given as the
        // qualifier.
        outer.super(id);
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(outer.callback != null) {
            outer.callback.onItemClick(holder.getPosition(), holder.data);
        }
    }
}
