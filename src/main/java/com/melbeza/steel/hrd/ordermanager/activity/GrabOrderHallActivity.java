/*
 * Shows the paged, pull-to-refresh demand list with a filter popup, a search entry and a link to
 * GPOrderHallActivity. Users whose saved home-page status is buyer also get a bottom bar for
 * publishing an inquiry. onCreate restores the last sort flag, reads an optional demand-status
 * extra and a searchWord URI parameter, and requests page 1, and then initViews builds the views.
 * Each response goes to a GrabOrderListCallback built with its page number, and showResult and
 * updateHeader finish the load. One OrderQueryParam is reused and mutated by applyFilter,
 * onNewIntent and requestPage, so filters carry over across pages and new intents.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.melbeza.steel.R;
import com.melbeza.steel.adapter.GrabOrderHallAdapter;
import com.melbeza.steel.areafilter.OrderHallApi;
import com.melbeza.steel.areafilter.SelectAreaPopup;
import com.melbeza.steel.cache.PrefKeys;
import com.melbeza.steel.hrd.ordermanager.model.OrderQueryParam;
import com.melbeza.steel.hrd.ordermanager.model.PublicOrderInfo;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.List;

public class GrabOrderHallActivity extends BaseActivity {
    public static final int PAGE_SIZE = 10;
    private static final int NEW_INQUIRY_REQUEST = 1;
    /**
     * Intent extra key holding the demand status to filter on; onCreate and onNewIntent both read
     * it.
     */
    public static final String CAN_ORDERED_PARAM = "can_ordered_param";
    public static final int NOT_CANNOT_ORDERED_TYPE = 2;

    /**
     * Preference key for the last sort flag saved by applyFilter; onCreate falls back to
     * "composite" when nothing is stored.
     */
    private static final String DEFAULT_SORT_PARAM = "default_sort_param";

    Titlebar titlebar;
    LRecyclerView listView;
    LRecyclerViewAdapter adapter;
    GrabOrderHallAdapter adapterImpl;

    /**
     * Shared with the adapter; an empty list makes updateHeader show the exception header.
     */
    List<PublicOrderInfo> orders = new ArrayList<>();
    SelectAreaPopup popup;
    private OrderQueryParam param = new OrderQueryParam();
    private LinearLayout gpOrderList;
    /**
     * Passed as the first page by onCreate; nothing in this class changes it.
     */
    int page = 1;
    ObjectAnimator animator;
    LoadingFooter footerView;
    ListExceptionView exceptionView;
    Dialog dlg;

    /**
     * Taken from the launch URI's searchWord query parameter. It stays empty without a URI and
     * becomes null when the URI lacks that parameter, because getQueryParameter returns null.
     */
    String searchWord = "";

    /**
     * Writes only the page and page size; unlike the gp hall, it sets no gp flag, and every other
     * field keeps its last value.
     */
    void requestPage(int nextPage) {
        param.setPage(nextPage);
        param.setPageSize(PAGE_SIZE);
        OrderHallApi.loadPublicOrders(this, param, new GrabOrderListCallback(this, nextPage));
    }

    /**
     * Reads the home-page role stored per user id, using "buyer" when nothing is stored. Only
     * "buyer" shows the bottom bar and its shadow and attaches the publish click; "seller" or any
     * other value leaves both views untouched.
     */
    private void showBottomBar() {
        AccountHelper accountHelper = AccountHelper.getInstance(getApplicationContext());
        String strId = accountHelper.getUserId();
        String status = PreferenceStore.getInstance(this).getString(PrefKeys.localHomePageStatusKey(strId), "buyer");
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("buyer")) {
                //获取底部栏，设置并显示
                View view = findViewById(R.id.bottom_view);
                View shadow = findViewById(R.id.shadow);
                shadow.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new PublishInquiryClickListener(this));
            } else if (status.equals("seller")) {
                //do nothing
            }
        }
    }

    /**
     * Removing first keeps the exception view from being added twice; it is a header only while
     * orders is empty.
     */
    final void updateHeader() {
        if (orders.size() == 0) {
            adapter.removeHeaderView(exceptionView);
            adapter.addHeaderView(exceptionView);
        } else {
            adapter.removeHeaderView(exceptionView);
        }
        adapter.notifyDataSetChanged();
    }

    private void bindScrollListener() {
        listView.setLScrollListener(new GrabOrderScrollListener(this));
    }

    private void initViews() {
        dlg = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        // Stays up until showResult closes it, or onNewIntent shows it again.
        dlg.show();

        titlebar = (Titlebar) findViewById(R.id.title_bar);
        listView = (LRecyclerView) findViewById(R.id.list_view);
        gpOrderList = (LinearLayout) findViewById(R.id.gp_order_list);
        // Handled by this activity's onClick, which opens the gp order hall.
        gpOrderList.setOnClickListener(this);

        titlebar.setTitle(getString(R.string.demand_list));
        titlebar.setTilteTextSize(18);
        titlebar.setTitleTextColor(R.color.common_text_title);
        titlebar.setDividerLineShow(false);
        titlebar.setRightTextColor(R.color.common_text_shallow);
        titlebar.setRightTextSize(14);
        titlebar.setRightTextVisibility(View.GONE);

        adapterImpl = new GrabOrderHallAdapter<>(this, orders);
        adapter = new LRecyclerViewAdapter(this, adapterImpl);
        listView.setAdapter(adapter);

        LinearLayoutManager gm = new LinearLayoutManager(this);
        listView.setLayoutManager(gm);
        listView.setRefreshProgressStyle(22);
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        bindScrollListener();

        // Inflated with the list as parent for layout params but not attached; updateHeader
        // decides when it becomes a header.
        exceptionView = (ListExceptionView) LayoutInflater.from(this).inflate(
                R.layout.list_exception_view, listView, false);
        exceptionView.setRefreshListener(new GrabOrderHallRetryListener(this));

        adapter.setOnItemClickListener(new GrabOrderItemClickListener(this));

        footerView = new LoadingFooter(this);
        findViewById(R.id.filter_view).setOnClickListener(this);

        TextView orderText = (TextView) findViewById(R.id.search_text);
        orderText.setText("输入品名/材质/规格/钢厂/采购商");
        // Search taps go to a separate listener, not to this activity's onClick.
        orderText.setOnClickListener(new GrabOrderSearchClickListener(this));

        showBottomBar();
    }

    /**
     * Reload path for pull-to-refresh and retry. It drops the error header, resets the footer to
     * Normal and requests page 1 with the current filter. The null check covers calls made before
     * the adapter exists.
     */
    final void refreshList() {
        if (adapter != null) {
            adapter.removeHeaderView(exceptionView);
        }
        RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
        requestPage(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.filter_view:
                UmengTracker.trackFilterClick();
                // The popup is built once. At creation it is given the current sort flag only when
                // that flag is not the default "composite", and later choices come back through
                // GrabOrderFilterCallback.
                if (popup == null) {
                    popup = new SelectAreaPopup(this);
                    if (!"composite".equals(param.getSortFlag())) {
                        popup.setSortType(param.getSortFlag());
                    }
                    popup.setListener(new GrabOrderFilterCallback(this));
                }
                popup.show();
                break;
            case R.id.gp_order_list:
                Intent intent = new Intent(this, GPOrderHallActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.grab_order_hall_activity_layout);
        // Restores the sort flag that applyFilter saved, so the last chosen sort survives a
        // restart.
        String sortFlag = PreferenceStore.getDefaultInstanceCompat(getApplication()).getString(DEFAULT_SORT_PARAM, "composite");
        param.setSortFlag(sortFlag);

        String canOrderedParam = getIntent().getStringExtra(
                CAN_ORDERED_PARAM);
        Uri data = getIntent().getData();
        if (data != null) {
            searchWord = data.getQueryParameter("searchWord");
        }

        // The demand status is set only for a non-empty extra; otherwise param keeps its default.
        if (!TextUtils.isEmpty(canOrderedParam)) {
            param.setDemandStatus(canOrderedParam);
        }
        requestPage(page);
        initViews();
    }

    /**
     * The popup exists only if the filter was ever opened, so it is released only in that case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popup != null) {
            popup.release();
        }
    }

    /**
     * A reused instance receives a new demand status. It clears the rows at once so stale entries
     * vanish, and a missing extra passes null as the status. It then shows the dialog and reloads
     * page 1. Other filter fields and the sort flag are left as they were.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String canOrderedParam = intent.getStringExtra(
                CAN_ORDERED_PARAM);
        orders.clear();
        adapterImpl.notifyDataSetChanged();
        param.setDemandStatus(canOrderedParam);
        dlg.show();
        requestPage(1);
    }

    /**
     * Copies the filter into param and saves sortFlag so that onCreate restores it next time. An
     * empty amountRange clears both the range and the unit. It then resets the footer and reloads
     * page 1, without showing the loading dialog.
     */
    final void applyFilter(String city, boolean authBuyer,
                           String demandStatus, String sortFlag,
                           List<String> catThreeIds, String amountRange, String unit) {
        param.setProvince(city);
        param.setAuthBuyer(authBuyer);
        param.setDemandStatus(demandStatus);
        param.setSortFlag(sortFlag);

        PreferenceStore.getDefaultInstanceCompat(getApplication()).putString(DEFAULT_SORT_PARAM, sortFlag);
        param.setCat3DisList(catThreeIds);
        if (!TextUtils.isEmpty(amountRange)) {
            param.setAmountRange(amountRange);
            param.setUnit(unit);
        } else {
            param.setAmountRange("");
            param.setUnit("");
        }
        RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
        requestPage(1);
    }

    /**
     * Common finish step for a load. It returns early when the base class's resetTouchState()
     * returns true. Otherwise it shows desc, stops the refresh animation, closes the dialog and,
     * only when the list is empty, picks the network or the response error view based on
     * isNetWork.
     */
    final void showResult(boolean isNetWork, String desc) {
        if (resetTouchState()) {
            return;
        }
        ToastUtils.showToastOnce(this, desc);
        listView.refreshComplete();
        if (dlg.isShowing()) {
            DialogUtils.dismissDialog(dlg);
        }
        listView.setVisibility(View.VISIBLE);
        if (orders.size() == 0) {
            if (isNetWork) {
                exceptionView.showNetError();
            } else {
                exceptionView.showRepError();
            }
        }
        updateHeader();
        // The footer is reset only from Loading, so TheEnd is kept.
        if (RecyclerViewStateUtils.getFooterViewState(listView) == LoadingFooter.State.Loading) {
            RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Normal);
        }
    }

    /**
     * Title button taps do nothing on this screen.
     */
    @Override
    protected void onTitleButtonClicked(int idx) {
    }
}
