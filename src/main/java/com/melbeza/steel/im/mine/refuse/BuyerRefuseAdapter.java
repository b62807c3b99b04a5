/*
 * Shows rejected buyer companies, one row per item, with the company name, the mobile number and
 * an action button whose look follows the item's status string. A tap goes through
 * BuyerRefuseClickListener to deleteBuyerRefuse. That method sends a "del" request for the member
 * id through InviteApi, passing a BuyerRefuseCallback. The callback then changes the status on
 * that same RejectCompanyInfo and calls notifyDataSetChanged, so the next bind redraws the button
 * from the shared item.
 */
package com.melbeza.steel.im.mine.refuse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.mine.invite.InviteApi;
import com.melbeza.steel.im.model.RejectCompanyInfo;
import com.melbeza.steel.im.widget.RefuseItemBt;
import com.melbeza.steel.libview.recycler.holder.BaseViewHolder;

import java.util.List;

public class BuyerRefuseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    /**
     * The list is held by reference. The callbacks change its items in place rather than replacing
     * them, and every bind reads status from here.
     */
    List<RejectCompanyInfo> items;

    public BuyerRefuseAdapter(Context context, List<RejectCompanyInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever builds BuyerViewHolder.
        BuyerViewHolder holder = (BuyerViewHolder) baseViewHolder;
        RejectCompanyInfo info = items.get(i);
        holder.titleView.setText(items.get(i).getCompanyName());
        holder.descView.setText(info.getMobile());
        holder.actionButton.setTextSize(13);
        // Status is compared ignoring case. Any other value, null included, falls to the last
        // branch.
        if ("complete".equalsIgnoreCase(info.getStatus())) {
            holder.actionButton.setText("已恢复");
            holder.actionButton.setTextColor(Color.parseColor("#bec0c4"));
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.translate));
            holder.actionButton.setStatus("complete");
        } else if ("loading".equalsIgnoreCase(info.getStatus())) {
            // Only the status is set here. Text, colour and background stay as this recycled view
            // last had them.
            holder.actionButton.setStatus("loading");

        } else {
            info.setStatus("original"); // the row a click acts on (BuyerRefuseClickListener)
            holder.actionButton.setText("取消限制");
            holder.actionButton.setStatus("original");
            holder.actionButton.setTextColor(Color.parseColor("#4b8aef"));
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.refuse_invited_item_bg_bg));
        }
        // A new listener is made on each bind, which ties the button to this row's item. A
        // recycled view therefore never acts on the row it showed before.
        holder.actionButton.setOnClickListener(new BuyerRefuseClickListener(this, info));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BuyerViewHolder(LayoutInflater.from(context).inflate(R.layout.refuse_invited_buyer_item_layout, viewGroup, false));
    }

    static public class BuyerViewHolder extends BaseViewHolder {

        TextView titleView;
        RefuseItemBt actionButton;
        TextView descView;

        public BuyerViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.title_tv);
            actionButton = (RefuseItemBt) v.findViewById(R.id.action_bt);
            descView = (TextView) v.findViewById(R.id.desc_tv);

        }
    }

    /**
     * The request goes out with no change to the item's status. The status changes only through
     * the callback, so the row redraws only when InviteApi calls it.
     */
    final void deleteBuyerRefuse(RejectCompanyInfo info) {
        // Buyers are addressed by member id, and the fifth argument is an empty string.
        InviteApi.sendInvite(context, "del", "buyer", info.getMemberId(), "", new BuyerRefuseCallback(this, info));
    }

}
