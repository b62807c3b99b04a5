/*
 * Shows refused materials, one row per item with its title and an action button drawn from the
 * item's status string. A tap goes through MaterialRefuseClickListener to deleteMaterialRefuse,
 * which sends a "del" request through InviteApi. The MaterialRefuseCallback passed with it writes
 * "loading", "complete" or "original" back onto the same RefuseInvitedMaterialInfo. It then calls
 * notifyDataSetChanged so onBindViewHolder redraws the button.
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
import com.melbeza.steel.im.model.RefuseInvitedMaterialInfo;
import com.melbeza.steel.im.widget.RefuseItemBt;
import com.melbeza.steel.libview.recycler.holder.BaseViewHolder;

import java.util.List;

public class MaterialRefuseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    List<RefuseInvitedMaterialInfo> items;

    public MaterialRefuseAdapter(Context context, List<RefuseInvitedMaterialInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // The cast holds because onCreateViewHolder only builds MaterialViewHolder.
        MaterialViewHolder holder = (MaterialViewHolder) baseViewHolder;
        RefuseInvitedMaterialInfo info = items.get(i);
        holder.titleView.setText(items.get(i).getTitle());
        holder.actionButton.setTextSize(13);
        // This comparison is case-sensitive, unlike the buyer list, so "Complete" falls into the
        // last branch.
        if ("complete".equals(info.getStatus())) {
            holder.actionButton.setText("已恢复");
            holder.actionButton.setTextColor(Color.parseColor("#bec0c4"));
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.translate));
            holder.actionButton.setStatus("complete");
        } else if ("loading".equals(info.getStatus())) {
            // Only the status is set, and the text and colours stay as this recycled view last had
            // them.
            holder.actionButton.setStatus("loading");
        } else {
            // The item's own status is not rewritten here. The click listener reads the item, not
            // the button, so a null status shows this label but a tap does nothing.
            holder.actionButton.setText("取消限制");
            holder.actionButton.setStatus("original");
            holder.actionButton.setTextColor(Color.parseColor("#4b8aef"));
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.refuse_invited_item_bg_bg));

        }
        // A fresh listener on each bind keeps a recycled view acting on the item it now shows.
        holder.actionButton.setOnClickListener(new MaterialRefuseClickListener(this, info));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MaterialViewHolder(LayoutInflater.from(context).inflate(R.layout.refuse_invited_materail_item_layout, viewGroup, false));
    }

    static public class MaterialViewHolder extends BaseViewHolder {

        TextView titleView;
        RefuseItemBt actionButton;

        public MaterialViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.title_tv);
            actionButton = (RefuseItemBt) v.findViewById(R.id.action_bt);

        }
    }

    final void deleteMaterialRefuse(RefuseInvitedMaterialInfo info) {
        // Materials are addressed by their title rather than an id.
        InviteApi.sendInvite(context, "del", "material", info.getTitle(), "", new MaterialRefuseCallback(this, info));
    }
}
