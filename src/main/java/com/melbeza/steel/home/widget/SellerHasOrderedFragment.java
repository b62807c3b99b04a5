/*
 * Home-screen card showing seller order statistics in a SellerHasOrdeedrWidgtView. loadData and
 * onRefresh both send the same seller statistics request with the current login key. The reply
 * goes to a SellerHomeOrderedCallback built around this fragment. setListener forwards a click
 * listener to the widget.
 */
package com.melbeza.steel.home.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.home.SellerHasOrdeedrWidgtView;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

public class SellerHasOrderedFragment extends BaseFragment {

    SellerHasOrdeedrWidgtView widget;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout's root is the widget itself, hence the cast.
        widget = (SellerHasOrdeedrWidgtView)LayoutInflater.from(getActivity())
                .inflate(R.layout.seller_has_order_widgit_layout, container, false);
        return widget;
    }

    @Override
    public void loadData() {
        ServiceFactory.create(ImNetService.class)
                .getHomeSellerInquireInfo(ApiEndpoints.SELLER_DEMAND_STATISTICS_URL,
                AccountHelper.getInstance(getActivity()).getLoginKey())
                .enqueue(new SellerHomeOrderedCallback(this));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void setListener(SellerHasOrdeedrWidgtView.OrderClickListener listener) {
        // Before onCreateView the widget is null and the listener is dropped, so call this after
        // the view exists.
        if (widget != null) {
            widget.setClickListener(listener);
        }
    }
}
