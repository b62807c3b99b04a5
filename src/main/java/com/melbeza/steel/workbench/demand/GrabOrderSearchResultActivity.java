/*
 * Shows paged order search results for a keyword received through the launching Intent, with a
 * spinner until the first answer, a filter popup and a tap-through to order details. onCreate and
 * onNewIntent read the keyword and call startSearch, which resets paging and the query and then
 * calls loadPage. Reaching the list bottom asks loadPage for the next page. A filter change clears
 * the list on the next answer. Each request records searchGeneration when it is sent, and its
 * callbacks drop the answer unless the field still holds that value, so only the newest search or
 * filter changes the list.
 */
package com.melbeza.steel.workbench.demand;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.util.RecyclerViewUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.umeng.analytics.dplus.UMADplus;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.ordermanager.adapter.OrderAdapter;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivity;
import com.melbeza.steel.hrd.ordermanager.helper.OrderApi;
import com.melbeza.steel.hrd.ordermanager.helper.OrderFilterPopup;
import com.melbeza.steel.hrd.ordermanager.model.OrderQueryParam;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class GrabOrderSearchResultActivity extends BaseActivity {

    public static final String EXTRA_SEARCH_KEY = "search_key";

    LRecyclerView listView;

    LRecyclerViewAdapter adapter;

    OrderAdapter orderAdapter;

    LoadingFooter loadingFooter;

    View emptyView;

    TextView emptyText;

    View headerView;

    View loadingView;

    List<PublicOrderInfo> orders = new ArrayList<>();

    /**
     * The next page to request: it starts at 1, is reset to 1 by restartPaging and goes up by one
     * after each accepted successful answer.
     */
    int page = 1;

    OrderFilterPopup filterPopup;

    /**
     * When true, the next accepted answer, success or failure, empties orders before anything is
     * added, so results from a new filter replace the old list instead of being appended.
     */
    boolean isRefreshing;

    boolean hasSearched;

    boolean isDataLoaded;

    /**
     * Bumped by restartPaging; loadPage captures it, and a callback whose captured value no longer
     * matches is ignored.
     */
    int searchGeneration;

    private CharSequence searchKey;
    private Intent intent;

    private TextView searchText;


    private OrderQueryParam queryParam = new OrderQueryParam();
    ObjectAnimator loadingAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graborder_searchresult);
        // Views must exist before startSearch runs, since it writes to searchText and adapter.
        initViews();

        // The intent field must be set before startSearch, which does nothing while it is null.
        intent = getIntent();

        readSearchKey(intent);
        startSearch();
    }

    private void readSearchKey(Intent intent) {
        searchKey = intent.getCharSequenceExtra(EXTRA_SEARCH_KEY);
    }

    private void initViews() {
        ImageView backIv = (ImageView) findViewById(R.id.back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (LRecyclerView) findViewById(R.id.list_view);
        listView.setPullRefreshEnabled(false);

        // The empty view is a list header that updateEmptyState adds or removes; its text is
        // changed later to show either the no-results or the retry message.
        emptyView = View.inflate(this, R.layout.conversation_empty_view, null);
        emptyView.setTag(Integer.valueOf(10));
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyText.setText(getResources().getString(R.string.grab_no_searchresult));

        orderAdapter = new OrderAdapter(this, orders);
        orderAdapter.setMode(3);
        adapter = new LRecyclerViewAdapter(this, orderAdapter);
        listView.setAdapter(adapter);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        listView.setLayoutManager(linearLayout);
        listView.setRefreshProgressStyle(22);
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        initScrollListener();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // The position is used directly as an index into orders, the list the adapter was
                // built on.
                String demandId = orders.get(position).getId();
                Intent intent = new Intent(getApplication(), GrabOrderDetailActivity.class);
                intent.putExtra("demand_id", demandId);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(final View view, final int position) {

            }
        });

        loadingFooter = new LoadingFooter(this);
        RecyclerViewUtils.setFooterView(listView, loadingFooter);

        headerView = View.inflate(this, R.layout.grab_order_hall_header_layout, null);
        headerView.setTag(Integer.valueOf(20));

        findViewById(R.id.filter_view).setOnClickListener(this);
        searchText = (TextView) findViewById(R.id.search_text);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search text opens the search screen for a result; handleRequestCode
                // is empty.
                UMADplus.track(GrabOrderSearchResultActivity.this, "从历史结果页进入搜索页");
                Intent intent = new Intent(GrabOrderSearchResultActivity.this, GrabOrderSearchActivity.class);
                startActivityForResult(intent, 137);
            }
        });
    }

    private void initScrollListener() {
        listView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and flags the refresh so the answer replaces the list rather
                // than extending it.
                isRefreshing = true;
                page = 1;
                RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
                loadPage(1);
                listView.refreshComplete();
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onBottom() {
                // Only a Normal footer starts a load: Loading means a request is already out and
                // TheEnd means the last page arrived, so repeated bottom events send no duplicate
                // requests.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(listView);
                if (state == LoadingFooter.State.Normal) {
                    RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Loading);
                    UMADplus.track(GrabOrderSearchResultActivity.this, "graborderSearchResult-上拉刷新");
                    // Uses the page field, which already points past the last loaded page: after
                    // the first page succeeds it is 2, so this asks for page 2, and success moves
                    // it to 3.
                    loadPage(page);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });
    }

    private void updateEmptyState() {
        // An empty list shows the empty view as a header; notifyDataSetChanged then redraws the
        // list in either case.
        if (orders.size() == 0) {
            adapter.addHeaderView(emptyView);
        } else {
            adapter.removeHeaderView(emptyView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.filter_view:
                UMADplus.track(this, "grabordersearchresult-使用筛选");
                // The popup is built once and reused; its applied and changed callbacks both run
                // applyFilter.
                if (filterPopup == null) {
                    filterPopup = new OrderFilterPopup(this);
                    filterPopup.setOnFilterListener(new OrderFilterPopup.OrderFilterListener() {
                        @Override
                        public void onFilterApplied(String province, String buy_type, String demandStatus, String order_by) {
                            applyFilter(province, buy_type, demandStatus, order_by);
                        }

                        @Override
                        public void onFilterChanged(String province, String buy_type, String demandStatus, String order_by) {
                            applyFilter(province, buy_type, demandStatus, order_by);
                        }
                    });
                }
                // The keyword is set again on each opening because onNewIntent can change
                // searchKey.
                filterPopup.setKeyword(searchKey.toString());
                filterPopup.show();
                break;
        }
    }

    /**
     * Filters are stored in queryParam and kept for later pages; the search content set by
     * startSearch stays in place. Paging restarts, so an answer sent under the old filter is
     * dropped.
     */
    private void applyFilter(String province, String buy_type, String demandStatus, String order_by) {
        queryParam.setProvince(province);
        queryParam.setBuyerFlag(buy_type);
        queryParam.setDemandStatus(demandStatus);
        queryParam.setSortFlag(order_by);
        isRefreshing = true;
        restartPaging();
        loadPage(1);
    }

    /**
     * Starts counting pages from 1 again; answers to requests sent before this are ignored.
     */
    private void restartPaging() {
        searchGeneration++;
        page = 1;
        RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
    }

    @Override
    protected void handleRequestCode(int requestCode) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new keyword replaces the old and runs a full search. startSearch checks the intent
        // field set in onCreate, not this parameter.
        readSearchKey(intent);
        startSearch();
    }

    private void startSearch() {
        if (null != intent) {
            // Restarts an endless 1.5-second linear rotation of the loading view; handleSuccess or
            // handleFailure stops it and swaps in the list.
            loadingView = findViewById(R.id.loadding_view);
            // A spinner still running for an earlier search is stopped before it is replaced.
            if (loadingAnimator != null) {
                loadingAnimator.cancel();
            }
            loadingAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0, 360).setDuration(1500);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
            loadingAnimator.setInterpolator(new LinearInterpolator());
            loadingAnimator.start();

            searchText.setText(searchKey);
            // restartPaging runs before the list is cleared, so an answer still pending for the
            // old keyword is dropped. clearData resets any filters before the new search content
            // is set.
            restartPaging();
            queryParam.clearData();
            queryParam.setSearchContent(searchKey.toString());
            // The list is emptied at once here rather than through isRefreshing, so old results
            // disappear while the spinner runs.
            orders.clear();
            adapter.notifyDataSetChanged();
            loadPage(1);
        }
    }

    private void loadPage(int page) {
        queryParam.setPage(page);
        // Ten is also the threshold handleSuccess uses to decide that a page was the last one.
        queryParam.setPageSize(10);
        final int generation = searchGeneration;
        OrderApi.fetchOrders(this, queryParam, new HttpCallback() {
            @Override
            public void onFail(String message, Object obj) {
                handleFailure(message, (List) obj);
            }

            @Override
            public void onSuccess(Object obj) {
                handleSuccess((List) obj);
            }

            public void handleSuccess(List<PublicOrderInfo> obj) {
                // A finishing activity or a stale generation makes the answer a no-op, leaving
                // page, orders and footer untouched.
                if (!isFinishing() && generation == searchGeneration) {
                    // Only the first accepted answer finds the spinner running, so the loading
                    // view is hidden and the list shown once.
                    if (loadingAnimator.isRunning()) {
                        loadingAnimator.cancel();
                        loadingView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }

                    isDataLoaded = true;

                    if (isRefreshing) {
                        orders.clear();
                        isRefreshing = false;
                    }
                    // The page counter goes up even when the answer is empty.
                    ++GrabOrderSearchResultActivity.this.page;
                    if (obj != null && obj.size() != 0) {
                        orders.addAll(obj);
                    } else {
                        // An empty or null page sets the plain no-results message and removes any
                        // retry listener left by an earlier failure.
                        emptyText.setText(R.string.grab_list_widget_empty_text);
                        emptyText.setTextColor(getResources().getColor(R.color.content_text_color));
                        emptyText.setOnClickListener(null);
                    }

                    LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(listView);
                    // The footer is settled only for bottom loads, which set it to Loading. A
                    // short page such as 7 items marks TheEnd so onBottom stops requesting; a full
                    // page of 10 returns it to Normal.
                    if (state == LoadingFooter.State.Loading) {
                        if (obj == null || obj.size() < 10) {
                            RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.TheEnd);
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
                        }
                    }
                    updateEmptyState();
                }
            }

            public void handleFailure(String message, List<PublicOrderInfo> obj) {
                if (!isFinishing() && generation == searchGeneration) {
                    if (loadingAnimator.isRunning()) {
                        loadingAnimator.cancel();
                        loadingView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }

                    isDataLoaded = true;

                    if (isRefreshing) {
                        orders.clear();
                        isRefreshing = false;
                    }

                    // Retry text is shown only when nothing is listed; a failed next-page load
                    // keeps the rows already shown. Tapping the text runs startSearch, which
                    // restarts from page 1.
                    if (orders.size() == 0) {
                        emptyText.setText(getResources().getString(R.string.net_error_try_again));
                        emptyText.setTextColor(getResources().getColor(R.color.textColorButton));
                        emptyText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startSearch();
                            }
                        });
                    }

                    updateEmptyState();
                    super.onFail(message, obj);
                    // A failed bottom load puts the footer back to Normal without advancing page,
                    // so the next bottom event requests the same page again.
                    LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(listView);
                    if (state == LoadingFooter.State.Loading) {
                        RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed and the endless spinner cancelled so neither outlives the
        // activity.
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }
}
