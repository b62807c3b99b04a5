/*
 * Shows one pull-to-refresh list with invited orders, requested three at a time, above pages of
 * ten public orders. A full load runs invited then public: either invited callback starts public
 * page 1, and refreshVisibleOrders rebuilds the shown lists and header views only once both loaded
 * flags are set. isRefreshing makes the next result replace rather than append, currentPage
 * advances after each public success for bottom paging, and refreshGeneration lets public success
 * results from before a newer pull be dropped. Filters, search and the retry text all go through
 * the shared queryParam.
 */
package com.melbeza.steel.im.order;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.Gson;
import com.melbeza.steel.R;
import com.melbeza.steel.im.adapter.GrabOrderAdapter;
import com.melbeza.steel.hrd.ordermanager.model.InvitedOrderInfo;
import com.melbeza.steel.im.model.OrderQueryParam;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.im.net.ImNetConstants;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.utils.AnalyticsTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.common.AccountHelper;
import com.melbeza.steel.libutils.common.DialogUtils;
import com.melbeza.steel.libutils.net.NetCallback;
import com.melbeza.steel.libutils.net.NetServiceFactory;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.workbench.demand.GrabOrderSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢单大厅主页面 包括 邀请单和普通公单
 */
public class GrabOrderHallActivity extends BaseActivity {
    /**
     * 抢单列表控件，可下拉刷新数据和加载更多数据
     */
    LRecyclerView recyclerView;

    /**
     * Wraps orderAdapter; emptyView and headerView are added to and removed from it as header
     * views.
     */
    LRecyclerViewAdapter recyclerAdapter;
    /**
     * 邀请单和普通公单数据适配器
     */
    GrabOrderAdapter orderAdapter;
    /**
     * 下拉刷新加载更多尾视图
     */
    LoadingFooter loadingFooter;
    /**
     * recyclerview 重置还是重试视图容器
     */
    View emptyView;
    /**
     * 重置还是重试按钮
     */
    TextView emptyText;
    /**
     * 自定义标题栏
     */
    Titlebar titleBar;


