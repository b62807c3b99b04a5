/*
 * Shows a paged list of invited quotation orders, loading ten per request, with pull-to-refresh,
 * load-more at the bottom, and an order's detail opened on tap. loadOrders sends the current page
 * as JSON with the account token, and handleSuccess or handleFail receives the reply. Those
 * handlers update the shared list, the page counter, the footer state and an empty-state header.
 * Refresh paths reset page to 1 and set mIsRefreshing, so the next successful reply replaces the
 * list instead of appending to it. The footer state also acts as a guard: load-more starts only
 * from Normal, and a short page sets TheEnd, which stops further loads until a refresh.
 */
package com.melbeza.steel.im.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.Gson;
import com.melbeza.steel.R;
import com.melbeza.steel.im.adapter.InvitedOrderAdapter;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivity;
import com.melbeza.steel.hrd.ordermanager.model.InvitedOrderInfo;
import com.melbeza.steel.im.model.OrderQueryParam;
import com.melbeza.steel.im.net.ImNetConstants;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.utils.AnalyticsTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.NetCallback;
import com.melbeza.steel.libutils.net.NetServiceFactory;
import com.melbeza.steel.libutils.util.AccountManager;
import com.melbeza.steel.libutils.util.DialogUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * 特邀报价
 */

public class InvitedOrderActivity extends BaseActivity {

    LRecyclerView mRecyclerView;
    Titlebar mTitleBar;

    InvitedOrderAdapter mAdapter;
    LRecyclerViewAdapter mWrapperAdapter;
    /**
     * Backing list shared with the adapter by reference; the handlers change it in place and then
     * call notifyDataSetChanged on the wrapper.
     */
    List<InvitedOrderInfo> data = new ArrayList<InvitedOrderInfo>();
    /**
     * Next page to request, counting from 1. It advances only after a non-null response, so a
     * failed load asks for the same page again.
     */
    int page = 1;
    LoadingFooter mLoadingFooter;
    /**
     * Set by the refresh actions and cleared only in handleSuccess; while it is set, the next
     * successful reply clears the list before adding rows. After a failure it stays set, so the
     * following success still replaces the old rows.
     */
    boolean mIsRefreshing;
    View mEmptyContainer;
    TextView mEmptyView;
    Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invited_activity_layout);
        initViews();
        loadOrders();
        AnalyticsTracker.trackInvitedOrderPage();
    }

    private void initViews() {
        mProgressDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        // Shown at once for the first load; handleSuccess or handleFail dismisses it when the
        // reply arrives.
        mProgressDialog.show();

        mTitleBar = (Titlebar) findViewById(R.id.title_bar);
        mTitleBar.setTitle("特邀报价");

        mRecyclerView = (LRecyclerView) findViewById(R.id.list_view);
        mAdapter = new InvitedOrderAdapter(this, data);
        mWrapperAdapter = new LRecyclerViewAdapter(this, mAdapter);
        mRecyclerView.setAdapter(mWrapperAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        initScrollListener();

        mLoadingFooter = new LoadingFooter(this);
        RecyclerViewUtils.setFooterView(mRecyclerView, mLoadingFooter);

        // The empty or error view is added as a header of the wrapper adapter rather than as a
        // separate view, so every reload path removes it first.
        mEmptyContainer = View.inflate(this, R.layout.conversation_empty_view, null);
        mEmptyView = (TextView) mEmptyContainer.findViewById(R.id.tv_empty);
        mEmptyView.setText("网络异常，点击刷新");
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reloads only while the network-error text is showing; once the text reads
                // no-data, tapping does nothing. The reload mirrors onRefresh and also shows the
                // progress dialog again.
                if (!"没有数据".equals(mEmptyView.getText().toString())) {
                    page = 1;
                    mIsRefreshing = true;
                    mProgressDialog.show();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    mWrapperAdapter.removeHeaderView(mEmptyContainer);
                    loadOrders();
                }

            }
        });

        mWrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(getApplication(), GrabOrderDetailActivity.class);
                // The demand id of the tapped row in data is passed to the detail screen as the
                // demand_id extra.
                intent.putExtra("demand_id", data.get(position).getDemandId());
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });
    }

    /**
     * 添加监听
     */
    private void initScrollListener() {
        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mIsRefreshing = true;
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                mWrapperAdapter.removeHeaderView(mEmptyContainer);
                loadOrders();
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onBottom() {
                // Load-more starts only from Normal, so no second request starts while one is
                // Loading, and none starts once the list has reached TheEnd.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Loading);
                    loadOrders();
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });
    }

    @Override
    protected void onCountChanged(int count) {
    }

    private void loadOrders() {
        OrderQueryParam param = new OrderQueryParam();
        param.setPage(page);
        // Fixed page size of 10; handleSuccess compares against the same 10 to detect the last
        // page.
        param.setPageSize(10);

        String json = new Gson().toJson(param);
        NetServiceFactory.create(ImNetService.class)
                .getInvitedOrderList(
                        ImNetConstants.INVITED_ORDER_LIST_URL,
                        AccountManager.getInstance(this).getToken(),
                        json)
                .enqueue(new NetCallback<List<InvitedOrderInfo>>() {
                    @Override
                    public void onSuccess(List<InvitedOrderInfo> response) {
                        handleSuccess(response);
                    }

                    @Override
                    public void onFail(String errorCode, List<InvitedOrderInfo> data) {
                        handleFail(errorCode, data);
                        // The base callback's own failure handling runs only while the activity is
                        // not finishing.
                        if (!isFinishing()) {
                            super.onFail(errorCode, data);
                        }

                    }
                });
    }

    private void handleFail(String errorCode, List<InvitedOrderInfo> data) {
        if (isFinishing()) {
            return;
        }
        mRecyclerView.refreshComplete();
        // A failed load-more puts the footer back to Normal, so scrolling to the bottom again
        // retries the same page.
        if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);

        }

        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // When nothing has been loaded, the header appears with the network-error text and invites
        // a tap to reload.
        if (this.data.size() == 0) {
            mWrapperAdapter.addHeaderView(mEmptyContainer);
            mEmptyView.setTextColor(getResources().getColor(R.color.textColorButton));
            mEmptyView.setText("网络异常，点击刷新");
        }
    }


    private void handleSuccess(List<InvitedOrderInfo> response) {
        if (isFinishing()) {
            return;
        }
        mRecyclerView.refreshComplete();


        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mIsRefreshing) {
            mIsRefreshing = false;
            this.data.clear();
        }
        if (response != null) {
            this.data.addAll(response);
            // Example: the first load asks for page 1, and after it succeeds page becomes 2, so
            // the next bottom scroll requests page 2.
            page++;

            if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                // Only load-more replies change the footer here. A page of fewer than 10 rows, for
                // example 4, means no further pages, so TheEnd blocks onBottom; a full page of 10
                // leaves the footer Normal, and one more request then finds out whether anything
                // follows.
                if (response.size() < 10) {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.TheEnd);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
            }
        } else {
            if (response == null || response.size() == 0) {

                mEmptyView.setTextColor(getResources().getColor(R.color.content_text_color));
                mEmptyView.setText("没有数据");
            }

        }
        // Removing the header before adding it keeps a single copy when an earlier reply already
        // added one.
        if (this.data.size() == 0) {
            mWrapperAdapter.removeHeaderView(mEmptyContainer);
            mWrapperAdapter.addHeaderView(mEmptyContainer);
            mEmptyView.setTextColor(getResources().getColor(R.color.content_text_color));
            mEmptyView.setText("没有数据");
        }
        mWrapperAdapter.notifyDataSetChanged();

    }
}
