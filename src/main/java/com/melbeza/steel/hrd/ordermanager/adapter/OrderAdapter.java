package com.melbeza.steel.hrd.ordermanager.adapter;

import android.content.Context;

import com.melbeza.steel.adapter.GrabOrderHallAdapter;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;

import java.util.List;

/**
 * 求购大厅的询价单列表（搜索结果页用），显示同 {@link GrabOrderHallAdapter}
 */
public class OrderAdapter extends GrabOrderHallAdapter<PublicOrderInfo> {
    private int mode;

    public OrderAdapter(Context context, List<PublicOrderInfo> orders) {
        super(context, orders);
    }

    /**
     * One of GrabOrderHallAdapter's MODE_* values, such as MODE_QUOTE.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
