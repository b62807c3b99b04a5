package com.melbeza.steel.hrd.ordermanager.ui;

import android.content.Context;

import com.melbeza.steel.adapter.OrderDetailPriceAdapter;
import com.melbeza.steel.hrd.ordermanager.model.OrderDetailPriceInfo;

import java.util.List;

/**
 * 报价明细列表，同 {@link OrderDetailPriceAdapter}
 */
public class PriceDetailAdapter extends OrderDetailPriceAdapter {

    public PriceDetailAdapter(Context context, List<OrderDetailPriceInfo> items) {
        super(context, items);
    }
}