    /**
     * Invited orders from the invited requests; copied into shownInvitedOrders only when public
     * orders exist, and read directly by item clicks.
     */
    List<InvitedOrderInfo> invitedOrders = new ArrayList<>();
    /**
     * 当前显示的邀请单数据集合
     */
    List<InvitedOrderInfo> shownInvitedOrders = new ArrayList<>();
    /**
     * 公单抢单数据集合
     */
    List<PublicOrderInfo> publicOrders = new ArrayList<>();
    /**
     * 头部邀请单列表头部视图
     */
    View headerView;
    /**
     * 加载进度视图，转圈圈的动画
     */
    View loadingView;
    /**
     * 抢单大厅筛选界面对话框
     */
    OrderFilterDialog filterDialog;
    /**
     * 当前订单页面
     */
    int currentPage = 1;
    /**
     * 下拉刷新后加载数据 之前加载的数据需要清空
     */
    boolean isRefreshing;
    /**
     * Raised on each pull to refresh; public results from requests sent before it are ignored.
     */
    int refreshGeneration;
    /**
     * 邀请单数据是否加载完毕
     */
    boolean invitedLoaded;
    /**
     * 公单数据是否加载完毕
     */
    boolean publicLoaded;
    /**
     * 页面初次进入动画
     */
    ObjectAnimator loadingAnimator;
    /**
     * 页面初次打开加载
     */
    Dialog loadingDialog;
    /**
     * 请求时间
     */
    long lastRequestTime;
    /**
     * listview 滚动到最低部时获取下一页数据 每页10个订单
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Shared request state for both loaders: filters, search text, sort, page and page size. Each
     * loader overwrites page and page size before sending.
     */
    private OrderQueryParam queryParam = new OrderQueryParam();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        lastRequestTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_order_hall_activity_layout);
        // loadInvitedOrders serializes queryParam at once, so this first invited request is built
        // before the publishTime sort flag below is set; the public requests it triggers carry
        // that flag.
        loadInvitedOrders();
        queryParam.setSortFlag("publishTime");
        initViews();
        AnalyticsTracker.trackHallView();
    }

    private void initViews() {
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        loadingView = findViewById(R.id.loadding_view);
        loadingAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0.0F, 360.0F).setDuration(3000);
        // One turn per 3000 ms; a repeat count of 20 gives 21 turns, about 63 seconds, unless the
        // first public result cancels it sooner.
        loadingAnimator.setRepeatCount(20);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.start();
        titleBar = (Titlebar) findViewById(R.id.title_bar);
        recyclerView = (LRecyclerView) findViewById(R.id.list_view);
        titleBar.setTitle(getString(R.string.demand_list));
        titleBar.setTilteTextSize(18);
        titleBar.setDividerLineShow(false);
        titleBar.setRightTextColor(R.color.activity_title_text_color);
        titleBar.setRightVisibility(8);
        emptyView = View.inflate(this, R.layout.conversation_empty_view, null);
        emptyView.setTag(Integer.valueOf(10));
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        // Starts as the retry prompt; the public handlers switch it to the empty-list text and
        // back.
        emptyText.setText(R.string.net_error_try_again);
        emptyText.setTextColor(getResources().getColor(R.color.textColorButton));
        emptyText.setOnClickListener(this);

        // The adapter reads shownInvitedOrders and publicOrders directly, so changes show after
        // notifyDataSetChanged in refreshVisibleOrders.
        orderAdapter = new GrabOrderAdapter(this, shownInvitedOrders, publicOrders);
        recyclerAdapter = new LRecyclerViewAdapter(this, orderAdapter);
        recyclerView.setAdapter(recyclerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        initScrollListener();
        recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // View type 1 opens the invited-order list without extras; types 0 and 2 open one
                // order's detail by demand id.
                if (orderAdapter.getItemViewType(position) == 1) {
                    Intent intent = new Intent(getApplication(), InvitedOrderActivity.class);
                    startActivity(intent);

                } else {
                    // Stays empty for any other view type and is sent as such.
                    String demandId = "";
                    if (orderAdapter.getItemViewType(position) == 0) {
                        // Uses the click position directly as an index into invitedOrders.
                        demandId = invitedOrders.get(position).getDemandId();
                    } else if (orderAdapter.getItemViewType(position) == 2) {
                        // Public index subtracts the rows above it: 3 when there are more than two
                        // invited orders, the invited count plus one when there are one or two (2
                        // invited, position 4 gives index 1), and nothing when there are none.
                        int currentPosition = 0;
                        if (invitedOrders.size() > 0) {
                            if (invitedOrders.size() > 2) {
                                currentPosition = position - 3;
                            } else {
                                currentPosition = position - (invitedOrders.size() + 1);
                            }

                        } else {
                            currentPosition = position - invitedOrders.size();
                        }

                        PublicOrderInfo publicOrderInfo = publicOrders.get(currentPosition);
                        demandId = publicOrderInfo.getId();
                    }
                    Intent intent = new Intent(getApplication(), GrabOrderDetailActivity.class);
                    intent.putExtra("demand_id", demandId);
                    startActivity(intent);
                }
            }

            public void onItemLongClick(View view, int position) {

            }
        });
        loadingFooter = new LoadingFooter(this);
        RecyclerViewUtils.setFooterView(recyclerView, loadingFooter);
        // Inflated once here but attached only by refreshVisibleOrders when invited orders are
        // shown.
        headerView = View.inflate(this, R.layout.grab_order_hall_header_layout, null);
        headerView.setTag(Integer.valueOf(20));
        findViewById(R.id.filter_view).setOnClickListener(this);
        findViewById(R.id.search_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackSearchClick();
                Intent searchIntent = new Intent(GrabOrderHallActivity.this, GrabOrderSearchActivity.class);
                // Request code 137 is matched in onActivityResult to read the search key.
                startActivityForResult(searchIntent, 137);
            }
        });
    }

    /**
     * 初始化下拉刷新和加载更多事件
     */
    private void initScrollListener() {
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            public void onScrollUp() {

            }

            public void onScrollDown() {

            }

            public void onScrolled(int distanceX, int distanceY) {

            }

            public void onBottom() {
                // Footer state acts as the guard: only Normal starts a load and switches to
                // Loading, so repeated bottom events during a request send nothing more; the
                // public handlers set it back.
                if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Loading);
                    // currentPage already points past the last loaded page, because each public
                    // success increments it.
                    loadPublicOrders(currentPage);
                }
            }

            public void onRefresh() {
                isRefreshing = true;
                // Pending public responses from before this pull are ignored from here; the
                // invited reload then chains to public page 1.
                refreshGeneration++;
                currentPage = 1;
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                loadInvitedOrders();
            }
        });
    }

    /**
     * 刷新邀请单和公单数据
     */
    private void refreshVisibleOrders() {
        // Waits until both an invited and a public result have arrived; nothing in this class sets
        // the flags back to false, so after the first round every public result redraws.
        if (invitedLoaded && publicLoaded) {
            shownInvitedOrders.clear();
            // With no public orders the empty view replaces the list, and invited orders stay
            // hidden because shownInvitedOrders was just cleared.
            if (publicOrders.size() == 0) {
                recyclerAdapter.addHeaderView(emptyView);
                recyclerAdapter.removeHeaderView(headerView);
            } else {
                recyclerAdapter.removeHeaderView(emptyView);
                shownInvitedOrders.addAll(invitedOrders);
                if (shownInvitedOrders.size() == 0) {
                    recyclerAdapter.removeHeaderView(headerView);
                } else {
                    recyclerAdapter.addHeaderView(headerView);
                }
            }
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.filter_view:
                // The dialog is built once and reused, keeping its selections between openings;
                // confirm and reset both go through applyFilter.
                if (filterDialog == null) {
                    filterDialog = new OrderFilterDialog(this);
                    filterDialog.setOnFilterSelectedListener(new OrderFilterDialog.OnFilterSelectedListener() {
                        @Override
                        public void onFilterConfirm(String province, String sellerFlag, String demandStatus, String sortFlag) {
                            applyFilter(province, sellerFlag, demandStatus, sortFlag);
                        }

                        @Override
                        public void onFilterReset(String province, String sellerFlag, String demandStatus, String sortFlag) {
                            applyFilter(province, sellerFlag, demandStatus, sortFlag);
                        }
                    });

                }
                filterDialog.show();
                break;
            case R.id.tv_empty:
                // Retry runs the same invited-then-public chain as a pull but does not raise
                // refreshGeneration, and refreshComplete is called at once rather than when data
                // arrives.
                loadingDialog.show();
                isRefreshing = true;
                currentPage = 1;
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                loadInvitedOrders();
                recyclerView.refreshComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads only public page 1 with the new filters; the invited list keeps its contents, and
     * isRefreshing makes the result replace the public list.
     */
    private void applyFilter(String province, String buyerFlag, String demandStatus, String sortFlag) {
        queryParam.setProvince(province);
        queryParam.setBuyerFlag(buyerFlag);
        queryParam.setDemandStatus(demandStatus);
        queryParam.setSortFlag(sortFlag);
        isRefreshing = true;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        currentPage = 1;
        loadPublicOrders(1);
    }

    @Override
    protected void onStatusChanged(int status) {

    }

    /**
     * 加载邀请单
     */
    private void loadInvitedOrders() {
        long timerequest = System.currentTimeMillis();
        long time = timerequest - lastRequestTime;
        lastRequestTime = timerequest;
        // Invited orders are always requested as page 1 of size 3, with the same filters and
        // search as the public list.
        queryParam.setPage(1);
        queryParam.setPageSize(3);
        Gson gson = new Gson();
        String search = gson.toJson(queryParam);
        NetServiceFactory.create(ImNetService.class).getInvitedOrderList(ImNetConstants.INVITED_ORDER_LIST,
                AccountHelper.getInstance(GrabOrderHallActivity.this).getToken(),
                search)
                .enqueue(new NetCallback<List<InvitedOrderInfo>>() {
                    @Override
                    public void onFail(String message, List<InvitedOrderInfo> data) {
                        handleInvitedFailure(message, data);

                    }

                    @Override
                    public void onSuccess(List<InvitedOrderInfo> data) {
                        handleInvitedSuccess(data);
                    }

                    public void handleInvitedSuccess(List<InvitedOrderInfo> result) {
                        invitedLoaded = true;
                        // Clears only on a refresh; isRefreshing stays set so the following public
                        // result also replaces its list.
                        if (isRefreshing) {
                            invitedOrders.clear();
                        }
                        if (result != null) {
                            invitedOrders.addAll(result);
                        }
                        // Public page 1 always follows, so refreshVisibleOrders can see both flags
                        // set.
                        loadPublicOrders(1);
                    }

                    public void handleInvitedFailure(String message, List<InvitedOrderInfo> data) {
                        // A failed invited request still counts as loaded and goes on to the
                        // public request, leaving invitedOrders as it was.
                        invitedLoaded = true;
                        loadPublicOrders(1);
                    }
                });
    }

    /**
     * 加载公单
     */
    private void loadPublicOrders(int page) {
        queryParam.setPage(page);
        queryParam.setPageSize(PAGE_SIZE);
        // Captures the generation at send time for the staleness check in handlePublicSuccess.
        final int generation = refreshGeneration;
        PublicOrderApi.requestPublicOrders(this, queryParam, new NetCallback<List<PublicOrderInfo>>() {
            @Override
            public void onFail(String message, List<PublicOrderInfo> data) {
                handlePublicFailure(message, data);
            }

            @Override
            public void onSuccess(List<PublicOrderInfo> data) {
                handlePublicSuccess(data);
            }


            public void handlePublicSuccess(List<PublicOrderInfo> orders) {
                // Skips all view work once the activity is finishing or a later refresh was started.
                if (!isFinishing() && generation == refreshGeneration) {
                    recyclerView.refreshComplete();
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The first result ends the opening spinner and reveals the list; later
                    // results skip this because the view is gone.
                    if (loadingView.getVisibility() == View.VISIBLE && loadingAnimator.isRunning()) {
                        loadingAnimator.cancel();
                        loadingView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    publicLoaded = true;
                    if (isRefreshing) {
                        publicOrders.clear();
                        isRefreshing = false;
                    }
                    // Counts up on every success, empty or not: after page 1 it is 2, so the next
                    // bottom load asks for page 2.
                    currentPage++;
                    if (orders != null && orders.size() != 0) {
                        publicOrders.addAll(orders);
                    } else {
                        // This text is visible only while publicOrders is empty and
                        // refreshVisibleOrders has attached the empty view.
                        emptyText.setText(R.string.grab_list_widget_empty_text);
                        emptyText.setTextColor(getResources().getColor(R.color.content_text_color));
                    }
                    // Only a bottom load leaves the footer in Loading; fewer than PAGE_SIZE items
                    // marks the end, e.g. 7 orders gives TheEnd, while 10 gives Normal for another
                    // page.
                    if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
                        if (orders == null || orders.size() < PAGE_SIZE) {
                            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                        }
                    }

                    refreshVisibleOrders();
                }
            }

            public void handlePublicFailure(String message, List<PublicOrderInfo> orders) {
                // Ends the spinners as success does but keeps the lists and currentPage, so the
                // next bottom load asks for the same page again.
                if (!isFinishing()) {
                    recyclerView.refreshComplete();
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (loadingView.getVisibility() == View.VISIBLE && loadingAnimator.isRunning()) {
                        loadingAnimator.cancel();
                        loadingView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    publicLoaded = true;
                    // The retry prompt comes back only when nothing is listed; an existing list
                    // stays visible after a failed page.
                    if (publicOrders.size() == 0) {
                        emptyText.setText(getResources().getString(R.string.net_error_try_again));
                        emptyText.setTextColor(getResources().getColor(R.color.textColorButton));
                    }
                    refreshVisibleOrders();
                    super.onFail(message, orders);
                    if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
                        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    }

                }
            }

        });
    }

    @Override
    protected void onActivityResult(int reqCode, int res, Intent data) {
        super.onActivityResult(reqCode, res, data);
        if (res == RESULT_OK) {
            switch (reqCode) {
                case 137:
                    // clearData resets the query before the search text is set; both lists are
                    // emptied by hand and only public page 1 is fetched, so invited orders stay
                    // empty until a pull or retry.
                    CharSequence searchkey = data.getCharSequenceExtra("search_key");
                    queryParam.clearData();
                    queryParam.setSearchContent(searchkey.toString());
                    currentPage = 1;
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    invitedOrders.clear();
                    publicOrders.clear();
                    loadPublicOrders(1);

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses dialogs still open when the activity is destroyed.
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }
}
