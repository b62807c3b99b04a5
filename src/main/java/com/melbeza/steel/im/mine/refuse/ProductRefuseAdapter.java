/*
 * Shows refused products, one row per item with its title and an action button drawn from the
 * item's status string. A tap goes through ProductRefuseClickListener to deleteProductRefuse,
 * which sends a "del" request through InviteApi. The ProductRefuseCallback passed with it changes
 * the status on the same RefuseInvitedProductInfo and calls notifyDataSetChanged. The next bind
 * then shows the new state.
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
import com.melbeza.steel.im.model.RefuseInvitedProductInfo;
import com.melbeza.steel.im.widget.RefuseItemBt;
import com.melbeza.steel.libview.recycler.holder.BaseViewHolder;

import java.util.List;

public class ProductRefuseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    List<RefuseInvitedProductInfo> items;

    public ProductRefuseAdapter(Context context, List<RefuseInvitedProductInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // The cast holds because onCreateViewHolder only builds ProductViewHolder.
        ProductViewHolder holder = (ProductViewHolder) baseViewHolder;
        RefuseInvitedProductInfo info = items.get(i);
        holder.titleView.setText(items.get(i).getTitle());
        // The comparison is case-sensitive. Unlike the other two lists, no text size is set, so
        // the size comes from the layout or the view.
        if ("complete".equals(info.getStatus())) {
            holder.actionButton.setText("已恢复");
            holder.actionButton.setStatus("complete");
            holder.actionButton.setTextColor(Color.parseColor("#bec0c4"));
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.translate));
        } else if ("loading".equals(info.getStatus())) {
            // Only the status is set, so the text and colours stay as this recycled view last had
            // them.
            holder.actionButton.setStatus("loading");
        } else {
            // The item's status is not rewritten here. The listener acts only when the item itself
            // holds "original", so a null status shows this label but ignores taps.
            holder.actionButton.setText("取消限制");
            holder.actionButton.setStatus("original");
            holder.actionButton.setTextColor(Color.parseColor("#4b8aef"));
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.refuse_invited_item_bg_bg));
        }
        // A new listener on each bind binds the button to this row's current item.
        holder.actionButton.setOnClickListener(new ProductRefuseClickListener(this, info));

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.refuse_invited_product_item_layout, viewGroup, false));
    }

    static public class ProductViewHolder extends BaseViewHolder {

        TextView titleView;
        RefuseItemBt actionButton;

        public ProductViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.title_tv);
            actionButton = (RefuseItemBt) v.findViewById(R.id.action_bt);
        }
    }


    final void deleteProductRefuse(RefuseInvitedProductInfo info) {
        // Products are addressed by their title rather than an id.
        InviteApi.sendInvite(context, "del", "product", info.getTitle(), "", new ProductRefuseCallback(this, info));
    }
}
