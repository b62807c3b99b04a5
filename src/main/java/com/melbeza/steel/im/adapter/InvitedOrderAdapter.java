package com.melbeza.steel.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.model.InvitedOrderInfo;

import java.util.List;

/**
 * 特邀报价列表：每行一张邀请我报价的询价单。行点击由外层的 LRecyclerViewAdapter 处理。
 */
public class InvitedOrderAdapter extends RecyclerView.Adapter<InvitedOrderAdapter.InvitedOrderHolder> {

    private final Context context;
    /**
     * The activity's own list: it is changed in place there, and this adapter only reads it.
     */
    private final List<InvitedOrderInfo> orders;

    public InvitedOrderAdapter(Context context, List<InvitedOrderInfo> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public InvitedOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_invited_order, parent, false);
        return new InvitedOrderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InvitedOrderHolder holder, int position) {
        InvitedOrderInfo info = orders.get(position);
        holder.demandIdText.setText(context.getString(R.string.invited_order_demand_id, info.getDemandId()));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class InvitedOrderHolder extends RecyclerView.ViewHolder {
        final TextView demandIdText;

        InvitedOrderHolder(View itemView) {
            super(itemView);
            demandIdText = (TextView) itemView.findViewById(R.id.invited_order_demand_id);
        }
    }
}
