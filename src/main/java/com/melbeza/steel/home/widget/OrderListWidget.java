/*
 * Home-page widget that shows a short list of public orders. loadList fetches one page and keeps
 * the Call in listCall, so onModuleDestroy can cancel a request that is still running. fillList
 * turns at most MAX_ITEMS entries into rows bound by GrabOrderHallAdapter, and each row opens that
 * order's detail page. A footer that opens the full order hall is added below the rows, and
 * clicking the header also opens the hall.
 */
package com.melbeza.steel.home.widget;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.adapter.GrabOrderHallAdapter;
import com.melbeza.steel.areafilter.OrderHallApi;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderHallActivity;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.im.tracking.UmengTracker;

import java.util.List;

import retrofit2.Call;

public class OrderListWidget extends HomeListFragment<PublicOrderInfo> {
    /**
     * Holds the list request that is still in flight, or null when there is none, so
     * onModuleDestroy only cancels a live call.
     */
    Call listCall;

    public OrderListWidget() {
        super(R.string.demand_list, R.drawable.home_widget_icon_demand_list);
    }

    public final static int MAX_ITEMS = 10;

    @Override
    protected void loadList(boolean append) {
        // The append flag is ignored: every load asks for page 1 with MAX_ITEMS entries.
        listCall = OrderHallApi.loadPublicOrders(getContext(), 1, MAX_ITEMS, new OrderListCallback(this));
    }

    @Override
    public void onModuleDestroy() {
        super.onModuleDestroy();
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
    }

    @Override
    protected void onHeaderClick() {
        startActivity(new Intent(getContext(), GrabOrderHallActivity.class));
        UmengTracker.demandListTitleClick();
    }

    public OrderListWidget(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    @Override
    protected void fillList(List<PublicOrderInfo> list, LinearLayout listLayout) {
        GrabOrderHallAdapter adapter = new GrabOrderHallAdapter(getContext(), list);
        adapter.setItemStyle(1);
        // Rows are created and bound by calling the adapter directly and are added to a plain
        // LinearLayout, not a RecyclerView, so this cap is the only limit on rows; with 15 items,
        // 10 rows are added.
        int length = Math.min(adapter.getItemCount(), MAX_ITEMS);
        listLayout.setBackground(getContext().getResources().getDrawable(R.drawable.white_drawable));
        for (int i = 0; i < length; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(listLayout, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View v = holder.itemView;
            String demandId = list.get(i).getId();
            v.setOnClickListener(new OrderItemClickListener(this, demandId));
            listLayout.addView(v);
        }
        // The footer is skipped for an empty list, so an empty result shows no link to the hall.
        if(list.size()>0){
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.seller_main_order_list_bottom_layout, listLayout, false);
            footerView.setOnClickListener(new OrderHallClickListener(this));
            listLayout.addView(footerView);
        }
    }
}
