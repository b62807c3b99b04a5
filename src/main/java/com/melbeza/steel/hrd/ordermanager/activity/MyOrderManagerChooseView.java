/*
 * Order list view inflated from layout that pages through the seller demand list with a fixed
 * "allDemand" flag and an optional filter map. onFinishInflate wires the LRecyclerView, a 12dp
 * spacer header and the loading layout. loadOrders serializes a request with Gson and enqueues it
 * with a DemandListCallback for that page, and updateViews then refreshes the list and the empty
 * or error state. setFilterParams and resetAndReload restart the paging at page 1.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.adapter.MyOrderAdapter;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedManagerInfo;
import com.melbeza.steel.hrd.ordermanager.model.MyOrderedParamInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderManagerChooseView extends RelativeLayout {
    private static final int DEFAULT_PAGE_INDEX = 1;
    public static final String PARAM_KEY = "param";
    public static final String SHOW_PROGRESS_KEY = "show_progress";
    public static final String COMPLAIN_FLAG_KEY = "complainFlag";
    public static final String SPECIAL_INVITE_FLAG_KEY = "specialInviteFlag";
    View contentView;
    LRecyclerView recyclerView;
    LoadingFooter footer;
    LRecyclerViewAdapter wrapperAdapter;
    ListExceptionView exceptionView;
    View loadingLayout;
    MyOrderAdapter orderAdapter;
    /**
     * Page of the most recent paging position; resetAndReload sets it back to 1.
     */
    int currentPage = DEFAULT_PAGE_INDEX;
    /**
     * Shared by reference with MyOrderAdapter, so filling this list and calling
     * notifyDataSetChanged is how rows change.
     */
    List<MyOrderedManagerInfo> orders = new ArrayList<>();
    /**
     * String values where only "true", in any letter case, counts as set; a missing key counts as
     * false.
     */
    HashMap<String, String> filterParams;
    boolean showProgress;
    String currentFlag;
    Context context;

    public MyOrderManagerChooseView(Context context) {
        super(context);
        this.context = context;
    }

    public MyOrderManagerChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyOrderManagerChooseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.choose_list_view);
        // Set before initViews so the loading layout is visible until the first response arrives.
        showProgress = true;
        initViews();
    }

    private void initViews() {
        orderAdapter = new MyOrderAdapter(context, orders);
        wrapperAdapter = new LRecyclerViewAdapter(context, orderAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The arrow drawable gives the pull-to-refresh header its indicator.
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        initScrollListener();
        loadingLayout = findViewById(R.id.loadding_ll);
        if (showProgress) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        footer = new LoadingFooter(context);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 12.0F)));
        // A plain 12dp-high TextView header acts as top spacing above the first order.
        RecyclerViewUtils.setHeaderView(recyclerView, textView);
        exceptionView = findViewById(R.id.list_exception_view);
    }

    private void initScrollListener() {
        recyclerView.setLScrollListener(new MyOrderManagerChooseScrollListener(this));
    }

    final void resetAndReload() {
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        recyclerView.setVisibility(View.VISIBLE);
        exceptionView.setVisibility(View.GONE);
        // The page counter is reset after the request is enqueued; DemandListCallback receives the
        // page number directly, not this field.
        loadOrders(DEFAULT_PAGE_INDEX);
        currentPage = DEFAULT_PAGE_INDEX;
    }

    void loadOrders(int page) {
        recyclerView.setVisibility(View.VISIBLE);
        exceptionView.setVisibility(View.GONE);
        MyOrderedParamInfo infoRequest = new MyOrderedParamInfo();
        infoRequest.setPage(page);
        infoRequest.setPageSize(10);
        infoRequest.setFlag("allDemand");
        if (null != filterParams) {
            // Boolean.valueOf(String) returns the shared TRUE or FALSE constants, so the reference
            // comparisons below are reliable. For example "TRUE" keeps true, while "false" or a
            // missing key ends as null.
            infoRequest.setComplainFlag(Boolean.valueOf(filterParams.get(COMPLAIN_FLAG_KEY)));
            infoRequest.setSpecialInviteFlag(Boolean.valueOf(filterParams.get(SPECIAL_INVITE_FLAG_KEY)));
            if (Boolean.FALSE == Boolean.valueOf(filterParams.get(COMPLAIN_FLAG_KEY))) {
                // A null flag is left out of the JSON by Gson's default settings, so false filters
                // are not sent at all.
                infoRequest.setComplainFlag(null);
            }
            if (Boolean.FALSE == Boolean.valueOf(filterParams.get(SPECIAL_INVITE_FLAG_KEY))) {
                infoRequest.setSpecialInviteFlag(null);
            }
        }
        String params = new com.google.gson.Gson().toJson(infoRequest);
        // The call is asynchronous; the result reaches this view only through DemandListCallback.
        ServiceFactory.create(ImNetService.class)
                .getMyOrderedList(ApiEndpoints.SELLER_DEMAND_LIST_URL,
                        AccountHelper.getInstance(context).getLoginKey(), params)
                .enqueue(new DemandListCallback(this, page));
    }

    void updateViews(boolean netError) {
        // The context must be a BaseActivity for this cast. Nothing is updated when
        // resetTouchState returns true.
        if (context != null && !((BaseActivity) context).resetTouchState()) {
            wrapperAdapter.notifyDataSetChanged();
            loadingLayout.setVisibility(View.GONE);
            recyclerView.refreshComplete();
            // A load-more that has completed returns the footer to Normal, so onBottom can trigger
            // again.
            if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            }
            // The exception view only replaces an empty list; on failure with rows already shown,
            // those rows stay.
            if (orders.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                exceptionView.setVisibility(View.VISIBLE);
                if (netError) {
                    exceptionView.showNetError();
                } else {
                    exceptionView.showRepError();
                }
            }
        }
    }

    public void setFilterParams(HashMap<String, String> filterParams) {
        this.filterParams = filterParams;
        // Each new filter map discards paging and fetches page 1 again.
        resetAndReload();
    }
}
