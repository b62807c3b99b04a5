/*
 * Toggles the trade order adapter's expanded flag from the product summary row. It swaps the
 * button label and the arrow icon to match the new state, then refreshes the list.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.R;

class SeeMoreClickListener implements View.OnClickListener {
    final TradeOrderAdapter.TradeListBottomViewHolder holder;

    SeeMoreClickListener(TradeOrderAdapter.TradeListBottomViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The state lives in the adapter, not in the holder, so it survives the holder being
        // recycled.
        if (holder.outer.expanded) {
            holder.outer.expanded = false;
            holder.seeMoreBtn.setText("查看更多商品");
            holder.moreIndicator.setImageDrawable(v.getResources().getDrawable(R.drawable.arrow_down_black));
        } else {
            holder.outer.expanded = true;
            holder.seeMoreBtn.setText("收起");
            holder.moreIndicator.setImageDrawable(v.getResources().getDrawable(R.drawable.arrow_up_black));
        }
        // Refreshing the whole list lets getItemCount re-evaluate the visible rows.
        holder.outer.notifyDataSetChanged();
    }
}
